/*
 * Builds an audio feed card by stacking up to five layers (player, lyrics, control, remind and
 * message) into the base holder's content container, and fans each holder callback out to them.
 * The constructor creates the layers once through null-guarded create methods. Each layer is
 * attached to the root, given the host, and registered in the shared layers map. The player layer
 * exists only when the host reported playback as active at construction, so every later call
 * checks each layer for null before using it.
 */
package com.rallerel.oversea.ralnotix.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.AudioControlLayer;
import com.rallerel.oversea.ralnotix.feed.layer.AudioLyricsLayer;
import com.rallerel.oversea.ralnotix.feed.layer.AudioMessageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer;
import com.rallerel.oversea.ralnotix.feed.layer.AudioRemindLayer;
import com.rallerel.oversea.ralnotix.feed.layer.BaseFeedLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixAudioHolder extends RalnotixBaseHolder{

    /**
     * Each field stays null until its create method runs; playerLayer can stay null for the
     * holder's whole life.
     */
    public AudioPlayerLayer playerLayer;
    public AudioLyricsLayer lyricsLayer;
    public AudioControlLayer controlLayer;
    public AudioRemindLayer remindLayer;
    public AudioMessageLayer messageLayer;

    public RalnotixAudioHolder(@NonNull View itemView, FeedPlaybackHost fragment) {
        super(itemView, fragment);
        // contentContainer comes from the base holder, which must have set it up before this call,
        // since every layer attaches to it.
        initLayer(contentContainer);
    }

    @WithTryCatchRuntime
    private void initLayer(FrameLayout rootLayout) {
        // The layers attach to the same root in this call order.
        createPlayerLayer(rootLayout);
        createLyricsLayer(rootLayout);
        createControlLayer(rootLayout);
        createRemindLayer(rootLayout);
        createMessageLayer(rootLayout);
    }

    public final void createPlayerLayer(FrameLayout rootLayout) {
        // Within this holder only the constructor path calls this, so if the host is null or
        // playback is inactive at that moment, no player layer is ever made.
        if (playerLayer == null && parentFragment != null && parentFragment.isPlaybackActive()) {
            playerLayer = new AudioPlayerLayer();
            attachLayer(playerLayer, rootLayout, AudioPlayerLayer.class.getName());
        }
    }

    public final void createLyricsLayer(FrameLayout rootLayout) {
        if (lyricsLayer == null) {
            lyricsLayer = new AudioLyricsLayer();
            attachLayer(lyricsLayer, rootLayout, AudioLyricsLayer.class.getName());
        }
    }

    public final void createControlLayer(FrameLayout rootLayout) {
        if (controlLayer == null) {
            controlLayer = new AudioControlLayer();
            attachLayer(controlLayer, rootLayout, AudioControlLayer.class.getName());
        }
    }

    public final void createRemindLayer(FrameLayout rootLayout) {
        if (remindLayer == null) {
            remindLayer = new AudioRemindLayer();
            attachLayer(remindLayer, rootLayout, AudioRemindLayer.class.getName());
        }
    }

    public final void createMessageLayer(FrameLayout rootLayout) {
        if (messageLayer == null) {
            messageLayer = new AudioMessageLayer();
            attachLayer(messageLayer, rootLayout, AudioMessageLayer.class.getName());
        }
    }

    /**
     * Keying the shared map by class name keeps one entry per layer type; a second layer of the
     * same type would replace the first entry.
     */
    public final void attachLayer(BaseFeedLayer layer, ViewGroup rootLayout, String tag) {
        layer.attach(rootLayout);
        layer.setFragment(parentFragment);
        layers.put(tag, layer);
    }

    @Override
    public void onBindItem(int position, FeedItem data) {
        // Layers are bound in the order message, player, lyrics, remind, control, which differs
        // from their creation order; the null checks cover a player layer that was never made.
        if (messageLayer != null) {
            messageLayer.bindData(position, data);
        }
        if (playerLayer != null) {
            playerLayer.bindData(position, data);
        }
        if (lyricsLayer != null) {
            lyricsLayer.bindData(position, data);
        }
        if (remindLayer != null) {
            remindLayer.bindData(position, data);
        }
        if (controlLayer != null) {
            controlLayer.bindData(position, data);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void payShareTriggerChange() {
        // Of this holder's layers, only the message layer is told about share trigger changes.
        if (messageLayer != null) {
            messageLayer.updateShareTrigger();
        }
    }

    @Override
    public void refreshFoldDeviceState(FeedItem data) {
        // The base holder refreshes its own state first, then the lyrics layer; no other audio
        // layer gets this callback.
        super.refreshFoldDeviceState(data);
        if (lyricsLayer != null) {
            lyricsLayer.refreshFoldDeviceState(data);
        }
    }
}
