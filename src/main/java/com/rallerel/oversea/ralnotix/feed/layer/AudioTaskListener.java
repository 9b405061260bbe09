/*
 * Callback for a lyric task that has not loaded yet; success hands the task to the layer's
 * setLrcData, and failure passes null so the empty-lyrics text is shown.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.player.PlayerCallback;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;

public class AudioTaskListener implements PlayerCallback {
    public final AudioLyricsLayer layer;

    /**
     * Kept because onSuccess gets no arguments and must still pass the task on.
     */
    public final SuperAudioTask val$mAudioTask;

    public AudioTaskListener(AudioLyricsLayer audioLyricsLayer, SuperAudioTask superAudioTask) {
        this.layer = audioLyricsLayer;
        this.val$mAudioTask = superAudioTask;
    }


    @Override
    public void onFailed() {
        AudioLyricsLayer.invokeSetLrcData(this.layer, null);
    }


    @Override
    public void onSuccess() {
        AudioLyricsLayer.invokeSetLrcData(layer, this.val$mAudioTask);
    }

}
