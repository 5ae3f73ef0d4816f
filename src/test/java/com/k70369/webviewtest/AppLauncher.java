/*
 * Runs the whole start-up path by hand. serve starts the stubs and sets the system properties for
 * the lookup. run idles the main looper until the model has a URL, its status stops starting with
 * "Looking", or time runs out. find then walks the view tree for the WebView. StartTest reuses
 * serve and run, so their property names and stop conditions are shared.
 */
package com.k70369.webviewtest;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.HttpDnsServer;
import stubserver.SiteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test (no assertion; surefire's default run leaves it out):
 * runs App and MainActivity under Robolectric against the stub HTTPDNS server and site on
 * loopback, prints the splash's status, the logged lines and the URL the WebView loaded, then
 * plays the engine's part by reporting the page finished through the WebView's client.
 * With -Dstubs.stopped=true the stubs are stopped before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        HttpDnsServer dns = new HttpDnsServer();
        SiteServer site = new SiteServer(List.of("localhost"));
        // The merchant config is read from localhost at /config.json on the site stub's port.
        serve(dns, site, "localhost", "/config.json");
        // Boolean.getBoolean reads a system property and is true only when its value equals
        // "true", ignoring case.
        if (Boolean.getBoolean("stubs.stopped")) {
            dns.stop();
            site.stop();
        }
        // setup drives the activity through create, start and resume before the wait begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = run(activity, 60_000);
        System.out.println("status -> " + activity.getModel().getStatus());
        for (String line : activity.getModel().getLogger().getLines()) {
            System.out.println("logged -> " + line.trim());
        }
        if (page != null) {
            String url = shadowOf(page).getLastLoadedUrl();
            System.out.println("loaded -> " + url);
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
            // Idling lets main-thread work posted by onPageFinished run before splashVisible is
            // read.
            ShadowLooper.idleMainLooper();
            System.out.println("splash shown -> " + activity.getModel().getSplashVisible());
        }
        dns.stop();
        site.stop();
    }

    /** Starts the stubs and points the lookup's settings at them (configPath follows the site's port). */
    static void serve(HttpDnsServer dns, SiteServer site, String configHost, String configPath) {
        dns.start();
        site.start();
        System.setProperty("httpdns.primary", dns.getAddress());
        System.setProperty("httpdns.backup", dns.getAddress());
        System.setProperty("merchant.configHost", configHost);
        // The leading colon puts the port into the path, for example ":8123/config.json" when the
        // site listens on 8123.
        System.setProperty("merchant.configPath", ":" + site.getPort() + configPath);
    }

    /** Idles the main looper until the lookup ends; returns the platform view behind the WebView. */
    static WebView run(MainActivity activity, long limitMillis) throws InterruptedException {
        // The loop checks the clock against the deadline, and the 50 ms sleeps give work off the
        // main thread time to progress between idles.
        long end = System.currentTimeMillis() + limitMillis;
        while (activity.getModel().getUrl() == null && activity.getModel().getStatus().startsWith("Looking")
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle runs work posted after the loop's final check, before the view search.
        ShadowLooper.idleMainLooper();
        return find(activity.findViewById(R.id.web_container));
    }

    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // The search is depth-first, so the first WebView in child order wins; null means the
            // tree has none.
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView inner = find((ViewGroup) group.getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
