// Stands in for Kotlin's kotlin.collections.CollectionsKt.listOf(element).
package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {
    private ListHelpers() {
    }

    public static List singletonOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
