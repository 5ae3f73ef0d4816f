// Stands in for Kotlin's kotlin.jvm.internal.Lambda.
package support;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
