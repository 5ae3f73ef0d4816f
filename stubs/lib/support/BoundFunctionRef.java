// Stands in for Kotlin's kotlin.jvm.internal.FunctionReferenceImpl.
package support;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class BoundFunctionRef extends FunctionReferenceImpl {
    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
