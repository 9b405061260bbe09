package com.rallerel.oversea.channel.dynamic.video;

/**
 * Holds the channel pages' video preview settings for the process. The play config's subscriber
 * (MainAppConfigSubscriber) sets whether previews use the speed optimisation, from the config's
 * decode type.
 */
public class VideoPreviewManager {

    private static final VideoPreviewManager INSTANCE = new VideoPreviewManager();

    private volatile boolean useSpeedOpt;

    public static VideoPreviewManager getInstance() {
        return INSTANCE;
    }

    public void setUseSpeedOpt(boolean useSpeedOpt) {
        this.useSpeedOpt = useSpeedOpt;
    }
}
