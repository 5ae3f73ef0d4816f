/*
 * Tests the start-up lookup end to end with the HTTPDNS and site stubs set up by
 * AppLauncher.serve. One test goes through MainActivity and checks the URL the WebView loads. The
 * other calls ScreenModel.findSiteUrl directly and checks the failure status and the last log
 * line. stop stops both stubs, so each test must call serve first, because serve creates site.
 */
package com.k70369.webviewtest;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import events.ScreenModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.HttpDnsServer;
import stubserver.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final HttpDnsServer dns = new HttpDnsServer();
    private SiteServer site;

    private void serve(List<String> domains, String configHost, String configPath) {
        site = new SiteServer(domains);
        AppLauncher.serve(dns, site, configHost, configPath);
    }

    @After
    public void stop() {
        dns.stop();
        site.stop();
    }

    @Test
    public void theWebViewLoadsTheFirstMerchantDomainThatResolves() throws Exception {
        // The first domain cannot resolve, so the second, localhost, is loaded with the site's
        // port and a root path.
        serve(List.of("nowhere.invalid", "localhost"), "localhost", "/config.json");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String loaded = shadowOf(AppLauncher.run(activity, 60_000)).getLastLoadedUrl();
        assertEquals("http://localhost:" + site.getPort() + "/", loaded);
    }

    @Test
    public void aFailedStepGivesNoUrlAndLogsWhy() throws Exception {
        serve(List.of("nowhere.invalid"), "localhost", "/config.json");
        // Each failing step is reached by changing one property on the same stubs: first no domain
        // resolves, then the config file is missing, then the config host itself does not resolve.
        assertFails("no merchant domain resolved");
        System.setProperty("merchant.configPath", ":" + site.getPort() + "/missing.json");
        assertFails("(localhost) -> merchant config unreadable");
        System.setProperty("merchant.configHost", "nowhere.invalid");
        assertFails("(nowhere.invalid) -> merchant config host not resolved");
    }

    private static void assertFails(String logged) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenModel model = new ScreenModel();
        // runBlocking is called with a Java lambda that passes the continuation on to findSiteUrl,
        // so the suspend function can be called from Java; null means no URL.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> model.findSiteUrl(context, cont)));
        assertEquals("Site not found", model.getStatus());
        List<String> lines = model.getLogger().getLines();
        assertTrue(lines.toString(), lines.get(lines.size() - 1).startsWith(logged));
    }
}
