package com.rallerel.oversea.channel.selected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.dynamic.render.posterView.PropagandaPosterViewModel;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.route2.PlayNavigator;
import app.util7.PrefsKeys;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import res.R;

/**
 * The home channel's poster, from the start: the home tab's first channel names its poster
 * release, and once the channel's banner is shown the page asks the release server (served here)
 * for it; the home-page effect (entrance 121) plays over the page and covers the channel strip, a
 * tap on its button opens the poster's link, and the strip comes back when the poster hides.
 * With the effect's show limits reached, no poster.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedPosterTest {

    private static MockWebServer backend;
    private static final List<String> releaseRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/odin/c1/channel/list")) {
                    return Backend.ok("[{\"vclassId\":\"1001\",\"title\":\"Featured\",\"jumpUrl\":\"omgotv://player?videoId=v77\","
                            + "\"magicEntity\":{\"source\":\"r5\",\"title\":\"omgotv://player?videoId=v77\",\"imageUrl\":\"summer\"}},"
                            + "{\"vclassId\":\"1002\",\"title\":\"Drama\"}]");
                }
                if (path.equals("/dynamic/v1/channel/index")) {
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":[{\"DSLID\":\"top\",\"data\":{}}],"
                            + "\"dsl\":[{\"DSLID\":\"top\",\"DSL\":\"<View layout='height:150'><Banner layout='height:150'/></View>\"}]}");
                }
                if (path.equals("/release/pullReleaseInfo")) {
                    releaseRequests.add(request.getHeader("Host") + " " + request.getRequestUrl().queryParameter("releaseId"));
                    return Backend.ok("{\"mod\":\"home_poster\",\"homePageEffectReleases\":[{\"id\":\"e1\",\"entranceLocationId\":\"99\","
                            + "\"ruleNum\":3,\"limitDayNum\":2,\"releaseMaterialUrl\":\"https://img.video.example/other.png\"},"
                            + "{\"id\":\"e7\",\"entranceLocationId\":\"121\",\"ruleNum\":3,\"limitDayNum\":2,\"displayTime\":3,"
                            + "\"buttonText\":\"Watch now\",\"backColor\":\"#336699\",\"releaseMaterialTitle\":\"Summer nights\","
                            + "\"releaseMaterialUrl\":\"https://img.video.example/poster.png\","
                            + "\"releaseMaterialUrl4\":\"https://img.video.example/logo.png\"}]}");
                }
                if (path.endsWith(".png")) {
                    return png();
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    private static MockResponse png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB), "png", out);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    /**
     * Each test starts as a new install: the view model's flags last as long as the process, and
     * the shows recorded stay in the app's stored settings.
     */
    @Before
    public void freshStart() {
        PropagandaPosterViewModel.requesting = false;
        PropagandaPosterViewModel.suppressed = false;
        PrefsKeys.putString("sp_key_propaganda_view_showed_count_info", "");
        releaseRequests.clear();
    }

    private static void idle(Duration duration) throws InterruptedException {
        for (Duration step = Duration.ofMillis(50); duration.compareTo(Duration.ZERO) > 0; duration = duration.minus(step)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** The splash, its privacy consent agreed, then the main page it opens, on the home tab. */
    private static SelectedFragment homeFromTheStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(Duration.ofSeconds(3));
        View agree = splash.findViewById(R.id.tvRightBtn);
        if (agree != null) { // a process that has the consent already goes straight on
            agree.performClick();
        }
        idle(Duration.ofSeconds(10));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyvenor.action.ACTIVATE", next.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        return (SelectedFragment) tabHost.getCurrentTab().fragment;
    }

    private static ChannelDynamicFragment shownChannel(SelectedFragment home) throws InterruptedException {
        await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(Fragment::isResumed));
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return (ChannelDynamicFragment) page;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void theServedPosterCoversTheStripOpensItsLinkAndHides() throws Exception {
        SelectedFragment home = homeFromTheStart();
        ChannelDynamicFragment channel = shownChannel(home);
        await(() -> channel.posterStater.posterView != null && channel.posterStater.posterView.getVisibility() == View.VISIBLE);
        // The page asked once for its channel's release.
        assertEquals(1, releaseRequests.size());
        assertEquals("poster-release.example r5", releaseRequests.get(0));
        assertEquals(View.INVISIBLE, home.stlChannel.getVisibility());
        assertEquals("Summer nights", channel.posterStater.posterView.titleView.getText().toString());
        assertEquals(View.VISIBLE, channel.posterStater.posterView.playLayout.getVisibility());

        // The button opens the poster's link (the channel's release), and the poster hides.
        assertTrue(channel.posterStater.posterView.playLayout.performClick());
        Intent vod = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("v77", vod.getStringExtra(PlayNavigator.VIDEO_ID_KEY));
        await(() -> channel.posterStater.posterView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.stlChannel.getVisibility());
        // The show is recorded against the effect's limits.
        assertTrue(PrefsKeys.getString("sp_key_propaganda_view_showed_count_info", "").startsWith("e7#1#1#"));
    }

    @Test
    public void noPosterOnceTheEffectsShowLimitsAreReached() throws Exception {
        // Shown three times before, its whole limit (ruleNum 3).
        PrefsKeys.putString("sp_key_propaganda_view_showed_count_info", "e7#3#1#" + System.currentTimeMillis());
        SelectedFragment home = homeFromTheStart();
        ChannelDynamicFragment channel = shownChannel(home);
        PropagandaPosterViewModel viewModel = channel.posterStater.viewModel;
        // The answer came and its entrance-121 effect was picked, but not shown.
        await(() -> viewModel.getHomePageEffectInfo() != null);
        idle(Duration.ofSeconds(2));
        assertEquals("e7", viewModel.getHomePageEffectInfo().id);
        assertNull(channel.posterStater.posterView);
        assertEquals(View.VISIBLE, home.stlChannel.getVisibility());
    }
}
