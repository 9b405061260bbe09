package control;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.mirevio.tellato.player.core.PlayState;

/**
 * A view that a feed item's video controller drives (BaseVideoController.addControlComponent):
 * it hears the player's progress and play state, and is shown or hidden with the controls.
 */
public interface RemindView {

    void attach(@NonNull RemindListener player);

    View getView();

    void setProgress(int durationMs, int positionMs);

    void onPlayStateChanged(PlayState playState);

    void onBufferUpdate(int percent);

    void onStateToggled(boolean enabled);

    void onVisibilityChanged(boolean visible, Animation animation);
}
