/*
 * A one-argument function used in three ways, chosen by mode. Modes 0 and 1 store an incoming
 * file-chooser ValueCallback in MainActivity.filePathCallback; mode 0 takes the platform WebView
 * type and mode 1 a third-party SDK's own ValueCallback type. Any other mode takes a permission
 * result as a Boolean and either launches the camera or cancels the file chooser.
 */
package app.webview;

import core.VoidResult;

import functions.OneArgFunction;

import support.LambdaBase;

import android.util.Log;
import android.webkit.ValueCallback;

import com.k70369.webviewtest.MainActivity;

public final class FileChooserCallbackHandler extends LambdaBase implements OneArgFunction {
    public final int mode;
    public final MainActivity activity;

    public FileChooserCallbackHandler(MainActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                ValueCallback valueCallback = (ValueCallback) value;
                this.activity.filePathCallback = valueCallback;
                return VoidResult.INSTANCE;
            }
            case 1: {
                com.tencent.smtt.sdk.ValueCallback valueCallback = (com.tencent.smtt.sdk.ValueCallback) value;
                this.activity.filePathCallback = valueCallback;
                return VoidResult.INSTANCE;
            }
            default: {
                // Unboxing throws NullPointerException if value is null; true means the permission
                // was granted.
                boolean booleanValue = (Boolean) value;
                Log.d("Test", "isGranted -> " + booleanValue);
                MainActivity mainActivity = this.activity;
                if (booleanValue) {
                    MainActivity.launchCamera(mainActivity);
                } else {
                    MainActivity.cancelFileChooser(mainActivity);
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
