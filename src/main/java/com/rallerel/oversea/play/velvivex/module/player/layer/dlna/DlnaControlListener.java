/*
 * Declares callbacks for a DLNA control session: progress updates, retry, panel visibility,
 * showing a selected media item, and disconnect.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public interface DlnaControlListener {
    void onProgressUpdate(int actions, boolean isTransitioning, int duration);

    void onRetry();

    void setPanelVisible(boolean show);

    void showModule(PlayInfoData.Template.Module.Medias.MediaItem selected);

    void onDisconnect();
}
