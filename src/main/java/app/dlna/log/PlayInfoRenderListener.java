/*
 * Callback contract for a play-info view: the media item it shows, whether it is visible, its
 * refresh and dismiss events, and playback progress.
 */
package app.dlna.log;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public interface PlayInfoRenderListener {

    void onTemplateBound(PlayInfoData.Template.Module.Medias.MediaItem mediaItem);

    void onVisibilityChanged(boolean isShow);

    void onRefresh();

    void onDismiss();

    void onProgressUpdated(int current, boolean playing, int duration);
}
