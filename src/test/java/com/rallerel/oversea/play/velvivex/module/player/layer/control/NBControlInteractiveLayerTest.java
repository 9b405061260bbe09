package com.rallerel.oversea.play.velvivex.module.player.layer.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.play.databinding.LayerControlInteractivePannelBinding;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The new VOD page's control layer of the magic-cube screen, bound as the layers controller binds
 * it: a tap on its play/pause button asks the player layer to pause or play (CHANGE_PAUSE_PLAY,
 * which NBPlayerLayerTest shows pausing the player), and a drag of its seek bar seeks the player to
 * the dragged share of the video (MSG_SEEK_TO). The page's activity is not in the build yet, so the
 * layer is bound in a plain page of the app's RootActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NBControlInteractiveLayerTest {

    public static class Page extends RootActivity {
    }

    @Test
    public void itsPlayPauseButtonAndSeekBarDriveThePlayer() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        Fragment host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        NBControlInteractiveLayer layer = new NBControlInteractiveLayer();
        layer.bind(null, container, host, host, host.getChildFragmentManager());
        layer.playerFragmentVM.setPlayerDuration(120000);

        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get(page, PlayerMessageKeys.class);
        List<String> posted = new ArrayList<>();
        messenger.observeForever(message -> posted.add(message.getAction() + " " + message.getTarget()
                + " " + message.getIntValue()));
        LayerControlInteractivePannelBinding binding = layer.getBinding2();
        // A device has been up longer than the button's 500 ms tap guard; the host's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.ivPlayPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CHANGE_PAUSE_PLAY type_layer_player 0"), posted);

        posted.clear();
        layer.getSeekBarListener().onStartTrackingTouch(binding.seekBar);
        binding.seekBar.setProgress(binding.seekBar.getMax() / 4);
        layer.getSeekBarListener().onStopTrackingTouch(binding.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("MSG_SEEK_TO null 30000"), posted);
        assertEquals(30000, layer.playerFragmentVM.getPlayerPosition());
        layer.onDestroy();
    }
}
