// Stands in for Jetpack Compose runtime's ProvidableCompositionLocal.
package runtime;

public class ProvidableLocal extends LocalKey {
}
