// Stands in for Jetpack Compose runtime's State<T> (read side of a snapshot state).
package state;

public interface ReadableValue {
    Object getValue();
}
