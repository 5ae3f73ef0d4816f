// Stands in for Jetpack Compose runtime's PersistentCompositionLocalMap.Builder.
package immutable;

public interface MapBuilder {
}
