// Stands in for a Kotlin compiler-generated shared lambda class: the index names the case, the
// target is the function it forwards to (index 12, the only one used, passes its argument on).
package drawing;

import functions.UnaryFunction;

public final class IndexedLambda implements UnaryFunction {
    public final int index;
    public final Object target;

    public IndexedLambda(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        return ((UnaryFunction) target).invoke(arg);
    }
}
