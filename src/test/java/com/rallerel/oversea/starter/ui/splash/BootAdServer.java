package com.rallerel.oversea.starter.ui.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.starter.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import ad.landing.AdContext;
import app.config6.BootConfigManager;
import app.util6.PreferenceStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The ad server for the boot ad tests, on this machine: the program is pointed at it through the
 * ad SDK's ad host setting. It answers the boot ad request (/json/app/boot) with one image
 * creative made of the given fields, serves the creative's image, and answers every tracking
 * url with an empty 200. It records each request as "METHOD /path".
 */
public class BootAdServer extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final String creativeFields;

    /** creativeFields: JSON members of the creative beside its type, image and trackers. */
    public BootAdServer(String creativeFields) throws IOException {
        this.creativeFields = creativeFields;
        server.setDispatcher(this);
        server.start();
        // The setting lives in the preferences of the context the ad SDK keeps (AdContext): the
        // Application of the process, which is the first one a test JVM created.
        Context sdkContext = AdContext.getContext() != null ? AdContext.getContext() : RuntimeEnvironment.getApplication();
        PreferenceStore.putString(sdkContext, BootConfigManager.AD_HOST_KEY, server.url("/").toString());
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    @NonNull
    @Override
    public MockResponse dispatch(@NonNull RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        requests.add(request.getMethod() + " " + path);
        if (path.equals("/json/app/boot")) {
            return new MockResponse().setBody("{\"data\":{\"data\":{\"type\":\"1\",\"real_time_switch\":1,"
                    + "\"duration\":5,\"url\":\"" + url("/boot.png") + "\",\"impression\":[\"" + url("/imp")
                    + "\"],\"click\":[\"" + url("/clk") + "\"]," + creativeFields + "}}}");
        }
        if (path.equals("/boot.png")) {
            // The creative's default shape, 1080x1632, scaled down.
            try {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(270, 408, BufferedImage.TYPE_INT_RGB), "png", png);
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new MockResponse();
    }

    /**
     * Starts the splash, agrees to the privacy tip as a user does when it is shown (a process that
     * already has the consent goes straight to the ad), and waits (up to 20 s) until the program
     * reports the boot ad's impression to this server.
     */
    public SplashActivity splashShowingTheBootAd() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View agree = splash.findViewById(R.id.tvRightBtn);
        if (agree != null) {
            agree.performClick();
        }
        long end = System.currentTimeMillis() + 20000;
        // The request and the image download run on the program's threads in real time; the
        // main looper's clock moves slower, so the ad's timeouts do not run out meanwhile.
        while (System.currentTimeMillis() < end && !requests.contains("GET /imp")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(20);
        }
        return splash;
    }

    /**
     * A tap on the boot ad's creative as a finger gives it: on the splash's ad container, a third
     * of the way in from its top left (below the ad label, left of the skip button).
     */
    public static void tapTheAd(SplashActivity splash) {
        View box = splash.findViewById(R.id.mgmi_boot_ad);
        long now = SystemClock.uptimeMillis();
        float x = box.getWidth() / 3f;
        float y = box.getHeight() / 3f;
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
