package com.rallerel.oversea.ralnotix.clip.video.data;

import video.model.PlayerSourceInfo;

/**
 * Player source info plus the last load error, its code and sub-code.
 */
public class VideoClipLoadState extends PlayerSourceInfo {
    public Throwable error;
    public int errorCode;
    public int subCode;
}
