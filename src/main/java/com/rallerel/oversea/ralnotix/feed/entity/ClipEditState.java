/*
 * Holds the mutable state of one clip-editing session: the clip list, the chosen clip and its
 * index, and a preview window made of a start and an end value. reset clears both flags and sets
 * the index and window to -1, which hasPreview then reports as no preview. reset leaves clips and
 * selectedClip as they are.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import java.util.List;

import app.util7.Logger2;

public class ClipEditState {

    public boolean enabled;
    public boolean modified;
    public int selectedIndex;
    public List<com.rallerel.oversea.ralnotix.clip.video.data.VideoClip> clips;
    public com.rallerel.oversea.ralnotix.clip.video.data.VideoClip selectedClip;
    public int previewStart;
    public int previewEnd;

    public com.rallerel.oversea.ralnotix.clip.video.data.VideoClip getSelectedClip() {
        return selectedClip;
    }

    /**
     * Clamps to 0 when the end is before the start. For example, start 5000 and end 3000 give 0,
     * and after reset both are -1, which also gives 0.
     */
    public int getPreviewDuration() {
        int duration = previewEnd - previewStart;
        return duration < 0 ? 0 : duration;
    }

    public int getPreviewEnd() {
        return previewEnd;
    }

    public int getPreviewStart() {
        return previewStart;
    }

    public boolean hasPreview() {
        return previewStart >= 0;
    }

    public void reset() {
        enabled = false;
        modified = false;
        selectedIndex = -1;
        previewStart = -1;
        previewEnd = -1;
    }

    public void setPreviewTime(int previewStart, int previewEndTime) {
        this.previewStart = previewStart;
        this.previewEnd = previewEndTime;
        Logger2.debug("testpreview","setPreviewTime:"+previewStart+",previewEndTime:"+previewEndTime);
    }

}
