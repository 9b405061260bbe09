package com.cyvenor.ui.channel.banner;

import com.cyvenor.ui.channel.selected.VideoPreviewManager;

/**
 * Playback events for a banner preview. The view forwards each one to a weakly held listener.
 */
public interface BannerPlayListener {

    void startPlay(VideoPreviewManager.PreviewCallback previewCallback);

    void pasuePlay(VideoPreviewManager.PreviewCallback previewCallback);

    void completePlay(VideoPreviewManager.PreviewCallback previewCallback);
}
