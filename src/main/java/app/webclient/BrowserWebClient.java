/*
 * Routes navigation in the SDK's WebView against a fixed origin URL. URLs holding one of two
 * markers, or the origin's exact URL, are loaded in the same view. Other URLs on the origin's host
 * and port get the superclass result, and URLs on any other host are handed to another app through
 * ACTION_VIEW. Every SSL error cancels the load, and each finished page sends PageFinishedSignal
 * to the callback.
 */
package app.webclient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.webview.KeyInputHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BrowserWebClient extends WebViewClient {

    /**
     * Parsed again on every shouldOverrideUrlLoading call; its host and port decide whether a URL
     * stays in the view, and it is loaded again after the second marker.
     */
    public final String originUrl;
    public final KeyInputHandler callback;

    public BrowserWebClient(String originUrl, KeyInputHandler callback) {
        this.originUrl = originUrl;
        this.callback = callback;
    }

    /**
     * 當頁面加載完成時，調用指定的回調函數。
     * 
     * @param view 當前的 WebView，表示正在顯示的 WebView 實例。
     * @param url  完成加載的頁面的 URL 字符串。
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.d("Test", "onPageFinished (" + url + ")");
        // The signal goes out before focus is requested, and it is sent even when view is null.
        callback.invoke(PageFinishedSignal.INSTANCE);

        if (view != null)
            view.requestFocus();
    }


    /**
     * 當 WebView 遇到 SSL 錯誤時，處理該錯誤。
     * 
     * @param webView WebView 實例，表示當前的網頁視窗。
     * @param sslErrorHandler SslErrorHandler 實例，包含 SSL 錯誤和處理方法。
     * @param sslError SslError 實例，表示發生的 SSL 錯誤類型。
     */
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Codes 1, 2, 4 and 5 are logged by name, and any other code as its number; for example 3
        // logs "3".
        if (sslError != null) {
            Log.d("Test", "onReceivedSslError(TencentWebViewManager)..." +
                    switch (sslError.getPrimaryError()) {
                        case 1  -> "SSL_EXPIRED";
                        case 2  -> "SSL_IDMISMATCH";
                        case 4  -> "SSL_DATE_INVALID";
                        case 5  -> "SSL_INVALID";
                        default -> String.valueOf(sslError.getPrimaryError());
                    });
        }

        // Cancels for every error type, so no page with a failing certificate continues to load.
        if (sslErrorHandler != null)
            sslErrorHandler.cancel();
    }

    /**
     * 此方法是 WebViewClient 的重寫方法，用於在 WebView 加載 URL 之前攔截請求。
     * 使用者可以在此方法中對特定的 URL 攔截，以實現自定義行為或阻止某些資源的加載。
     * 此方法允許開發者對網頁加載進行控制和管理。
     * 
     * @param view WebView 的實例，表示當前的 WebView。
     * @param request WebResourceRequest 的實例，包含與請求相關的信息。
     * @return 父類別回傳的 WebResourceResponse。
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");

        // The null checks fail fast on a null argument; otherwise the superclass response is
        // returned unchanged.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * 檢查是否應該處理剛剛請求的 URL，若符合條件則執行特定邏輯。
     * 
     * @param view 觸發 URL 事件的 WebView 實例。
     * @param request 頁面剛剛請求的 URL。
     * @return 回傳布林值顯示是否攔截 URL 以及是否允許加載 WebView。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");

        Log.d("Test", "shouldOverrideUrlLoading...");

        // Every routing decision below uses this Uri; originRequest, originRequestUrl, isMatch and
        // isEqual only feed the log.
        Uri getUrl = request.getUrl();

        // 原始 Url
        Uri originUri = Uri.parse(originUrl);
        Uri originRequest = request.getUrl();
        String originRequestUrl = request.getUrl().getPath();
        String originPath = originUri.getPath();

        boolean isMatch = Intrinsics.areEqual(getUrl.getHost(), originUri.getHost()) && getUrl.getPort() == originUri.getPort();
        boolean isEqual = getUrl.equals(originUri);
        Log.d("Test", "request -> " + originRequest + "\n" + originRequestUrl + "\n" +
                                   "original -> " + originUri + "\n" + originPath + "\n" +
                                   isMatch + "\n" +
                                   isEqual);

        // 條件一：含有 swregpage
        if (StringsKt.contains(getUrl.toString(), "swregpage", false)) {
            // The match is case-sensitive and anywhere in the full URL, including the query.
            // Returning true keeps the default navigation from also running.
            view.loadUrl(getUrl.toString());
            return true;

        // 條件二：含有 djdhjk5sdg665
        } else if (StringsKt.contains(getUrl.toString(), "djdhjk5sdg665", false)) {
            view.loadUrl(getUrl.toString());
            try {
                // Blocks the calling thread for 100 ms between loading the marker URL and loading
                // originUrl.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw rethrowUnchecked(e);
            }
            view.loadUrl(originUrl);
            return true;
        }

        // 條件三：若新Url的主機與埠號與原始Url相同
        if (Intrinsics.areEqual(getUrl.getHost(), originUri.getHost()) && getUrl.getPort() == originUri.getPort()) {
            if (getUrl.equals(originUri) == false) {
                Log.d("Test", "uri != originUri (" + getUrl + ")");
            } else {
                if (Intrinsics.areEqual(getUrl.getPath(), originUri.getPath()) && Intrinsics.areEqual(getUrl.getPath(), "/"))
                    view.reload(); // 重新加载 webView
                else
                    view.loadUrl(getUrl.toString());
                // The load started above is the only one.
                return true;
            }

            // Any other same-host URL gets the default result.
            return super.shouldOverrideUrlLoading(view, request);
        }
        // 條件四：若是外部連接
        else {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, getUrl);
                // A URL with no host, such as a tel: link, also lands here unless the origin has
                // no host either.
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(view.getContext(), "尚未安裝APP", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // String.valueOf shows "null" when the exception has no message.
                Toast.makeText(view.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            } // try()

            // Returns true on every outcome, so the view never loads an external URL itself.
            return true;
        } // if() - else()
    }

    // 不宣告受檢例外，將例外原樣拋出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unwrapped; callers write "throw
        // rethrowUnchecked(e)" because the method never returns normally.
        throw (T) thrown;
    }
}
