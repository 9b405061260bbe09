package com.rallerel.oversea.play.velvivex.module.player.layer.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.http.trace.HttpClient;
import app.model2.Frame;
import app.preview.PreviewThumbnailViewModel;

import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.databinding.LayerControlPannelBinding;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The new VOD page's main control layer, bound as the layers controller binds it: it hands its
 * panels the page's messenger and view models, so a tap on the portrait bar's play/pause button asks
 * the player layer to pause or play (CHANGE_PAUSE_PLAY, which NBPlayerLayerTest shows pausing the
 * player) and a tap on its full-screen button asks the page for the full state
 * (CHANGE_SCREEN_ORIENTATION, which the play fragment turns into the orientation container's switch;
 * the fragment and the page's activity are not in the build yet, so the layer is bound in a plain
 * page of the app's RootActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NBControlPanelLayerTest {

    public static class Page extends RootActivity {
    }

    @Test
    public void itsPlayPauseAndFullScreenButtonsAskThePage() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBControlPanelLayer layer = new NBControlPanelLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());

        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get(page, PlayerMessageKeys.class);
        List<String> posted = new ArrayList<>();
        messenger.observeForever(message -> posted.add(message.getAction() + " " + message.getTarget()
                + " " + message.getIntValue()));
        LayerControlPannelBinding binding = layer.getBinding2();
        // A device has been up longer than the buttons' tap guard; the host's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At bind the layer hands the ad layer its badge container (msg_ad_seek_bar_container).
        posted.clear();
        binding.portraitBottomControlPanel.getBinding().llPlayPause.performClick();
        binding.portraitBottomControlPanel.getBinding().llBtnLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CHANGE_PAUSE_PLAY type_layer_player 0",
                "CHANGE_SCREEN_ORIENTATION null " + ScreenState.FULL_STATE.getState()), posted);
        layer.onDestroy();
    }

    @Test
    public void aSeekBetweenTwoPreviewRangesFindsTheRangeBeforeTheGap() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // The layer's view model, given a play answer's frames as onVideoResourceChange gives them:
        // the first image covers seconds 0 to 20, the second 40 to 50.
        PreviewThumbnailViewModel previews = new PreviewThumbnailViewModel(new HttpClient(page));
        previews.setConfig(new Frame(Arrays.asList("", ""), Arrays.asList("160*90", "160*90"),
                Arrays.asList("0|10|20", "40|50")));
        assertEquals(1, previews.findSegmentIndex(45));
        // A drag to second 30 falls in the gap and shows the first image, not the error state.
        assertEquals(0, previews.findSegmentIndex(30));
    }
}
