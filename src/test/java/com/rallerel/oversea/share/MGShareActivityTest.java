package com.rallerel.oversea.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.share.view.ShareHalfScreenDialog;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.share.ShareChannel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The share panel as the video page opens it: once the video's info (served here) carries its
 * share info, the details' share button shows MGShareActivity's half-screen panel with the page's
 * targets, and the copy-link target puts the video's share address on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class MGShareActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/v10/video/info")) {
                    return Backend.ok("{\"videoId\":\"123\",\"clipId\":\"45\",\"title\":\"Harbour lights\","
                            + "\"shareInfo\":{\"title\":\"Harbour lights\",\"desc\":\"Episode 1\","
                            + "\"url\":\"https://m.video.example/b/45/123.html?src=share\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theVideoPagesSharePanelListsItsTargetsAndCopiesTheLink() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        VodActivity page = Robolectric.buildActivity(VodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("VIDEO_ID", "123")).setup().get();
        // The share button (the intro card's share icon) shares once the video's info is in.
        MGShareActivity panel = null;
        for (int i = 0; i < 100 && panel == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            page.detailsFragment.onShareItemClicked();
            shadowOf(Looper.getMainLooper()).idle();
            panel = (MGShareActivity) page.getSupportFragmentManager().findFragmentByTag("share");
        }
        assertNotNull(panel);
        ShareHalfScreenDialog menu = (ShareHalfScreenDialog) panel.getChildFragmentManager().findFragmentById(R.id.rl_contain);
        // The page's targets, in its order: Facebook, Instagram, moments, WeChat, Weibo, copy link.
        List<Integer> targets = new ArrayList<>();
        for (ShareChannel channel : menu.shareItems) {
            targets.add(channel.type());
        }
        assertEquals("[4, 8, 1, 0, 2, 3]", targets.toString());

        RecyclerView grid = menu.getView().findViewById(R.id.recyclerView);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(targets.indexOf(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.video.example/b/45/123.html?src=share&tc=jXKKosRPSAN7",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
