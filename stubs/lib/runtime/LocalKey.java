// Stands in for Jetpack Compose runtime's CompositionLocal: the key of a composition-local map.
package runtime;

public class LocalKey {
}
