// Stands in for Kotlin's kotlin.jvm.internal.Lambda.
package internal;

import kotlin.jvm.internal.Lambda;

public abstract class BaseLambda extends Lambda {
    public BaseLambda(int arity) {
        super(arity);
    }
}
