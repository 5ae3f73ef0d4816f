// Stands in for Jetpack Compose runtime's MutableState<T>.
package state;

public interface MutableValue extends ReadableValue {
    void setValue(Object value);
}
