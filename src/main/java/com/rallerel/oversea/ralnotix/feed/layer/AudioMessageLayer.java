/*
 * Renders the audio card for a music feed item and wires its clicks, reports and visibility.
 * attach inflates the layout, looks up the views and creates the share helper; it must run before
 * bindData, which uses those fields without null checks. bindData stores the item and position
 * and, when a music item exists, subscribes a tracker, sets click listeners and fills cover, name
 * and author text. A banner click opens an internal URL and a bottom-layout click opens an audio
 * list dialog; each sends an event code to RalnotixReporter when isFragmentVisible() is true, or
 * to MusicClipReporter otherwise. Visibility comes from AudioMessage events and onLayerSelected,
 * both through setLayerVisible.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.video.report.MusicClipReporter;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.pop.RalnotixAudioListDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.AudioMessage;
import player.message.RalnotixMessage;
import scheme.dispatch.SchemeOpener;
import starter.StarterService;
import app.brightness.ViewHelper;

import java.net.URLEncoder;

public class AudioMessageLayer extends BaseFeedLayer implements RalnotixAudioListDialog.Callback2 {
    public static final String DIALOG_TAG = "RalnotixAudioListDialog";

    public View bottomLayout;
    public View audioSquareLayout;
    public TextView audioSquareTips;
    public ImageView audioItemImage;
    public TextView audioNameText;
    public TextView audioAuthorText;
    public LinearLayout videoShareLayout;
    public FeedItem feedItem;

    public Group bottomGroup;

    public Store eventBus;
    /**
     * Kept as one final instance so that the observer registered in bindData is the same object
     * removed in onDestroy.
     */
    public final Observer2<Integer> videoStatusObserver = integer -> onVideoStatusChanged(integer);
    public final Observer2<Boolean> visibilityObserver = aBoolean -> applyVisibility(aBoolean);
    public RalnotixPraiseShareHelper praiseShareHelper;

    /**
     * 记录当前位于哪一条展示的数据
     */
    public int position;

    @Override
    public void attach(ViewGroup container) {
        // Inflated with attachToRoot false, so the view is added to the container once, by
        // addViewSafely.
        View rootView = LayoutInflater.from(container.getContext())
            .inflate(AppResources.LayoutRes2.ralnotix_feed_audio_message_layout, container, false);
        ViewHelper.addViewSafely(container, rootView);
        initView(rootView);
        // bindData calls attach on this helper without a null check, so attach must run before any
        // bind.
        praiseShareHelper = new RalnotixPraiseShareHelper(container.getContext(), null, videoShareLayout,
            null , false);
    }

    @Override
    public void detach() {

    }

    @Override
    public String observerType() {
        return "type_audio_message";
    }

    @Override
    public void onChanged(AudioMessage message) {
        // A null message is ignored; only the "message_layer_visible_event" action is handled, and
        // its boolean value shows or hides the layer.
        if (message == null) {
            return;
        }
        if ("message_layer_visible_event".equals(message.mAction)) {
            boolean visible = message.mBooleanValue;
            setLayerVisible(visible);
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void pausePlayer() {
        if (feedFragment != null) {
            // Looks up the player view for the bound position and pauses it only while it is
            // playing, so an idle player is left alone.
            SuperPlayerView player = feedFragment.getPlayerManager().obtainPlayerView(position);
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    public FrameBounds getPlayingInfo() {
        if (eventBus != null) {
            // Returns the last value stored under "video_tick_event"; it stays null while no item
            // with a music item has been bound, because eventBus is set only then.
            return (FrameBounds) eventBus.get("video_tick_event");
        }
        return null;
    }

    @WithTryCatchRuntime
    @Override
    public void bindData(int itemPosition, FeedItem data) {
        super.bindData(itemPosition, data);
        this.position = itemPosition;
        this.feedItem = data;
        // Only items with a music item get a tracker, click listeners and filled views; the share
        // helper is attached for every item.
        if (data.getMusicItem() != null) {
            beaconListener = subscribeBeacon(data);
            eventBus = initTracker(data);
            eventBus.observe("video_status_event", videoStatusObserver);
            bindClickListeners(data, itemPosition);
            handleAudioData(data);
        }
        praiseShareHelper.attach(data);
    }

    @WithTryCatchRuntime
    public void updateShareTrigger() {
        // Any Throwable from the helper is rethrown through sneakyThrow, so checked exceptions
        // escape without a throws clause.
        try {
            if (null != praiseShareHelper) {
                praiseShareHelper.setShareData();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    public final void onVideoStatusChanged(Integer status) {
    }

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        // Selecting the layer always shows it, then resets the share helper's state.
        setLayerVisible(true);
        if (praiseShareHelper != null) {
            praiseShareHelper.reset();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStart() {
        super.onStart();
        if (null != praiseShareHelper) {
            praiseShareHelper.onStart();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        if (null != praiseShareHelper) {
            praiseShareHelper.onResume();
        }
    }

    @Override
    public void dismiss() {

        if (isFragmentVisible()) {

        } else {
            // Clears the flag that showRalnotixAudioListDialog sets to true when the dialog opens
            // outside the main fragment.
            feedFragment.getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", false);
        }
    }

    public final boolean hasJumpInfo() {
        // Both jumpText and jumpUrl must be non-empty; for example, jumpText "More" with an empty
        // jumpUrl returns false and the banner stays hidden.
        if (feedItem != null && feedItem.getMusicItem() != null && feedItem.getMusicItem().moreInfo != null) {
            RalnotixMusicItem.AudioSquareInfo audioSquareInfo = feedItem.getMusicItem().moreInfo;
            return !TextUtils.isEmpty(audioSquareInfo.jumpText) && !TextUtils.isEmpty(audioSquareInfo.jumpUrl);
        }
        return false;
    }

    public final void setLayerVisible(boolean visible) {
        if (bottomGroup != null) {
            bottomGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (audioSquareLayout != null) {
            // The banner needs the layer to be visible and jump info to exist; hiding the layer
            // always hides it.
            audioSquareLayout.setVisibility(visible && hasJumpInfo() ? View.VISIBLE : View.GONE);
        }

    }

    public final void bindClickListeners(FeedItem data, int position) {
        // The lambdas capture this bind's item and position, so a click acts on the data bound
        // when the listeners were set.
        audioSquareLayout.setOnClickListener(v -> onAudioSquareClick(data, v));
        bottomLayout.setOnClickListener(v -> onAudioListClick(data, position, v));
    }

    public final void onAudioSquareClick(FeedItem data, View v) {
        openAudioSquare(data);
    }

    public final void onAudioListClick(FeedItem data, int position, View v) {
        showRalnotixAudioListDialog(data, position);
    }

    @WithTryCatchRuntime
    private void handleAudioData(FeedItem data) {
        RalnotixMusicItem musicItem = data.getMusicItem();
        if (musicItem != null) {
            // Falls back to an empty tip when moreInfo is missing.
            audioSquareTips.setText(musicItem.moreInfo != null ? musicItem.moreInfo.jumpText : "");
            audioSquareLayout.setVisibility(hasJumpInfo() ? View.VISIBLE : View.GONE);
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withCrossFade(true)
                .build();
            // The album cover is used first when it is non-empty, through getCoverUrl.
            ImageLoader.load(audioItemImage, getCoverUrl(musicItem), options, null);

            audioNameText.setText(musicItem.musicName);
            // For AUDIO_NORMAL items the author line shows the item's singers; if that is empty it
            // shows the album's singers when an album exists. For example, empty singers with
            // album singers "A" shows "A". Other types show the story text.
            if (data.getItemType() == RalnotixType.AUDIO_NORMAL.getItemType()) {
                if (TextUtils.isEmpty(musicItem.singers)) {
                    RalnotixMusicItem.AlbumInfo albumInfo = musicItem.album;
                    if (albumInfo != null) {
                        audioAuthorText.setText(albumInfo.singers);
                    } else {
                        audioAuthorText.setText(musicItem.singers);
                    }
                } else {
                    audioAuthorText.setText(musicItem.singers);
                }

            } else {
                audioAuthorText.setText(musicItem.story);
            }
        }
    }

    public final void applyVisibility(Boolean visible) {
        // The value is inverted: null or true hides the layer, and only false shows it.
        setLayerVisible(visible != null && !visible);
    }

    @WithTryCatchRuntime
    private void openAudioSquare(FeedItem data) {
        // The top activity is fetched through the StarterService found at the "/starter/provider"
        // route; with no activity or no jump info, nothing is reported or opened.
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        Activity activity = starterService.getTopActivity();
        if (data == null || data.getMusicItem() == null || data.getMusicItem().moreInfo == null || activity == null) {
            return;
        }

        String from = getItemTag(feedItem);
        if (isFragmentVisible()) {
            // Event code "23" marks a banner click.
            RalnotixReporter.reportFeedEventWith("23", data, from);
        } else {
            MusicClipReporter.reportClick("23", data, from);
        }

        String url = data.getMusicItem().moreInfo.jumpUrl;
        try {
            // The jump URL is URL-encoded as UTF-8 before it is opened; any exception, including
            // one from a null URL, is reported by message rather than thrown.
            SchemeOpener.openInternalUrl(activity, URLEncoder.encode(url, "UTF-8"));
        } catch (Exception e) {
            UeecReporterUtil.reportAppCrash(e.getMessage());
        }

    }

    @WithTryCatchRuntime
    private void showRalnotixAudioListDialog(FeedItem data, int itemPosition) {
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        Activity activity = starterService.getTopActivity();
        // The dialog is shown only on a live activity that is not finishing, and only on a
        // FragmentActivity, because it needs the support fragment manager.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            RalnotixAudioListDialog audioListDialog = new RalnotixAudioListDialog();
            audioListDialog.setParentFragment(feedFragment);
            audioListDialog.setCallback(this);
            // Arguments are set only when data is non-null; they carry the position, the
            // main-fragment flag, the reporter tag and the serialized item.
            if (data != null) {
                Bundle b = new Bundle();
                b.putInt("item_position", itemPosition);
                b.putBoolean("cornu_is_ralnotix_main", isFragmentVisible());
                b.putString("cornu_audio_reporter_param", getItemTag(feedItem));
                b.putSerializable("cornu_audio_feed_item", data);
                audioListDialog.setArguments(b);
            }

            String from = getItemTag(feedItem);
            if (isFragmentVisible()) {
                // Event code "22" marks an audio list click; it is sent before the dialog is
                // shown.
                RalnotixReporter.reportFeedEventWith("22", data, from);
            } else {
                MusicClipReporter.reportClick("22", data, from);
            }
            audioListDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), DIALOG_TAG);
            if (!isFragmentVisible()) {
                // Outside the main fragment this flag is raised while the dialog is open; dismiss
                // sets it back to false.
                feedFragment.getPlaylistData().put("ACTION_PLAY_VIEW_ANIMATION", true);
            }
        }

    }

    @WithTryCatchRuntime
    private void openShare(FeedItem item) throws Throwable {
        // Runs only when the item has share info and the fragment and its state observable exist.
        // It reports code "12", then posts an ACTION_AUDIO_SHARE beacon that carries the share
        // info.
        if (item.getShareInfo() != null && feedFragment != null && feedFragment.getStateObservable() != null) {
            String from = getItemTag(feedItem);
            if (isFragmentVisible()) {
                RalnotixReporter.reportFeedEventWith("12", item, from);
            } else {
                MusicClipReporter.reportClick("12", item, from);
            }
            feedFragment.getStateObservable()
                .post(BeaconBuilder
                    .create(AudioMessage.class, "ACTION_AUDIO_SHARE")
                    .withData(item.getShareInfo())
                    .build());
        }
    }

    private String getCoverUrl(RalnotixMusicItem data) {
        if (data == null) {
            return "";
        }
        // An album cover that is null or empty falls through to the item's own coverImgUrl, which
        // is returned as it stands.
        if (data.album != null && !TextUtils.isEmpty(data.album.coverImgUrl)) {
            return data.album.coverImgUrl;
        } else {
            return data.coverImgUrl;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer instance that bindData registered, then releases the share helper.
        if (eventBus != null) {
            eventBus.removeObserver("video_status_event", videoStatusObserver);
        }
        if (null != praiseShareHelper) {
            praiseShareHelper.release();
        }
    }

    @WithTryCatchRuntime
    private void initView(View rootView) {
        // Each view is found by id in the inflated root; bindData later dereferences these fields
        // directly.
        bottomLayout = rootView.findViewById(AppResources.IdRes2.bottom_layout);

        audioSquareLayout = rootView.findViewById(AppResources.IdRes2.layout_audio_square);
        audioSquareTips = rootView.findViewById(AppResources.IdRes2.tv_audio_square_tips);

        audioItemImage = rootView.findViewById(AppResources.IdRes2.im_audio_item);
        audioNameText = rootView.findViewById(AppResources.IdRes2.tv_audio_name);
        audioAuthorText = rootView.findViewById(AppResources.IdRes2.tv_audio_author);

        videoShareLayout = rootView.findViewById(AppResources.IdRes2.video_share);

        bottomGroup = rootView.findViewById(AppResources.IdRes2.bottom_group);

    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown unwrapped; the RuntimeException
     * return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
