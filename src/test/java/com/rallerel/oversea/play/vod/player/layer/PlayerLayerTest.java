package com.rallerel.oversea.play.vod.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

/** The VOD page's player layer: its cast hand-over, subtitle choice and smooth definition switch. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLayerTest {

    private final List<VodMessage> sent = new ArrayList<>();
    private PlayerLayer layer;

    @Before
    public void attachLayer() {
        VodPlayerState.initMoonbox();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        layer = new PlayerLayer();
        layer.handleContext(activity.getSupportFragmentManager(), activity);
        layer.attach(new ScreenOrientationContainer(activity));
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observeForever(sent::add);
    }

    private VodMessage sent(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        for (VodMessage message : sent) {
            if (action.equals(message.getAction())) return message;
        }
        return null;
    }

    @Test
    public void aDeviceChosenFromTheCastPanelTakesOverTheVideo() throws Exception {
        PlayAuthEntity auth = new PlayAuthEntity();
        auth.videoName = "Episode 7";
        layer.mPlayStartInfo.mAuthEntity = auth;
        // The host creates no bound service: the app's UPnP service is handed to ClingManager's bindService.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(new Intent()));

        // The control layer's cast button, in portrait: the page is handed the device list.
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "VOD_CLICK_DLNA").build());
        VodMessage panel = sent("VOD_SHOW_VERTICAL_DEVICE_PANEL");
        assertNotNull(panel);
        assertTrue(panel.mObjectValue instanceof DeviceListVerticalPanel);

        // A row of the list selects the TV.
        RemoteDevice tv = new RemoteDevice(
                new RemoteDeviceIdentity(new UDN(UUID.randomUUID()), 1800, new URL("http://localhost/tv.xml"), null, null),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails("Living room TV"), new RemoteService[0]);
        ClingDeviceManager.getInstance().setSelectedDevice(new ClingDevice(tv));

        assertTrue(DLNAManager.getInstance().isDLNAing());
        assertEquals("Episode 7", DLNAManager.getInstance().getVideoName());
        assertNotNull(sent("VOD_HIDE_CONTROL_LAYER_NOTIFY"));
        TouPingView castPanel = null;
        for (int i = 0; i < layer.mVodPlayerView.getChildCount(); i++) {
            if (layer.mVodPlayerView.getChildAt(i) instanceof TouPingView) {
                castPanel = (TouPingView) layer.mVodPlayerView.getChildAt(i);
            }
        }
        assertNotNull(castPanel);
        assertEquals(View.VISIBLE, castPanel.getVisibility());
    }

    @Test
    public void choosingNoSubtitleTakesTheSubtitleOffThePicture() {
        IVideoView core = layer.mVodPlayerView.getPlayerCore();
        core.enableSubtitle(true);
        core.setSubtitleSource(new SubtitleSource("https://cdn.example/en.vtt", MediaFormat.createSubtitleFormat("text/vtt", "en")));
        assertNotNull(core.getSubtitleSource());

        // The subtitle panel's "none", the entry the fetcher puts first in the video's list.
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE")
                .objectValue(AutoMatchSubtitleHelper.createNoneSubtitle()).build());

        assertNull(core.getSubtitleSource());
        assertNotNull(sent("VOD_SET_SUBTITLE_SUCCESS"));
    }

    @Test
    public void aRefusedSmoothSwitchIsAskedForTwiceMoreThenGivenUp() {
        PlayStartInfo info = layer.mPlayStartInfo;
        info.mVideoId = "7";
        info.mAsyncUrl = "https://cdn.example/v_1080.m3u8";
        info.mAsyncIngRouterEntity = new PlayAuthRouterEntity();
        info.mAsyncIngRouterEntity.definition = 4;
        info.mCurrentRouterInfo = new PlayAuthRouterEntity();
        info.mCurrentRouterInfo.definition = 2;
        info.mSwitchType = 1;

        // The player has no picture yet, so its core refuses the switch: the layer asks again.
        layer.mVodVideoHelper.smoothPlayVideo();
        assertEquals(1, layer.mAsyncFailRetryCount);
        assertTrue(layer.mPlayRequestParams.routerResult.fromCache);

        layer.mVodVideoHelper.smoothPlayVideo();
        layer.mVodVideoHelper.smoothPlayVideo();
        assertEquals(2, layer.mAsyncFailRetryCount);
        assertFalse(info.mIsChangingSourceAsync);
        assertNull(info.mAsyncUrl);
        VodMessage tip = sent("VOD_SHOW_SMOOTH_SWITCH_TIP");
        assertNotNull(tip);
        assertFalse(tip.getBooleanValue());
    }

    @Test
    public void aClosedPageThatListenedToTheChannelLeavesTheLayerListening() {
        IVideoView core = layer.mVodPlayerView.getPlayerCore();
        core.enableSubtitle(true);
        core.setSubtitleSource(new SubtitleSource("https://cdn.example/en.vtt", MediaFormat.createSubtitleFormat("text/vtt", "en")));
        // The layer listens for its page's life, as LayerHelper hooks it; a second page listens too.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(page, layer);
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).setup();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(other.get(), message -> { });
        shadowOf(Looper.getMainLooper()).idle();

        other.pause().stop().destroy();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE")
                .objectValue(AutoMatchSubtitleHelper.createNoneSubtitle()).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(core.getSubtitleSource());
    }
}
