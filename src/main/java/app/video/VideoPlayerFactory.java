/*
 * Builds a VideoPlayerView whose mode flag is chosen from DebugSettings.barrageLevel.
 */
package app.video;

import android.content.Context;

import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView;

import app.brightness.PlayerConstants;
import app.player.config2.DebugSettings;

public class VideoPlayerFactory {


    public static VideoPlayerView createVideoPlayerView(Context context) {
        boolean enableNewMode = false;
        // Level 0 defers to PlayerConstants.isQualityEnhance(), level 1 forces true, and any other
        // level leaves the flag false.
        switch (DebugSettings.barrageLevel) {
            case 0:
                enableNewMode = PlayerConstants.isQualityEnhance();
                break;
            case 1:
                enableNewMode = true;
                break;
            default:
                break;
        }
        return new VideoPlayerView(context, enableNewMode);
    }

}
