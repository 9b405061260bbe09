/*
 * Forwards AudioControlView seek-bar callbacks to the owning AudioControlLayer. It reads the
 * layer's beacon sender and feed item through the static accessors on every call, so it always
 * sees the current binding. Visibility changes post a boolean event. A seek posts the progress
 * value, reports event "14", and may then seek the music manager.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.AudioControlView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import player.message.AudioMessage;

class AudioControlSeekListener implements AudioControlView.AudioSeekListener {
    public final AudioControlLayer this$0;

    public AudioControlSeekListener(AudioControlLayer this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPreviewHiddenChanged(boolean visible) {
        if (AudioControlLayer.beaconSenderOf(this.this$0) != null) {
            AudioControlLayer.beaconSenderOf(this.this$0).post(BeaconBuilder.create(AudioMessage.class, "message_layer_visible_event").withBoolean(visible).build());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void doSeekTo(int progress) {
        if (AudioControlLayer.beaconSenderOf(this.this$0) != null) {
            AudioControlLayer.beaconSenderOf(this.this$0).post(BeaconBuilder.create(AudioMessage.class, "audio_seek_to_event").withInt(progress).build());
        }
        String itemTag = this.this$0.getItemTag(AudioControlLayer.feedItemOf(this.this$0));
        // When the fragment is visible, the feed report is sent and the method returns here.
        // CornPlayMusicManager.seek runs only in the other branch, after the MusicClipReporter
        // call.
        if (this.this$0.isFragmentVisible()) {
            RalnotixReporter.reportFeedEventWith("14", AudioControlLayer.feedItemOf(this.this$0), itemTag);
            return;
        }
        MusicClipReporter.reportClick("14", AudioControlLayer.feedItemOf(this.this$0), itemTag);
        CornPlayMusicManager.getInstance().seek(progress);
    }
}
