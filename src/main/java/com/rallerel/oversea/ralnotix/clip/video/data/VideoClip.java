package com.rallerel.oversea.ralnotix.clip.video.data;

/**
 * One clip of a video in the clip editor: the clips of an edit and the selected one are kept by
 * {@link com.rallerel.oversea.ralnotix.feed.entity.ClipEditState}.
 */
public class VideoClip {
}
