/*
 * A no-argument action that sends CancelEvent to its ScreenModel and returns VoidResult; both
 * branches of invoke do the same thing.
 */
package app.webview;

import core.VoidResult;

import events.CancelEvent;
import events.ScreenModel;

import functions.NoArgFunction;

import support.LambdaBase;

public final class CallbackAction extends LambdaBase implements NoArgFunction {
    /**
     * Chooses the branch in invoke; every value, including unknown ones, ends in the same
     * CancelEvent.
     */
    public final int mode;
    public final ScreenModel model;

    public CallbackAction(ScreenModel model, int mode) {
        super(0);
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                CancelEvent event = CancelEvent.INSTANCE;
                this.model.onEvent(event);
                return VoidResult.INSTANCE;
            }
            default: {
                CancelEvent event = CancelEvent.INSTANCE;
                this.model.onEvent(event);
                return VoidResult.INSTANCE;
            }
        }
    }
}
