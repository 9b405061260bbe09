/*
 * Adds an audio control view to a feed item's container and connects it to a per-item event store
 * and beacon sender, but only when the item has a music id. Data flows in through the store: tick,
 * status and buffer-loading values reach three observers, which push progress, the play icon and
 * the loading state into the view. User input flows out: a click toggles playback through
 * CornPlayMusicManager and posts a beacon event, and seeks are handled by
 * AudioControlSeekListener. attach must run before bindData, and onViewRecycled removes the
 * observers that bindData registered. The static accessors give the companion listener and
 * observer classes access to the layer's fields.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.brightness.ViewHelper;
import com.rallerel.imgo.nightmode.view.ThrottleExemptListener;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.AudioControlView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.AudioMessage;

/**
 * FeedList的音频控制Layer
 *
 */
public class AudioControlLayer extends BaseFeedLayer {

    public static final String TAG = "AudioControlLayer";
    /**
     * Assigned in attach. bindData uses it without a null check, but the other callbacks check it.
     */
    public AudioControlView controlView;
    public FeedItem feedItem;
    public int position;

    /**
     * Holds whatever initTracker returned for the bound item. When it is null, no observers are
     * registered and none are removed.
     */
    public Store eventBus;
    /**
     * Set to null for items without a music id. onPlayClick and the seek listener check it first,
     * so clicks and seeks then do nothing.
     */
    public BeaconSender<AudioMessage> eventEmitter;

    /**
     * These accessors are how AudioControlSeekListener and AudioControlStatusObserver read the
     * layer's current state through their stored reference.
     */
    public static int positionOf(AudioControlLayer layer) {
        return layer.position;
    }

    public static AudioControlView controlViewOf(AudioControlLayer layer) {
        return layer.controlView;
    }

    public static BeaconSender beaconSenderOf(AudioControlLayer layer) {
        return layer.eventEmitter;
    }

    public static FeedItem feedItemOf(AudioControlLayer layer) {
        return layer.feedItem;
    }


    @Override
    public void attach(ViewGroup container) {
        // 创建视图结构并掉添加到container
        View rootView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.ralnotix_audio_feed_control_layer, container, false);
        ViewHelper.addViewSafely(container, rootView);
        // The root is inflated with attachToRoot false and then added explicitly, so this lookup
        // has to be done on rootView.
        controlView = rootView.findViewById(R.id.control_view);
    }

    @WithTryCatchRuntime
    @Override
    public void bindData(int position, FeedItem feedItem) {
        super.bindData(position, feedItem);
        // 检查是否需要显示控制按钮
        if (isEmptyMusic(feedItem)) {
            eventEmitter = null;
            return;
        } else {
            this.feedItem = feedItem;
            this.position = position;
        }
        // Listeners and observers are only set up for items that have a music id; an empty item
        // clears the emitter and returns before this, keeping the other earlier bindings.
        controlView.setOnAudioSeekBarChangeListener(seekBarListener);
        eventBus = initTracker(feedItem);
        eventEmitter = subscribeBeacon(feedItem);
        if (eventBus != null) {
            Log.v("xxxxxxx", eventBus.toString() + "添加观察者----" + this.feedItem.getMusicItem().musicName + "---" + this.feedItem.getMusicItem().musicId);
            // These keys and observer instances must match the removeObserver calls in
            // onViewRecycled exactly, or the observers stay registered on the store.
            eventBus.observe("video_tick_event", tickObserver);
            eventBus.observe("video_status_event", statusObserver);
            eventBus.observe("audio_buffer_loading", loadingObserver);
        }
        // The cast turns the method reference into a ThrottleExemptListener before it is passed to
        // setOnClickListener.
        controlView.setOnClickListener((ThrottleExemptListener) this::onPlayClick);
    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    /**
     * Only resets the view. The store observers stay registered until onViewRecycled.
     */
    @Override
    public void detach() {
        if (controlView != null) {
            controlView.reset();
        }
    }

    @Override
    public String observerType() {
        return "type_layer_control";
    }

    @Override
    public void onChanged(AudioMessage data) {

    }

    @Override
    public void onViewDetachedFromWindow() {
        if (controlView != null) {
            controlView.reset();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (eventBus != null) {
            // Reads feedItem's music item. This relies on bindData having stored a non-empty item
            // whenever eventBus is non-null.
            Log.v("xxxxxxx", eventBus.toString() + "移除观察者----" + feedItem.getMusicItem().musicName + "---" + feedItem.getMusicItem().musicId);
            eventBus.removeObserver("video_tick_event", tickObserver);
            eventBus.removeObserver("video_status_event", statusObserver);
            eventBus.removeObserver("audio_buffer_loading", loadingObserver);
        }
        if (controlView != null) {
            controlView.onDestroy();
        }
    }

    public final boolean isEmptyMusic(FeedItem feedItem) {
        return feedItem == null || feedItem.getMusicItem() == null || TextUtils.isEmpty(feedItem.getMusicItem().musicId);
    }

    public final Observer2<FrameBounds> tickObserver = bounds -> {
        onProgressUpdate(bounds);
    };

    /**
     * Delegates to AudioControlStatusObserver, which updates the icon only when this layer's
     * position is the selected index.
     */
    public final Observer2<Integer> statusObserver = new AudioControlStatusObserver(this);

    public final Observer2<Boolean> loadingObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLoading) {
            // A null loading value is ignored, so the view keeps its last loading state.
            if (isLoading != null && controlView != null) {
                controlView.showLoadingOrNot(isLoading);
            }
        }
    };


    public final AudioControlView.AudioSeekListener seekBarListener = new AudioControlSeekListener(this);

    /**
     * The frame's left and right values are passed straight through as the two progress arguments
     * of updateVideoProgress.
     */
    public final void onProgressUpdate(FrameBounds bounds) {
        if (bounds != null && controlView != null) {
            controlView.updateVideoProgress(bounds.left, bounds.right);
        }
    }


    public final void onPlayClick(View view) {
        if (eventEmitter != null) {
            // The report runs before playOrPause, so the status it reads is the one stored before
            // the toggle call.
            playOrPauseReport();
            CornPlayMusicManager.getInstance().playOrPause();
            eventEmitter.post(BeaconBuilder.create(AudioMessage.class, "play_click_to_event").build());
        }
    }

    @WithTryCatchRuntime
    private void playOrPauseReport() {
        String action = "";
        // Status 2 maps to action "1" and status 3 to "0"; any other value, 0 included, skips
        // reporting. For example, status 2 produces an item tag ending in "&status=1".
        int status = eventBus.getIntOrZero("video_status_event");
        if (status == 2) {
            action = "1";
        } else if (status == 3) {
            action = "0";
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        final String itemTag = getItemTag(feedItem) + "&status=" + action;
        // Event "10" goes to RalnotixReporter while the fragment is visible, and to
        // MusicClipReporter otherwise.
        if (isFragmentVisible()) {
            RalnotixReporter.reportFeedEventWith("10", feedItem, itemTag);
        } else {
            MusicClipReporter.reportClick("10", feedItem, itemTag);
        }
    }

}
