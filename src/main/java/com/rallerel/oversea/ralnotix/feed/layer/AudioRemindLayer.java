/*
 * Adds a clickable reminder view to an audio feed item and shows or hides it as play status values
 * arrive from a per-item store. bindData subscribes the status observer under
 * "video_status_event", and onDestroy removes it again. Clicking the view asks for playback to
 * restart: through the item's beacon when the fragment is visible, otherwise through the feed
 * fragment's state observable. Each status event also checks whether to show a one-time
 * mobile-network toast, using a flag kept in the app-wide moon box.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.brightness.ViewHelper;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.AudioMessage;

public class AudioRemindLayer extends BaseFeedLayer {


    public View layoutView;
    public Store moonBoxChannel;
    /**
     * Kept in a final field so that observe and removeObserver get the same object; each
     * evaluation of a method reference creates a new one.
     */
    public final Observer2<Integer> playStatusObserver = this::observerPlayStatus;

    private void initView(View view) {
        // layoutView is set only here, so status events that arrive before attach find it null and
        // setViewVisible ignores them.
        layoutView = view.findViewById(AppResources.IdRes2.layout_empty);
        layoutView.setOnClickListener(this::onLayoutClicked);
    }

    @Override
    public String observerType() {
        return "type_audio_remind";
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem data) {
        super.bindData(itemPosition, data);
        // Items without a music item get no beacon or store subscription, and beaconListener and
        // moonBoxChannel keep whatever values they had before.
        if (data != null && data.getMusicItem() != null) {
            beaconListener = subscribeBeacon(data);
            moonBoxChannel = initTracker(data);
            moonBoxChannel.observe("video_status_event", playStatusObserver);
        }
    }

    @Override
    public void onScreenOrientationChange(int newOrientation) {

    }

    @Override
    public void onChanged(AudioMessage audioMessage) {

    }

    private void onLayoutClicked(View view) {
        restartPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer only from the store that moonBoxChannel holds at destroy time.
        if (moonBoxChannel != null) {
            moonBoxChannel.removeObserver("video_status_event", playStatusObserver);
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void attach(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(AppResources.LayoutRes2.ralnotix_feed_audio_remind_layout, container, false);
        ViewHelper.addViewSafely(container, view);
        initView(view);
    }

    /**
     * 重新开始音频播放
     */
    public final void restartPlayback() {
        // When the fragment is visible, "restart_play_to_event" goes through the item beacon;
        // otherwise "ACTION_RESTART_PLAY_MUSIC" goes through the fragment state observable; if the
        // chosen channel is null, nothing is sent.
        if (isFragmentVisible()) {
            if (beaconListener != null)
                beaconListener.send(BeaconBuilder.create(AudioMessage.class, "restart_play_to_event").build());
        } else if (feedFragment != null) {
            if (feedFragment.getStateObservable() != null)
                feedFragment.getStateObservable().send(BeaconBuilder.create(AudioMessage.class, "ACTION_RESTART_PLAY_MUSIC").build());
        }

    }


    @WithTryCatchRuntime
    private void observerPlayStatus(Integer playStatus) {
        //展示音频状态提醒图层
        if (moonBoxChannel != null) {
            // Runs on every status event, not only status 4; the stored flag keeps the toast to at
            // most one showing.
            showMobileTipOnce();
            // For example, status 4 makes the layout VISIBLE and any other value makes it GONE.
            setViewVisible(playStatus == 4);
        }
    }

    private void setViewVisible(boolean isVisible) {
        if (layoutView != null)
            layoutView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void showMobileTipOnce() {
        // A missing key reads as Boolean.FALSE, so the first check on a fresh install counts as
        // not shown yet.
        boolean hasShowed = RalnotixMoonBox.getMoonBox().getOr("show_mobile_toast", Boolean.FALSE);
        if (!hasShowed && NetworkUtils.isMobileAvailable()) {
            // The flag is written before the toast, so later calls skip the tip whether or not the
            // toast appears.
            RalnotixMoonBox.getMoonBox().put("show_mobile_toast", true);
            ToastUtils.showCenterResourceToast(AppResources.StringRes2.audio_paly_mobile_tip);
        }
    }
}
