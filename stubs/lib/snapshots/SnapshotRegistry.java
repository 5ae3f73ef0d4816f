// Stands in for Jetpack Compose runtime's snapshot globals: the lock and the apply-observer list.
package snapshots;

import java.util.Collections;
import java.util.List;

public final class SnapshotRegistry {
    public static final Object lock = new Object();
    // Replaced as a whole under lock, never changed in place.
    public static List<Object> observers = Collections.emptyList();

    private SnapshotRegistry() {
    }
}
