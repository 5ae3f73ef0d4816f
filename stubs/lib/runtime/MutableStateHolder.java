// Stands in for Jetpack Compose runtime's mutableStateOf holder (SnapshotMutableStateImpl).
package runtime;

import state.MutableValue;

public class MutableStateHolder implements MutableValue {
    private volatile Object value;

    public MutableStateHolder(Object initial) {
        this.value = initial;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * A plain field write: no snapshot records it and no observer hears of it, unlike Compose's
     * mutableStateOf.
     */
    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
