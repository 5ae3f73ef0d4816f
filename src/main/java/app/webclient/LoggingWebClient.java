package app.webclient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.webview.KeyInputHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Same routing as BrowserWebClient, on the platform WebView, with extra error and history logging.
 */
public final class LoggingWebClient extends WebViewClient {

    public final String originUrl;
    public final KeyInputHandler callback;

    public LoggingWebClient(final String originUrl, final KeyInputHandler callback) {
        super();
        this.originUrl = originUrl;
        this.callback = callback;
    }

    /**
     * WebView 更新瀏覽歷史時記錄該 URL。
     * 
     * @param view 要更新的 WebView 實例，包含當前的狀態和歷史記錄。
     * @param url 需要更新歷史記錄的目標 URL。
     * @param isReload 此 URL 是否為重新加載。
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, final boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        Log.d("Test", "doUpdateVisitedHistory(" + url + ")");
    }

    /**
     * 當頁面加載完成時，調用指定的回調函數。
     * 
     * @param view 當前的 WebView，表示正在顯示的 WebView 實例。
     * @param url  完成加載的頁面的 URL 字符串。
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // super runs before the callback, and focus is requested after every finished load. A null
        // view skips only the focus request.
        super.onPageFinished(view, url);
        Log.d("Test", "onPageFinished (" + url + ")");
        callback.invoke(PageFinishedSignal.INSTANCE);

        if (view != null)
            view.requestFocus();
    }

    /**
     * 此方法是 WebViewClient 的一個回調函數，當 WebView 加載頁面時若遇到錯誤，
     * 該方法會被觸發。
     * 它可用於記錄和處理在網頁加載過程中發生的錯誤，
     * 提供開發者在必要時進行調試和用戶反饋的能力。
     * 
     * @param webView WebView 加載時的實例。
     * @param webResourceRequest WebResourceRequest 加載請求的實例，其中包含引起錯誤的 URL 
     *                           以及其他相關信息。
     * @param error WebResourceError 實例，包含有關錯誤的詳細信息，如錯誤碼和描述。
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        Intrinsics.checkNotNullParameter(webView, "view");

        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        super.onReceivedError(webView, webResourceRequest, error);

        // A null error logs both the code and the description as "null".
        Integer errorCode = error != null ? Integer.valueOf(error.getErrorCode()) : null;
        Uri errorUrl = webResourceRequest.getUrl();
        CharSequence description = null;
        if (error != null) {
            CharSequence rawDescription = error.getDescription();
            if (rawDescription != null) {
                description = StringsKt.trim(rawDescription);
            }
        }

        String webViewError = "webView error -> " + errorCode + "\n" +
                "url -> " + errorUrl + "\n" +
                "description ->" + description;

        Log.d("Test", webViewError);
    }

    /**
     * 當 WebView 遇到 HTTP 錯誤時調用的回調方法。
     * 
     * @param webView WebView，表示當前的 WebView 實例。
     * @param webResourceRequest WebResourceRequest，提供有關請求的信息。
     * @param errorResponse WebResourceResponse 包含有關錯誤的詳細信息。
     */
    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        super.onReceivedHttpError(webView, webResourceRequest, errorResponse);

        // Only the status code and URL are logged. The response is left to the default handling.
        String httpError = "http error -> " + errorResponse.getStatusCode() + "\n" +
                "url -> " + webResourceRequest.getUrl();
        Log.d("Test", httpError);
    }

    /**
     * 當 WebView 收到登錄請求時的回調方法。
     * 
     * @param view WebView，表示當前的 WebView 實例。
     * @param realm String，發出身份驗證請求的域的名稱。
     * @param account String，用戶的帳號。
     * @param args String，驗證器的參數。
     */
    @Override
    public final void onReceivedLoginRequest(WebView view, final String realm, final String account, final String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        // account and args may be null and are then logged as "null".
        Log.d("Test", "onReceivedLoginRequest " + account + "  " + args);
    }

    /**
     * 當 WebView 遇到 SSL 錯誤時，處理該錯誤。
     * 
     * @param webView WebView 實例，表示當前的網頁視窗。
     * @param sslErrorHandler SslErrorHandler 實例，包含 SSL 錯誤和處理方法。
     * @param error SslError 實例，表示發生的 SSL 錯誤類型。
     */
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
        // Only the numeric primary error is logged. Every SSL error cancels the load, including a
        // null error.
        Integer errorCode = error != null ? Integer.valueOf(error.getPrimaryError()) : null;
        Log.d("Test", "onReceivedSslError(WebViewClientManager)...\n" + errorCode);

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

        // No request is intercepted; every request goes to the default handling.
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
            view.loadUrl(getUrl.toString());
            return true;

        // 條件二：含有 djdhjk5sdg665
        } else if (StringsKt.contains(getUrl.toString(), "djdhjk5sdg665", false)) {
            view.loadUrl(getUrl.toString());
            try {
                // Waits 100 ms between the two loads. An interrupt is rethrown unchanged.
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
            final Intent intent = new Intent(Intent.ACTION_VIEW, getUrl);
            // Where no app takes the link, a toast says so, as in BrowserWebClient.
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(view.getContext(), "尚未安裝APP", Toast.LENGTH_SHORT).show();
            }

            return true;
        } // if() - else()
    }

    // 不宣告受檢例外，將例外原樣拋出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause. The return
        // type lets callers write "throw".
        throw (T) thrown;
    }

} // class LoggingWebClient
