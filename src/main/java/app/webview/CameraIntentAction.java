/*
 * A no-argument action whose behaviour depends on which constructor built it. The (model,
 * activity) constructor gives mode 0, which sends CloseEvent and cancels the pending file chooser.
 * The (activity, model) constructor gives mode 1, which launches an image picker through
 * MainActivity.pickImageLauncher and then sends CloseEvent.
 */
package app.webview;

import core.VoidResult;

import events.CloseEvent;
import events.ScreenModel;

import functions.NoArgFunction;

import support.LambdaBase;

import android.content.Intent;

import com.k70369.webviewtest.MainActivity;

public final class CameraIntentAction extends LambdaBase implements NoArgFunction {
    public final int mode;
    public final ScreenModel model;
    public final MainActivity activity;

    public CameraIntentAction(ScreenModel model, MainActivity activity) {
        super(0);
        this.mode = 0;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        VoidResult result = VoidResult.INSTANCE;
        ScreenModel model = this.model;
        CloseEvent event = CloseEvent.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                model.onEvent(event);
                MainActivity.cancelFileChooser(mainActivity);
                return result;
            default: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                mainActivity.pickImageLauncher.launch(intent);
                model.onEvent(event);
                return result;
            }
        }
    }

    public CameraIntentAction(MainActivity activity, ScreenModel model) {
        super(0);
        this.mode = 1;
        this.activity = activity;
        this.model = model;
    }
}
