package com.rallerel.oversea.ralnotix.clip.video.data;

import video.model.PlayerSourceInfo;

/**
 * Player source info plus the last load error, stage and count.
 */
public class VideoClipLoadState extends PlayerSourceInfo {
    public Throwable loadError;
    public int loadStage;
    public int loadCount;
}
