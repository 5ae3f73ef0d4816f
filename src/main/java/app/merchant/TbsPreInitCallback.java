/*
 * Logs TBS SDK pre-initialisation results under the tag Test. onCoreInitFinished logs a fixed
 * line. onViewInitFinished logs whether the X5 web view loaded, along with the TBS version and
 * load help text, both queried with the stored App.
 */
package app.merchant;

import android.util.Log;

import com.k70369.webviewtest.App;
import com.tencent.smtt.sdk.QbSdk;

public final class TbsPreInitCallback implements QbSdk.PreInitCallback {
    public final App app;

    public TbsPreInitCallback(App app) {
        this.app = app;
    }

    @Override
    public final void onCoreInitFinished() {
        Log.d("Test", "onCoreInitFinished...");
    }

    @Override
    public final void onViewInitFinished(boolean isX5WebViewInited) {
        // Use the app context passed via the constructor
        String help = QbSdk.getX5CoreLoadHelp(app);
        String s = "onViewInitFinished -> " + isX5WebViewInited + "\ntbsVersion -> " + QbSdk.getTbsVersion(app) + " \nhelp -> " + help;
        Log.d("Test", s);
    }
}
