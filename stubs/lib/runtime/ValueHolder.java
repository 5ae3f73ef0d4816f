// Stands in for Jetpack Compose runtime's ValueHolder: a value stored under a CompositionLocal.
package runtime;

public class ValueHolder {
}
