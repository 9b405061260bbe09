package com.rallerel.oversea.xweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import com.rallerel.oversea.xweb.aidlserver.XWebRemoteService;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import route.Router;
import app.bridge.PageRouter;

/**
 * The in-app web page as the program's callers open it: a route.Router navigation to
 * /mgtv/WebActivity with the page's "url" opens XWebActivity, whose web view loads that url.
 */
@RunWith(RobolectricTestRunner.class)
public class XWebActivityTest {

    @Test
    public void webRouteOpensTheWebPageOnTheUrl() throws Exception {
        // The page's address is on this machine; the host's web view records the load but
        // fetches nothing.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<html><body>page</body></html>"));
        server.start();
        try {
            String url = server.url("/page.html").toString();
            Application app = RuntimeEnvironment.getApplication();
            // The router is set up at the start (MgRouterInitializer).
            Router.init(app, false);
            // The host creates no bound service of its own: the web process's service is created
            // here and handed to the bindService that the page's XWebServiceClient makes.
            XWebRemoteService service = Robolectric.setupService(XWebRemoteService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, XWebRemoteService.class), service.onBind(new Intent()));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

            new Router.RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build()
                    .navigateFrom(caller);
            // ARouter runs its interceptors off the main thread, then starts the page on it.
            Intent started = null;
            for (int i = 0; i < 50 && started == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(caller).getNextStartedActivity();
            }
            assertEquals(XWebActivity.class.getName(), started.getComponent().getClassName());

            XWebActivity page = Robolectric.buildActivity(XWebActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            WebView web = page.findViewById(R.id.xweb_webview);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aPageOpenedByUrlLoadsItsWholeAddress() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<html><body>page</body></html>"));
        server.start();
        try {
            // An address with two parameters and an escaped value, as callers pass them.
            String url = server.url("/p?x=1&y=a%2Fb").toString();
            Application app = RuntimeEnvironment.getApplication();
            Router.init(app, false);
            XWebRemoteService service = Robolectric.setupService(XWebRemoteService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, XWebRemoteService.class), service.onBind(new Intent()));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

            PageRouter.startPageByUrl(caller, url);
            Intent started = null;
            for (int i = 0; i < 50 && started == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(caller).getNextStartedActivity();
                if (started == null) {
                    started = shadowOf(app).getNextStartedActivity();
                }
            }
            assertEquals(XWebActivity.class.getName(), started.getComponent().getClassName());

            XWebActivity page = Robolectric.buildActivity(XWebActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            WebView web = page.findViewById(R.id.xweb_webview);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void thePayPageLoadsWithoutTheDeviceIdWhenItIsTheOnlyParameter() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XWebRemoteService.class),
                Robolectric.setupService(XWebRemoteService.class).onBind(new Intent()));
        Intent intent = new Intent(app, XWebActivity.class)
                .putExtra("url", "https://pay.example/intel/pay/index.html?imei=123456");
        XWebActivity page = Robolectric.buildActivity(XWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = page.findViewById(R.id.xweb_webview);
        assertEquals("https://pay.example/intel/pay/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
