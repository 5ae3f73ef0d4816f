// Stands in for Jetpack Compose runtime's PersistentCompositionLocalMap.
package runtime;

import immutable.MapBuilder;

public interface LocalMap {
    MapBuilder mapBuilder();
}
