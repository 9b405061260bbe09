/*
 * Single-method callback that receives the new, non-null screen state.
 */
package play.screen;

import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;

import org.jetbrains.annotations.NotNull;

public interface ScreenStateListener {

    void onStateChange(@NotNull ScreenState state);
}
