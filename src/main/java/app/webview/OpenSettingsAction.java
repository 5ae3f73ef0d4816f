/*
 * A dialog button action tied to a MainActivity and a Boolean dialogState. Mode 0 hides the dialog
 * and cancels the pending file chooser. Any other mode first opens the system app-details settings
 * screen for this app and then does the same.
 */
package app.webview;

import core.VoidResult;

import functions.NoArgFunction;

import state.MutableValue;

import support.LambdaBase;

import android.content.Intent;
import android.net.Uri;

import com.k70369.webviewtest.MainActivity;

public final class OpenSettingsAction extends LambdaBase implements NoArgFunction {
    public final int mode;
    public final MainActivity activity;
    public final MutableValue dialogState;

    public OpenSettingsAction(MainActivity activity, MutableValue dialogState, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.dialogState.setValue(Boolean.FALSE);
                MainActivity.cancelFileChooser(this.activity);
                return VoidResult.INSTANCE;
            default: {
                MainActivity mainActivity = this.activity;
                // A package: URI carrying the app's own package name opens the settings screen on
                // this app's details page.
                mainActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", mainActivity.getPackageName(), null)));
                this.dialogState.setValue(Boolean.FALSE);
                MainActivity.cancelFileChooser(mainActivity);
                return VoidResult.INSTANCE;
            }
        }
    }
}
