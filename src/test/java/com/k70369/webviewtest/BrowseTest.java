/*
 * Builds MainActivity with either the TBS or the platform WebView stack and calls the engine's
 * WebViewClient and WebChromeClient directly. start picks the stack through the platform_webview
 * extra. engine finds the platform WebView that Robolectric's shadows can inspect, and request
 * fakes a WebResourceRequest with a dynamic proxy. browse runs the same link, SSL and splash
 * checks on both stacks.
 */
package com.k70369.webviewtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

// Browse: the WebView stacks MainActivity builds, driven through the engine's clients as a page would.
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static final String ORIGIN = "http://site.test:8080/";

    // The lookup is pointed at a dead local port; the test opens its own URL.
    static MainActivity start(boolean platform) {
        System.setProperty("httpdns.primary", "127.0.0.1:1");
        System.setProperty("httpdns.backup", "127.0.0.1:1");
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("platform_webview", platform);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.open(ORIGIN);
        return activity;
    }

    // The platform WebView itself, or the one inside the TBS WebView.
    static WebView engine(MainActivity activity) {
        View view = ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        // With TBS, the child is the wrapper view, and getView gives the inner view that is cast
        // to WebView so shadowOf can inspect it.
        return (WebView) (view instanceof WebView ? view : ((com.tencent.smtt.sdk.WebView) view).getView());
    }

    static WebResourceRequest request(String url) {
        // Only getUrl is answered. Boolean methods must return false because a null could not be
        // unboxed, and all other methods return null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url)
                        : method.getReturnType() == boolean.class ? false : null);
    }

    private static void browse(boolean platform) {
        MainActivity activity = start(platform);
        WebView engine = engine(activity);
        ShadowWebView web = shadowOf(engine);
        WebViewClient client = web.getWebViewClient();

        // A same-origin link is loaded into the same view and reported handled.
        assertTrue(client.shouldOverrideUrlLoading(engine, request(ORIGIN + "swregpage")));
        assertEquals(ORIGIN + "swregpage", web.getLastLoadedUrl());
        // Following this path loads the origin instead of the link itself.
        assertTrue(client.shouldOverrideUrlLoading(engine, request(ORIGIN + "djdhjk5sdg665")));
        assertEquals(ORIGIN, web.getLastLoadedUrl());
        // Opening the origin again counts as a reload rather than a new load; the return value is
        // not checked.
        client.shouldOverrideUrlLoading(engine, request(ORIGIN));
        assertEquals(1, web.getReloadInvocations());
        // A link to another host is handed to an app through an ACTION_VIEW intent that carries
        // the URL.
        assertTrue(client.shouldOverrideUrlLoading(engine, request("http://other.test/x")));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://other.test/x", view.getDataString());

        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // An untrusted-certificate error is answered with cancel rather than proceed.
        client.onReceivedSslError(engine, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), ORIGIN));
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(handler)).wasCancelCalled());

        View splash = activity.findViewById(R.id.splash_label);
        // The splash stays visible until the first page finishes, then it is hidden.
        assertEquals(View.VISIBLE, splash.getVisibility());
        client.onPageFinished(engine, ORIGIN);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void tbsStackRoutesLinksCancelsSslErrorsAndEndsTheSplash() {
        browse(false);
    }

    @Test
    public void platformStackRoutesLinksCancelsSslErrorsAndEndsTheSplash() {
        browse(true);
    }

    @Test
    public void bothStacksShowAToastWhereNoAppTakesTheLink() {
        for (boolean platform : new boolean[]{false, true}) {
            MainActivity activity = start(platform);
            // checkActivities(true) makes starting an activity fail when none matches, which is
            // the case where no app takes the link.
            shadowOf(activity.getApplication()).checkActivities(true);
            WebView engine = engine(activity);
            ShadowToast.reset();
            assertTrue(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, request("http://other.test/x")));
            // The link is still reported handled, and a toast with this fixed text is shown
            // instead.
            assertEquals("尚未安裝APP", ShadowToast.getTextOfLatestToast());
        }
    }

    private static WebView newWindow(WebView engine) {
        // The chrome client is expected to put its new view into this transport and send message;
        // idling the main looper delivers it, so getWebView then returns the window.
        WebView.WebViewTransport transport = engine.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(engine).getWebChromeClient().onCreateWindow(engine, false, true, message));
        shadowOf(Looper.getMainLooper()).idle();
        return transport.getWebView();
    }

    @Test
    public void newWindowsReachTheirClients() {
        // TBS: the new window hands its links to an external app.
        MainActivity activity = start(false);
        WebView window = newWindow(engine(activity));
        assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, request("http://other.test/w")));
        // The TBS window's client starts an activity for the link instead of loading it.
        assertEquals("http://other.test/w", shadowOf(activity).getNextStartedActivity().getDataString());

        // Platform: the new window loads its links itself.
        window = newWindow(engine(start(true)));
        assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, request("http://other.test/w")));
        assertEquals("http://other.test/w", shadowOf(window).getLastLoadedUrl());
    }
}
