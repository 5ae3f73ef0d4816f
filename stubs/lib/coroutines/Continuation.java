// Stand-in for the Kotlin runtime's coroutine base class (kotlin.coroutines.jvm.internal.ContinuationImpl),
// under the name its callers use; everything is handed on to it.
package coroutines;

public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
