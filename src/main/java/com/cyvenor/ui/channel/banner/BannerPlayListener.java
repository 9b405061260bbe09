/*
 * Three playback events for banner previews, each carrying the affected item's PreviewData;
 * ChannelBannerVideoView implements them and forwards them.
 */
package com.cyvenor.ui.channel.banner;

import com.cyvenor.ui.channel.selected.VideoPreviewManager;

public interface BannerPlayListener {

    void startPlay(VideoPreviewManager.PreviewData previewCallback);

    void pasuePlay(VideoPreviewManager.PreviewData previewCallback);

    void completePlay(VideoPreviewManager.PreviewData previewCallback);
}
