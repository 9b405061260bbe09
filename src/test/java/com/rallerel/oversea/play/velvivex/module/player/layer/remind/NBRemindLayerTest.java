package com.rallerel.oversea.play.velvivex.module.player.layer.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.vip.NBErrorViewParams;

/**
 * The play error path of the new VOD page's remind layer: a play error shows the error view over
 * the video, and its retry takes the view off and asks the play fragment to retry the video URL
 * (MSG_RETRY_VIDEO_URL). The page's activity is not in the build yet, so the layer is bound in a
 * plain page of the app's RootActivity, as the layers controller binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class NBRemindLayerTest {

    public static class Page extends RootActivity {
    }

    @Test
    public void aPlayErrorShowsTheErrorViewWhoseRetryAsksTheUrlAgain() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBRemindLayer layer = new NBRemindLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());

        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get(page, PlayerMessageKeys.class);
        List<String> toFragment = new ArrayList<>();
        messenger.observeForever(message -> {
            if ("type_play_fragment".equals(message.type)) {
                toFragment.add(message.getAction());
            }
        });
        messenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SHOW_ERROR_VIEW")
                .setData(new NBErrorViewParams(15, "", "219", null)).setTarget("type_layer_remind").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layer.forGetCurrentView() instanceof NBErrorView);
        assertEquals(layer.forGetCurrentView(), layer.forGetBinding().flContainer.getChildAt(0));

        layer.onAdEvent("retry");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(layer.forGetCurrentView());
        assertEquals(0, layer.forGetBinding().flContainer.getChildCount());
        assertEquals(List.of("MSG_RETRY_VIDEO_URL"), toFragment);
        layer.onDestroy();
    }
}
