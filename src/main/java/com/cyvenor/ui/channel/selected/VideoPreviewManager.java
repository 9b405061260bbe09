package com.cyvenor.ui.channel.selected;

import com.cyvenor.net.entity.ChannelIndexEntity;

/**
 * The channel page's video previews. A preview is described by its {@link PreviewData}: the banner
 * views hand it to their play listener when a preview starts, pauses and completes.
 */
public class VideoPreviewManager {

    /**
     * The video a preview plays: its id, the title and subtitle shown with it, the address of a
     * video that plays in place (an ad banner's) with the banner module it belongs to, and the
     * feed parameters its reports carry.
     */
    public static class PreviewData {
        public String videoId;
        public String title;
        public String subTitle;
        public String videoUrl;
        public String fdParams;
        public ChannelIndexEntity.DataBean.ModuleDataBean moduleData;

        public PreviewData(String videoId, String title, String subTitle) {
            this.videoId = videoId;
            this.title = title;
            this.subTitle = subTitle;
        }
    }
}
