package com.rallerel.oversea.play.vod.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.VASTStaticResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ads.loader.BarrageAdsLoader2;
import ads.loader.VideoAdsLoader;
import app.http.trace.ReservedStub;
import app.report9.NetTaskAdapter;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import vast.AdServer;

/**
 * The VOD page's ad layer, attached as LayerHelper attaches it: the page's ad request asks the ad
 * server (on this machine) for the front ad, whose VAST video plays in the layer with its
 * impression tracked; the player's pause then asks for the pause ad, shown over the video.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
    }

    private String vast(String name, String body) {
        return "<VAST version=\"3.0\">\n<Ad id=\"301\" type=\"" + name + "\">\n<InLine>\n"
                + "<Impression><![CDATA[" + ads.url("/track/imp-" + name) + "]]></Impression>\n"
                + "<Creatives>\n<Creative>\n" + body + "</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>";
    }

    private String tracker(String event) {
        return "<Tracking event=\"" + event + "\"><![CDATA[" + ads.url("/track/" + event) + "]]></Tracking>\n";
    }

    @Test
    public void frontAdPlaysThenThePauseAdShows() throws Exception {
        // The front ad: a 10-second video with its start and progress trackers; the schedule beside it names
        // a pause slot.
        ads.answer("/app/player", vast("front", "<Linear>\n<Duration>00:00:10</Duration>\n<TrackingEvents>\n"
                + tracker("start") + tracker("firstQuartile") + tracker("midpoint") + tracker("thirdQuartile") + tracker("complete")
                + "</TrackingEvents>\n<MediaFiles>\n<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\">"
                + "<![CDATA[" + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n")
                .replace("</VAST>", "<Schedule>\n<Entries>\n<Ad type=\"pause\" t=\"0\" id=\"9\" req=\"1\"/>\n</Entries>\n</Schedule>\n</VAST>"));

        VodPlayerState.initMoonbox();
        PlayStartInfo start = new PlayStartInfo();
        start.mAuthEntity = new PlayAuthEntity();
        start.mAuthEntity.videoId = "v1";
        start.mAuthEntity.time = 600;
        VodPlayerState.getMoonbox().put("KEY_PLAY_START_INFO", start);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        AdLayer layer = new AdLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(container);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(activity, layer);
        layer.onStart();

        // The play task's ad request, as PlayOnlineTorrent posts it.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                .post(BeaconBuilder.create(VodMessage.class, "ACTION_BASE_REQUEST_AD").objectValue(start).build());
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").containsAll(Arrays.asList("/track/imp-front", "/track/start"))));
        // The ad plays in the layer's main container, its impression and start tracked on its first frame.
        assertTrue(layer.mainContainer.getChildCount() > 0);
        // Its 10 seconds played and tracked, the video starts.
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/complete")
                && !VodPlayerState.getMoonbox().getFlag("KEY_IS_AD_RUNNING")));
        assertEquals(Arrays.asList("/track/firstQuartile", "/track/midpoint", "/track/thirdQuartile",
                "/track/complete"), ads.paths("/track/").subList(2, 6));

        // The pause ad: an image, asked for when the user pauses the video (the player layer's
        // notice on a pause by the user).
        ads.answer("/app/player", vast("pause", "<NonLinearAds>\n<NonLinear width=\"640\" height=\"360\">\n"
                + "<StaticResource creativeType=\"image/png\"><![CDATA[" + ads.url("/img/pause.png")
                + "]]></StaticResource>\n</NonLinear>\n</NonLinearAds>\n"));
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class,
                "AD_NOTICE_AD_CONTROL").objectValue(NoticeControlEvent.PAUSEPLAYER).build());
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-pause")));
        assertEquals(Arrays.asList("/app/player", "/app/player"), ads.paths("/app/player"));
        assertEquals(Arrays.asList("/img/pause.png"), ads.paths("/img/"));
        assertEquals(7, ads.paths("/track/").size());
    }

    @Test
    public void aFloatSlotSpreadUnderASecondLeavesTheFrontAdShown() throws Exception {
        // A VAST 4 answer (the newer schedule layout) whose schedule beside the front ad names a
        // float slot with its requests spread over 500 ms.
        ads.answer("/app/player", vast("front", "<Linear>\n<Duration>00:00:10</Duration>\n<MediaFiles>\n"
                + "<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\"><![CDATA["
                + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n")
                .replace("</VAST>", "<Schedule>\n<Entries>\n<Ad type=\"float\" t=\"30\" id=\"8\" req=\"1\" nt=\"30\""
                        + " req_rand=\"500\"/>\n</Entries>\n</Schedule>\n</VAST>").replace("version=\"3.0\"", "version=\"4.0\""));

        VodPlayerState.initMoonbox();
        PlayStartInfo start = new PlayStartInfo();
        start.mAuthEntity = new PlayAuthEntity();
        start.mAuthEntity.videoId = "v1";
        start.mAuthEntity.time = 600;
        VodPlayerState.getMoonbox().put("KEY_PLAY_START_INFO", start);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        AdLayer layer = new AdLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(container);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(activity, layer);
        layer.onStart();

        BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                .post(BeaconBuilder.create(VodMessage.class, "ACTION_BASE_REQUEST_AD").objectValue(start).build());
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-front")));
        assertTrue(layer.mainContainer.getChildCount() > 0);
    }

    @Test
    public void aBarrageItemShowsAsABarrageOfItsOwn() throws Exception {
        // The front ad's loader also asks the barrage slot, whose answer is a text barrage carrying
        // one barrage item: an image barrage (style 1) of 300x120.
        ads.answer("/app/player", vast("front", "<Linear>\n<Duration>00:00:10</Duration>\n<MediaFiles>\n"
                + "<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\"><![CDATA["
                + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n"));
        ads.answer("/app/barrage", vast("barrage", "<CompanionAds>\n<Companion type=\"barrage\" width=\"300\""
                + " height=\"120\" adstyle=\"1\">\n<StaticResource creativeType=\"image/png\"><![CDATA["
                + ads.url("/img/barrage.png") + "]]></StaticResource>\n</Companion>\n</CompanionAds>\n"));

        VodPlayerState.initMoonbox();
        PlayStartInfo start = new PlayStartInfo();
        start.mAuthEntity = new PlayAuthEntity();
        start.mAuthEntity.videoId = "v1";
        start.mAuthEntity.time = 600;
        VodPlayerState.getMoonbox().put("KEY_PLAY_START_INFO", start);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(800, 450));
        AdLayer layer = new AdLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(container);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(activity, layer);
        layer.onStart();

        BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                .post(BeaconBuilder.create(VodMessage.class, "ACTION_BASE_REQUEST_AD").objectValue(start).build());
        assertTrue(AdServer.runUntil(() -> layer.adPlayer != null
                && !((VideoAdsLoader) layer.adPlayer).barrageLoader.getBarrageViews().isEmpty()));
        // The barrage itself and its item, each a view; the item's view shows its own image.
        BarrageAdsLoader2 barrage = ((VideoAdsLoader) layer.adPlayer).barrageLoader;
        assertEquals(2, barrage.getBarrageViews().size());
        VASTStaticResource image = barrage.getBarrageViews().get(1).getCurrentAd().getCurrentStaticResource();
        assertNotNull(image);
        assertEquals(ads.url("/img/barrage.png"), image.getUrl());
        assertEquals(300, image.getWidth());
        assertEquals(120, image.getHeight());
    }

    @Test
    public void cancellingOneTagLeavesTheOtherRequestCancellable() {
        // The loaders' requester tracks two requests under their own tags; one of them is cancelled.
        NetTaskAdapter requester = new NetTaskAdapter(RuntimeEnvironment.getApplication());
        ReservedStub pause = new ReservedStub();
        requester.trackCall("front", new ReservedStub());
        requester.trackCall("pause", pause);
        requester.cancelRequest("front");
        assertSame(pause, requester.pendingCalls.get("pause"));
    }
}
