/*
 * A no-argument function that does nothing and returns VoidResult; INSTANCE is a shared zero-arity
 * instance.
 */
package app.webview;

import core.VoidResult;

import functions.NoArgFunction;

import support.LambdaBase;

public final class NoOpAction extends LambdaBase implements NoArgFunction {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return VoidResult.INSTANCE;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
