package app.webclient;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NewWindowWebClient extends WebViewClient {

    /**
     * 重載 WebViewClient 的 shouldOverrideUrlLoading(WebView, WebResourceRequest) 方法。
     * 
     * @param view  WebView，表示當前的 WebView 實例。
     * @param request WebResourceRequest，提供有關請求的信息。
     * @return 返回布林值，指示是否已攔截該 URL。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.d("Test", "shouldOverrideUrlLoading...new webView");

        if (view != null) {
            // A null request makes this load the text "null". The URL is always loaded in this
            // same view.
            view.loadUrl(String.valueOf(request != null ? request.getUrl() : null));
        }

        // Always true, so the default load never happens in addition to loadUrl above.
        return true;
    }
}
