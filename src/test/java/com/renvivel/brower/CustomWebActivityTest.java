package com.renvivel.brower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.play.vod.player.layer.AdLayer;
import com.teltenix.ads.api.render.CreativeSimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config6.BootConfigManager;
import app.resource.ResourceIds;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import vast.AdServer;

/**
 * The ad landing page of interactive creatives: the VOD page's front ad (served by the ad server on
 * this machine) carries a button creative and the interactive creative it opens; the button shows
 * over the playing ad, a tap on it opens the large image, and a tap on that opens CustomWebActivity
 * on the creative's click URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebActivityTest {

    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void interactiveCreativeOpensTheLandingPage() throws Exception {
        String land = ads.url("/land/page");
        ads.answer("/app/player", "<VAST version=\"3.0\">\n<Ad id=\"301\" type=\"front\">\n<InLine>\n<Creatives>\n"
                + "<Creative>\n<Linear>\n<Duration>00:00:10</Duration>\n<VideoClicks>\n<ClickThrough><![CDATA["
                + ads.url("/land/video") + "]]></ClickThrough>\n</VideoClicks>\n<MediaFiles>\n"
                + "<MediaFile delivery=\"progressive\" width=\"1280\" height=\"720\"><![CDATA["
                + ads.url("/media/front.m3u8") + "]]></MediaFile>\n</MediaFiles>\n</Linear>\n</Creative>\n"
                + "<Creative>\n<CompanionAds>\n"
                // The button, shown from the ad's first second on for nine seconds (its timer
                // counts them as they pass); a tap (interact type 1) opens the interactive
                // creative whose id is the button's slot.
                + "<Companion type=\"button\" id=\"1\" adSlotId=\"7\" t=\"1\" width=\"100\" height=\"100\">\n"
                + "<Duration>00:00:09</Duration>\n"
                + "<StaticResource creativeType=\"image/png\"><![CDATA[" + ads.url("/img/button.png")
                + "]]></StaticResource>\n<InteractType>1</InteractType>\n</Companion>\n"
                + "<Companion type=\"interact\" id=\"7\">\n<StaticResource creativeType=\"image/png\"><![CDATA["
                + ads.url("/img/large.png") + "]]></StaticResource>\n<CompanionClickThrough><![CDATA["
                + land + "]]></CompanionClickThrough>\n</Companion>\n"
                + "</CompanionAds>\n</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>");
        // The ad SDK's config with interactive creatives on, as its server gives it.
        BootConfigManager.getInstance().apply("{\"ins_switch\":1}");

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

        assertTrue(AdServer.runUntil(() -> find(container, CreativeSimpleDraweeView.class) != null));
        View button = find(container, CreativeSimpleDraweeView.class);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(AdServer.runUntil(() -> container.findViewById(ResourceIds.Id.image) != null));
        container.findViewById(ResourceIds.Id.image).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CustomWebActivity.class.getName(), intent.getComponent().getClassName());
        // Opened from an Activity, the landing page stays in the app's task.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomWebActivity page = Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
        assertEquals(land, shadowOf(page.webView).getLastLoadedUrl());
    }
}
