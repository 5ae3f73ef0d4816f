package app.webclient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends every link to an external app instead of loading it in this WebView.
 */
public final class ExternalLinkWebClient extends WebViewClient {

    /**
     * 此方法是 WebViewClient 的回調函數，當 WebView 即將加載新的 URL 時，該方法將被調用。
     * 此方法的主要目的是在加載新的 URL 之前，允許應用程式決定是自行處理該 URL 還是讓 WebView 處理它。
     * 
     * @param view WebView 實例，表示當前的 WebView。
     * @param request WebResourceRequest 實例，包含與請求相關的信息。
     * @return 如果返回值為 true，則表示應用程式已處理該 URL，WebView 不會加載它；
     *         如果返回值為 false，則 WebView 將繼續加載該 URL。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");

        Uri url = request.getUrl();
        Log.d("Test", "shouldOverrideUrlLoading...new webView(" + url);

        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, url);
            view.getContext().startActivity(intent);
            // The WebView is destroyed only after startActivity succeeds. On failure it stays
            // alive and a toast is shown.
            view.destroy();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), "尚未安裝APP", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(view.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }

        // Always true, so this WebView never loads the requested URL itself.
        return true;
    }

} // class ExternalLinkWebClient
