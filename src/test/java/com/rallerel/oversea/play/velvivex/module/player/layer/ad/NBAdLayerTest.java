package com.rallerel.oversea.play.velvivex.module.player.layer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.google.gson.Gson;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.CopyOnWriteArrayList;

import app.kv.KeyValueEntry;
import app.model2.VideoAuthRespData;
import app.preview.PlayerViewModel;
import res.R;
import vast.AdServer;
import video.model.AdRequestData;

/**
 * The new VOD page's ad layer, bound as the layers controller binds it: the ad request data the
 * player view model stores after the auth answer has the ad SDK ask the ad server (on this
 * machine) for the front ad, whose VAST video plays in the layer before the video; when it ends,
 * the layer tells the page to start the video. The page's activity is not in the build, so the
 * layer is hosted in a plain page of the app's RootActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NBAdLayerTest {

    public static class Page extends RootActivity {
    }

    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
    }

    @Test
    public void theFrontAdPlaysBeforeTheVideo() throws Exception {
        ads.answer("/app/player", "<VAST version=\"3.0\">\n<Ad id=\"301\" type=\"front\">\n<InLine>\n"
                + "<Impression><![CDATA[" + ads.url("/track/imp-front") + "]]></Impression>\n<Creatives>\n<Creative>\n"
                + "<Linear>\n<Duration>00:00:10</Duration>\n<TrackingEvents>\n"
                + "<Tracking event=\"start\"><![CDATA[" + ads.url("/track/start") + "]]></Tracking>\n"
                + "<Tracking event=\"complete\"><![CDATA[" + ads.url("/track/complete") + "]]></Tracking>\n"
                + "</TrackingEvents>\n<MediaFiles>\n<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\">"
                + "<![CDATA[" + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n"
                + "</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>");

        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBAdLayer layer = new NBAdLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());
        host.getLifecycle().addObserver(layer);
        List<String> toPage = new CopyOnWriteArrayList<>();
        BeaconDispatcher.get(page, PlayerMessageKeys.class).observeForever(message -> toPage.add(message.getAction()));

        // What the player view model stores for the ad layer once the video's auth answer is in.
        VideoAuthRespData auth = new Gson().fromJson("{\"adParams\":\"v1\"}", VideoAuthRespData.class);
        new ViewModelProvider(page).get(PlayerViewModel.class)
                .sendIntent(new KeyValueEntry("AD_REQUEST_DATA", new AdRequestData(false, auth, null)));
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").containsAll(Arrays.asList("/track/imp-front", "/track/start"))));
        // The ad plays in the layer's main container, and the video waits for it.
        assertTrue(((FrameLayout) container.findViewById(R.id.ad_layer_main_container)).getChildCount() > 0);
        assertFalse(toPage.contains("ad_complete_start_video"));

        assertTrue(AdServer.runUntil(() -> toPage.contains("ad_complete_start_video")));
        // The pings go out on their own threads: the complete one may land after the video's start.
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/complete")));
        // The impression and start pings go out together, so either may arrive first.
        List<String> tracked = ads.paths("/track/");
        assertEquals(Arrays.asList("/track/imp-front", "/track/start"), tracked.subList(0, 2).stream().sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList("/track/complete"), tracked.subList(2, tracked.size()));
        host.getLifecycle().removeObserver(layer);
        layer.onDestroy();
    }
}
