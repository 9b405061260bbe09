/*
 * Shows the lyrics view of an audio feed item: a round cover image, a blurred background made from
 * the same cover, a scrolling lyric view and an effect animation. bindData subscribes to a
 * per-item store, so each tick moves the lyric view to the tick's left value and each status
 * change starts, resumes or stops the effect animation. Lyrics are loaded only when the layer is
 * selected, either at once or later through AudioTaskListener. A shared ACTION_PLAY_VIEW_ANIMATION
 * flag drives a 300 ms animation that changes the root height by 256 dp and re-weights three child
 * heights, and restoreAnimationView applies the same end states without animating.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.music.effect.EffectAnimManager;
import com.rallerel.oversea.ralnotix.clip.music.effect.EffectAnimView;
import com.rallerel.oversea.ralnotix.clip.music.widget.LrcView;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import app.core.AppContext;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.brightness.ViewHelper;
import player.message.AudioMessage;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;

import java.util.ArrayList;

/**
 *  歌词
 */
public class AudioLyricsLayer extends BaseFeedLayer  {
    /**
     * Item from the latest bindData; read again on selection to load lyrics and on every tick to
     * record the lyric position.
     */
    public RalnotixFeedItem.FeedItem feedItem;
    public View audioLayout;
    public View headView;
    public View bottomView;
    /**
     * Inflated layout root; its FrameLayout height is what the raise and lower animations and
     * restoreAnimationView change.
     */
    public View rootView;

    public ImageView audioImage;
    /**
     * Hidden only while the play status is 4, shown for any other non-null status.
     */
    public View lrcBottomGroup;
    public ImageView musicBgImage;
    //歌词
    public LrcView lrcView;
    //播放动画
    public EffectAnimView effectAnimView;
    //视频进度
    public Store eventBus;
    /**
     * Its bottom margin is scaled to the screen height in setPlayAnimBottomMargin.
     */
    public View playAnimLayout;

    /**
     * Kept as a field so onDestroy can remove the same instance it registered.
     */
    public final Observer2<FrameBounds> videoTickObserver = tickEntity -> {
        updateLrc(tickEntity);
    };
    public final Observer2<Integer> videoStatusObserver = status -> {
        observerPlayStatus(status);
    };

    /**
     * Null values are ignored; true raises the layout and false lowers it.
     */
    public final Observer2<Boolean> playAnimObserver = new Observer2<Boolean>() {
        @Override public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean != null) {
                moveUpVideoAnimation(aBoolean);
            }
        }
    };


    @Override
    public String observerType() {
        return "type_audio_lrc";
    }

    @Override public void attach(ViewGroup container) {
        // Inflated with attachToRoot false so the helper alone adds it to the container.
        View layout = LayoutInflater.from(container.getContext())
                .inflate(AppResources.LayoutRes2.ralnotix_feed_audio_lrc_layout, container, false);
        ViewHelper.addViewSafely(container, layout);
        initView(layout);
    }

    @Override
    public void onChanged(AudioMessage audioMessage) {
    }

    private void initView(View view) {
        rootView = view;
        audioLayout = view.findViewById(AppResources.IdRes2.layout_audio);
        headView = view.findViewById(AppResources.IdRes2.head_view);
        bottomView = view.findViewById(AppResources.IdRes2.bottom_view);
        musicBgImage = view.findViewById(AppResources.IdRes2.iv_music_bg);
        lrcView = view.findViewById(AppResources.IdRes2.lrc_view);
        effectAnimView = view.findViewById(AppResources.IdRes2.iv_play_anim);
        audioImage = view.findViewById(AppResources.IdRes2.im_audio);
        lrcBottomGroup = view.findViewById(AppResources.IdRes2.lrc_bottom_group);
        playAnimLayout = view.findViewById(AppResources.IdRes2.rl_play_anim);
        // Posted rather than applied now, so the margin is set from the view's message queue after
        // initView returns.
        schedulePlayAnimBottomMargin();
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(final int itemPosition, final RalnotixFeedItem.FeedItem data) {
        super.bindData(itemPosition, data);
        this.feedItem = data;
        // Without a music item, no store observers are registered and no images load, but the
        // animation flag observer below is still added.
        if (data != null && data.getMusicItem() != null) {
            // Stored so onDestroy removes the observers from this same store.
            eventBus = initTracker(data);
            eventBus.observe("video_tick_event", videoTickObserver);
            eventBus.observe("video_status_event", videoStatusObserver);

            // One cover URL feeds both the round head image and the blurred background.
            String coverUrl =  getCoverUrl(data.getMusicItem());
            loadHeadImage(coverUrl);
            loadBlurImage(coverUrl);
        }
        if (feedFragment != null) {
            feedFragment.getPlaylistData().observe("ACTION_PLAY_VIEW_ANIMATION", this.playAnimObserver);
        }
    }


    @WithTryCatchRuntime
    private void loadHeadImage(String imgUrl) {
        if (audioImage == null) {
            return;
        }
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setCircle(true)
                .setCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 18f))
                .setPlaceholder(AppResources.Drawable2.bg_audio_image_placeholder_r18)
                .withRetryCount(2)
                .build();
        ImageLoader.load(audioImage, imgUrl, options, null);
    }

    /**
     * Prefers a non-empty album cover, then falls back to the item's own cover URL; a null item
     * gives an empty string.
     */
    public final String getCoverUrl(RalnotixMusicItem data) {
        if (data == null) {
            return "";
        }
        if (data.album != null && !TextUtils.isEmpty(data.album.coverImgUrl)) {
            return data.album.coverImgUrl;
        }
        return data.coverImgUrl;
    }

    @WithTryCatchRuntime
    private void loadBlurImage(String coverImgUrl) {
        if (musicBgImage == null) {
            return;
        }
        // Background is loaded at quality 50, fit-centered, at high priority and without fade
        // animation; the listener only logs the outcome.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withDontAnimate(true)
                .withDiskPolicy(DiskPolicy.SOURCE)
                .withPriority(LoadPriority.HIGH)
                .withFitCenter(true)
                .withQuality(50)
                .build();
        ImageLoader.load(musicBgImage, coverImgUrl, options, new BlurImageLoadListener(this));
    }

    @WithTryCatchRuntime
    private void loadLrcData(RalnotixFeedItem.FeedItem data) {
        // Expects the item to carry a music item; the audio task may still be null, in which case
        // no lyrics are set.
        SuperAudioTask mAudioTask = data.getMusicItem().mAudioTask;
        if (mAudioTask == null) {
            return;
        }
        // A loaded task is shown now; otherwise the callback later calls setLrcData with the task
        // on success or null on failure.
        if (mAudioTask.loaded) {
            setLrcData(mAudioTask);
        } else {
            mAudioTask.setLrcCallback(new AudioTaskListener(this, mAudioTask));
        }
    }

    // Lets the audio task listener reach the private setLrcData.
    public static void invokeSetLrcData(AudioLyricsLayer layer, SuperAudioTask audioTask) {
        layer.setLrcData(audioTask);
    }

    @WithTryCatchRuntime
    private void setLrcData(SuperAudioTask audioTask) {
        if (getLrcView() == null) {
            return;
        }
        // The empty text is set before the data so an empty lyric list is shown with this message.
        String lrcEmtpty = getLrcView().getContext().getString(AppResources.StringRes2.fm_corn_audio_empty_lrc);
        getLrcView().setEmptyLrcText(lrcEmtpty);
        // A null task, as passed on load failure, becomes an empty list.
        getLrcView().setLrcData(audioTask != null ? audioTask.lrcLines : new ArrayList<>());
    }

    /**
     * @param isUp 是否向上移动
     */
    @WithTryCatchRuntime
    private void moveUpVideoAnimation(boolean isUp) {
        if (isFragmentVisible()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        int rootHeight = rootView.getMeasuredHeight();
        if (isUp) {
            // Raising is skipped when the root is already at or below screen height minus 256 dp;
            // e.g. with a 2000 px screen and 256 dp equal to 768 px, a root of 1232 px or less
            // counts as raised.
            if (rootHeight <= CouponScrollUtils.getScreenHeight(isFragmentVisible()) - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256)) {
                return;
            }
        } else {
            // Lowering is skipped only when the root exactly matches the screen height.
            if (rootHeight == CouponScrollUtils.getScreenHeight(isFragmentVisible())) {
                return;
            }
        }

        // Child animators start only if the root animator could be built, so all four run together
        // for 300 ms.
        ValueAnimator rootAnimator = rootViewAnimation( isUp, rootView );
        if (rootAnimator == null) {
            return;
        }
        // Start and end over multiple give percent heights: going up, 46/100 to 23/100 takes the
        // layout from 0.46 to 0.23, and 317/1000 gives 0.317, matching restoreAnimationView.
        ValueAnimator animator1 = headViewAnimation(isUp, audioLayout, 46, 23, 100);
        ValueAnimator animator2 = headViewAnimation(isUp, headView, 317, 100, 1000);
        ValueAnimator animator3 = headViewAnimation(isUp, bottomView, 32, 45, 100);
        rootAnimator.start();
        if (animator1 != null) {
            animator1.start();
        }
        if (animator2 != null) {
            animator2.start();
        }
        if (animator3 != null) {
            animator3.start();
        }
    }

    /**
     * Returns null for a view without ConstraintLayout params; up animates start to end, down end
     * to start, and the listener divides each value by multiple.
     */
    @WithTryCatchRuntime
    private ValueAnimator headViewAnimation(boolean isUp, final View view, int start, int end, final int multiple) {

        if (view == null || !(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return null;
        }

        ValueAnimator valueAnimator;
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (isUp) {
            valueAnimator = ValueAnimator.ofInt(start, end);
        } else {
            valueAnimator = ValueAnimator.ofInt(end, start);
        }

        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new AudioLyricsScaleListener(this, multiple, layoutParams, view));
        return valueAnimator;
    }

    @WithTryCatchRuntime
    private ValueAnimator rootViewAnimation(boolean isUp, View view) {
        if (isFragmentVisible()) {
            return null;
        }
        if (view  == null || !( view.getLayoutParams() instanceof FrameLayout.LayoutParams )) {
            return null;
        }

        ValueAnimator valueAnimator;
        if (isUp) {
            valueAnimator = ValueAnimator.ofInt(CouponScrollUtils.getScreenHeight(isFragmentVisible()), CouponScrollUtils.getScreenHeight(isFragmentVisible()) - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256));
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new AudioLyricsRaiseListener(this, view));
        } else {
            // Lowering starts from the current measured height, so it continues from wherever the
            // root is rather than from the fully raised height.
            valueAnimator = ValueAnimator.ofInt(view.getMeasuredHeight(), CouponScrollUtils.getScreenHeight(isFragmentVisible()));
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new AudioLyricsLowerListener(this, view));
        }
        return valueAnimator;
    }

    /**
     * Snaps the root and the three children to the animation end states; casts rootView params
     * directly, so rootView must be set and sit in a FrameLayout.
     */
    @WithTryCatchRuntime
    private void restoreAnimationView(boolean isUp) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        if (isUp) {
            layoutParams.height = CouponScrollUtils.getScreenHeight(isFragmentVisible()) - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256);
            rootView.setLayoutParams(layoutParams);
            setViewHeightPercent(audioLayout, 0.23f);
            setViewHeightPercent(headView, 0.1f);
            setViewHeightPercent(bottomView, 0.45f);
        } else {
            layoutParams.height = CouponScrollUtils.getScreenHeight(isFragmentVisible());
            rootView.setLayoutParams(layoutParams);
            setViewHeightPercent(audioLayout, 0.46f);
            setViewHeightPercent(headView, 0.317f);
            setViewHeightPercent(bottomView, 0.32f);
        }
    }

    /**
     * Views without ConstraintLayout params are left unchanged.
     */
    public final void setViewHeightPercent(View view, float height) {
        if (view == null || !((view.getLayoutParams()) instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.matchConstraintPercentHeight = height;
        view.setLayoutParams(layoutParams);
    }

    @Override public void onScreenOrientationChange(int orientation) {
        if (getLrcView() != null) {
            // Posted so configChange runs from the lyric view's message queue instead of inside
            // the orientation callback.
            getLrcView().post(this::reconfigureLrcViewOnRotate);
        }
    }

    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem data) {
        Logger2.error("AudioLyricsLayer", "refreshFoldDeviceState");
        if (getLrcView() != null) {
            getLrcView().post(this::reconfigureLrcView);
        }
        schedulePlayAnimBottomMargin();
    }

    public final void reconfigureLrcViewOnRotate() {
        getLrcView().configChange();
    }

    public final void reconfigureLrcView() {
        getLrcView().configChange();
    }

    public final void schedulePlayAnimBottomMargin() {
        if (rootView == null) {
            return;
        }
        rootView.post(this::safeSetPlayAnimBottomMargin);
    }

    public final void safeSetPlayAnimBottomMargin() {
        try {
            setPlayAnimBottomMargin();
        } catch (Exception e) {
            UeecReporterUtil.reportAppCrash(e.getMessage());
        }
    }

    @WithTryCatchRuntime
    private void setPlayAnimBottomMargin() {
        if (playAnimLayout == null) {
            return;
        }
        int bottomMargin = (int) scaleToScreen(playAnimLayout.getContext(), 100);
        ConstraintLayout.LayoutParams lt = (ConstraintLayout.LayoutParams) playAnimLayout.getLayoutParams();
        lt.bottomMargin = bottomMargin;
        playAnimLayout.setLayoutParams(lt);
    }

    /**
     * Scales size in proportion to screen height over 812: on a 1624 px tall screen, 100 gives 200
     * px.
     */
    public final float scaleToScreen(Context context, int size) {
        return ScreenUtil.getScreenHeight(context) * (1.0f * size / 812f);
    }

    public LrcView getLrcView() {
        return lrcView;
    }

    @WithTryCatchRuntime
    private void updateEffectAnim(boolean autoPlay) {
        // Picks a random downloaded effect; when none exists or its path is empty, the animation
        // is left as it was.
        DownloadInfo task = EffectAnimManager.getInstance().getRandomEffectFile();
        if (task == null || TextUtils.isEmpty(task.filePath)) {
            Logger2.error("zlcTest", "filePath为空");
            return;
        }
        // Reset before loading so frames from an earlier effect are cleared.
        effectAnimView.reset();
        effectAnimView.loadAnimFiles(task.filePath);
        if (autoPlay) {
            effectAnimView.startAnim();
        } else {
            effectAnimView.showFirstFrame();
        }
    }

    @WithTryCatchRuntime
    private void updateLrc(FrameBounds tickEntity) {
        if (getLrcView() == null || tickEntity == null) {
            return;
        }
        // The tick's left value is used as the lyric time and also stored on the music item, so
        // the item keeps the last lyric position.
        getLrcView().updateTime(tickEntity.left);
        if (this.feedItem != null && this.feedItem.getMusicItem() != null) {
            this.feedItem.getMusicItem().lrcPosition = tickEntity.left;
        }
    }

    @WithTryCatchRuntime
    private void observerPlayStatus(Integer playStatus) {
        if (effectAnimView != null) {
            // Status 2 loads and starts a random effect when no frames are loaded yet, else
            // resumes; 0, 3 and 4 stop it; other values leave it running or stopped as it is.
            if (playStatus == 2) {
                if (effectAnimView.hasNoFrames()) {
                    updateEffectAnim(true);
                } else {
                    effectAnimView.resumeAnim();
                }
            } else if (playStatus == 3 || playStatus == 0 || playStatus == 4) {
                effectAnimView.stopAnim();
            }
        }
        if (lrcBottomGroup != null && playStatus != null ) {
            if (playStatus == 4) {
                lrcBottomGroup.setVisibility(View.GONE);
            } else {
                lrcBottomGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLayerSelected() {
        // Lyrics are loaded here rather than in bindData, so only the selected layer fetches them.
        super.onLayerSelected();
        if (this.feedItem != null) {
            loadLrcData(this.feedItem);
        }
        if (feedFragment!= null) {
            // A missing flag reads as false, so the lowered layout is restored by default.
            final Boolean playViewState = feedFragment.getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", false);
            if (playViewState) {
                restoreAnimationView(true);
            } else {
                restoreAnimationView(false);
            }
        }
    }

    public void resetLrcView() {
        if (getLrcView() != null) {
            getLrcView().reset();
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
    }

    @Override public void detach() {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Stops and clears the effect, resets the lyrics and drops the animation flag observer;
        // the store observers stay until onDestroy.
        if (effectAnimView != null) {
            effectAnimView.stopAnim();
            effectAnimView.reset();
        }

        resetLrcView();
        if (feedFragment != null) {
            feedFragment.getPlaylistData().removeObserver("ACTION_PLAY_VIEW_ANIMATION", playAnimObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            eventBus.removeObserver("video_tick_event", videoTickObserver);
            eventBus.removeObserver("video_status_event", videoStatusObserver);
        }
    }
}
