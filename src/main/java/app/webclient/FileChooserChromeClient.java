package app.webclient;

import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.webview.CallbackAction;
import app.webview.FileChooserCallbackHandler;

public final class FileChooserChromeClient extends WebChromeClient {

    public final FileChooserCallbackHandler chooser;
    public final CallbackAction host;

    public FileChooserChromeClient(FileChooserCallbackHandler chooser, CallbackAction host) {
        this.chooser = chooser;
        this.host = host;
    }

    /**
     * 啟動文件選擇器 Activity 的回調方法。
     *
     * @param webView         WebView 物件
     * @param valueCallback   用於返回所選文件 Uri 的回調 ValueCallback
     * @param fileChooserParams FileChooserParams 物件
     * @return 是否成功显示文件選擇器
     */
    @Override
    public final boolean onShowFileChooser(
            WebView webView,
            ValueCallback valueCallback,
            FileChooserParams fileChooserParams) {
        Log.d("Test","onShowFileChooser...inner");

        // Returning false with no callback leaves the WebView treating the chooser as not shown.
        if (valueCallback == null) {
            return false;
        }

        // chooser receives the callback before host is invoked.
        chooser.invoke(valueCallback);
        host.invoke();
        return true;
    }

    // A page's new window opens in a new WebView that hands its links to external apps.
    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
        WebView window = new WebView(webView.getContext());
        window.setWebViewClient(new ExternalLinkWebClient());
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
