// Stands in for Kotlin's kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package collections;

import kotlin.collections.CollectionsKt;

public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        // The default is fixed at 10; Kotlin's function takes it as an argument.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
