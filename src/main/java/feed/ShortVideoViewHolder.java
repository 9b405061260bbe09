/*
 * Binds one vertical feed item: a cover and controller overlay, an optional blurred background, a
 * breathing logo, and a VideoPlayer whose view is moved into itemStub. The constructor wires taps,
 * long presses and cover actions to the FeedPlayerController. Most of those actions first check
 * login, then pass the current item and position back to the controller and report a click code.
 * bindPlayer attaches the player when this holder's position equals the controller's
 * releaseListeners() value and detaches it otherwise, and attach and detach start or stop the logo
 * animation. Window attach adds the logo, and recycle removes it and clears itemStub.
 */
package feed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.session.global.SessionManager;
import com.mirevio.caltebex.activity.ComplaintActivity;
import com.mirevio.caltebex.activity.CreatorHomePageActivity;
import com.mirevio.caltebex.activity.MultiChannelChinaCultureActivity;
import com.mirevio.caltebex.databinding.CnculShortVideoItemBinding;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.dto.SwipeToCreatorPageEvent;
import com.mirevio.caltebex.player.core.AuthManager;
import com.mirevio.caltebex.player.core.PlayData;
import com.mirevio.caltebex.player.core.PlayerHost;
import com.mirevio.caltebex.player.core.VideoPlayer;
import com.mirevio.caltebex.player.report.PugcReporter;
import com.mirevio.caltebex.share.ShareHelper;
import com.mirevio.caltebex.widget.FeedVideoCoverView;

import app.feed.player.FeedPlayerController;
import app.feed2.BottomSheetLauncher;
import app.feed2.BottomSheetMenu;
import app.feed2.ViewUtils2;
import app.feed2.WatchedVideoCache;
import app.player2.PlayerLogger;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

import caltebex.support.ResourceIds;

import scheme.dispatch.SchemeOpener;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mirevio.tellato.player.core.PlayState;

import jp.wasabeef.glide.transformations.BlurTransformation;

import display.PixelUtils;

/**
 * 沉浸式竖屏流水
 */
public class ShortVideoViewHolder extends FeedViewHolder<CnculShortVideoItemBinding> {

    // 是否展示背景模糊
    public boolean blurBackground = false;
    /**
     * Built lazily by attachLogo and reused on later attaches; onRecycle clears it so the next
     * attach builds a new view.
     */
    public ImageView logoView;
    /**
     * Non-null only while a breathing animation is running; cancelAnimation cancels it and clears
     * it.
     */
    public ObjectAnimator animator;

    public ShortVideoViewHolder(@NonNull CnculShortVideoItemBinding binding, FeedPlayerController listener) {
        super(binding, listener);
        // context comes from the base class; when it is null, no click, long-click or cover
        // listeners are installed.
        if (context == null) {
            return;
        }
        // A tap on the player area toggles the overlay, and a long press opens the action menu and
        // consumes the event, because showActionMenu returns true.
        binding.itemStub.setOnClickListener(this::toggleControls);
        binding.itemStub.setOnLongClickListener((view)-> showActionMenu(listener, view) );

        // Both the remind view and the cover view become control components, so the controller
        // drives them together with the player state.
        binding.videoController.addControlComponent(binding.videoRemindView, true);
        binding.videoController.addControlComponent(binding.videoCoverView, true);

        binding.videoCoverView.setListener(new FeedVideoCoverView.CoverActionListener() {
            @Override
            public void onTitleClick() {
                // Only items with intact-video info open the full player, through an internal URL
                // built from that info's clipId and videoId.
                if (feedItem != null && feedItem.intactVideoInfo != null) {
                    FeedDto.IntactVideo schemeInfo = feedItem.intactVideoInfo;
                    if (context == null) {
                        return;
                    }
                    SchemeOpener.openInternalUrl(context, String.format("omgotv://player?clipId=%s&videoId=%s", schemeInfo.clipId, schemeInfo.videoId));
                    // The report uses the videoItem ids instead, reusing clipId for the plid, cpid
                    // and fpid keys, under click code 21.
                    Map<String, String> obj = new ArrayMap<>(2);
                    obj.put("vid", feedItem.videoItem.videoId);
                    obj.put("plid", feedItem.videoItem.clipId);
                    obj.put("cpid", feedItem.videoItem.clipId);
                    obj.put("fpid", feedItem.videoItem.clipId);
                    Log.d("reportVipEvent", "点击合集入口 : position->21||lob->"+ obj);
                    PugcReporter.reportUgcClick(21, obj);
                }

            }

            @Override
            public void onFullscreenClick() {
                listener.enterFullscreen();
            }

            @Override
            public void onFollowClick() {
                if (context == null) {
                    return;
                }
                // In auto-play mode a follow tap only calls onHide and opens nothing.
                if (listener.isAutoPlay()) {
                    listener.onHide();
                    return;
                }
                // A logged-out user gets the default login prompt and a login report event instead
                // of the action; the same gate guards follow, keep, like, report and uninterested.
                if (!SessionManager.isLoggedIn()) {
                    LoginEntry.showLoginDefault();
                    listener.reportPlayEvent("event", "拉起登录", "");
                    return;
                }
                try {
                    // The watched flag is 1 when the video id is in the watched cache and 0
                    // otherwise. It is used only when the creator page is started directly. Inside
                    // the multi-channel activity, an event is posted to switch pages instead. Any
                    // exception is reported with its message rather than thrown.
                    int isWatchedInt = WatchedVideoCache.INSTANCE.isWatched(feedItem.videoItem.videoId) ? 1 : 0;
                    if (context instanceof MultiChannelChinaCultureActivity) {
                        EventBus.get(SwipeToCreatorPageEvent.class).post(new SwipeToCreatorPageEvent());
                    } else {
                        CreatorHomePageActivity.startWithUploadInfo(context, feedItem.uploadInfo, isWatchedInt);
                    }
                } catch (Exception e) {
                    listener.reportPlayEvent("event", "跳转达人详情页出错", e.getLocalizedMessage());
                }
            }

            @Override
            public void onShareClick() {
                if (context == null || feedItem == null || feedItem.videoItem == null) {
                    return;
                }
                // Sharing needs a live Activity; if the context is not an Activity, or is
                // finishing or destroyed, the tap is ignored.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
                String clipId = feedItem.videoItem.clipId;
                String videoId = feedItem.videoItem.videoId;
                // Click code 8 is reported only when showShareDialog returns true.
                if (!ShareHelper.showShareDialog(context, feedItem.videoItem.externalUrl, videoId, clipId)) {
                    return;
                }
                Map<String, String> obj = new ArrayMap<>(2);
                obj.put("vid", videoId);
                obj.put("plid", clipId);
                PugcReporter.reportUgcClick(8, obj);
            }

            @Override
            public void onFollowLongClick() {
                if (feedItem != null && feedItem.uploadInfo != null) {
                    if (!SessionManager.isLoggedIn()) {
                        LoginEntry.showLoginDefault();
                        listener.reportPlayEvent("event", "拉起登录", "");
                        return;
                    }
                    FeedDto.UploadInfo uploadInfo = feedItem.uploadInfo;
                    // The flag is true when followStatus is 0 or below: 0 gives true, and 1 gives
                    // false.
                    listener.onItemStart(feedItem, getCurrentPosition(), uploadInfo.followStatus <= 0);
                }
            }

            @Override
            public void onKeepClick() {
                if (feedItem != null && feedItem.keepInfo != null) {
                    if (!SessionManager.isLoggedIn()) {
                        LoginEntry.showLoginDefault();
                        listener.reportPlayEvent("event", "拉起登录", "");
                        return;
                    }
                    // Passes the inverse of the current keep status, so a kept item (true) sends
                    // false.
                    listener.onItemSeek(feedItem, getCurrentPosition(), !feedItem.keepInfo.status);
                }
            }

            @Override
            public void onCaptionsClick() {
                if (feedItem != null) {
                    // Needs no login; the controller gets the position and the item.
                    listener.onItemChanged(getCurrentPosition(), feedItem);
                }
            }

            @Override
            public void onLikeClick() {
                if (feedItem != null && feedItem.likeInfo != null) {
                    if (!SessionManager.isLoggedIn()) {
                        LoginEntry.showLoginDefault();
                        listener.reportPlayEvent("event", "拉起登录", "");
                        return;
                    }
                    FeedDto.LikeInfo likeInfo = feedItem.likeInfo;
                    // Same rule as follow: likeInfo.status 0 or below sends true, and a positive
                    // status sends false.
                    listener.onItemPrepare(feedItem, getCurrentPosition(), likeInfo.status <= 0);
                }
            }

        });
    }

    private void toggleControls(View view) {
        // The tap reaches itemStub, which holds the player view, and the overlay visibility is
        // flipped through the control wrapper.
        binding.videoController.getControlWrapper().toggleShowState();
    }

    @Override
    public void setFeedItem(FeedDto.FeedItem feedItem, Object payLoad) {
        super.setFeedItem(feedItem, payLoad);
    }

    @Override
    public void onViewAttachedToWindow() {
        CnculShortVideoItemBinding binding = this.binding;
        // The logo is added to the root on every window attach, reusing the existing logo view
        // when one is kept.
        attachLogo(binding.getRoot());
    }

    @Override
    public void onViewDetachedFromWindow() {
        // Stops the breathing effect off screen; the logo view itself stays until recycle.
        cancelAnimation();
    }

    // 当 recyclerView ViewHolder回收时回调
    @Override
    public void onRecycle() {
        // Clears itemStub, including the player view added by bindPlayer, so this recycled holder
        // no longer hosts it.
        binding.itemStub.removeAllViews();
        ViewUtils2.removeFromParent(logoView);
        logoView = null;
        Log.d("onRecycled", "viewHolder 发生回收事件:" + hashCode());

        binding.videoCoverView.releaseLayouts();
    }


    // 协议：必须与 itemStub 控件绑定
    public void bindPlayer(VideoPlayer player) {
        // A null player is ignored. Every later step runs inside a catch-all, so anything that
        // throws is printed and the remaining steps are skipped.
        if (player == null) {
            return;
        }
        try {
            PlayerLogger.logDebug("FeedHolder", "bindPlayer: " +
                    ", videoId = " + ((feedItem != null) ? feedItem.videoItem.videoId : "null") +
                    ", playerPosition = " + getCurrentPosition() +
                    ", isSetPath = " + player.isDetached() +
                    ", isSurfacePrepared = " + player.isSurfacePrepared() +
                    ", isAvPrepared = " + player.hasVideoSurface() +
                    ", isPrepared = " + player.isPrepared());

            final CnculShortVideoItemBinding binding = this.binding;

            // 根据屏幕模式为播放器下方留出位置
            ((ViewGroup.MarginLayoutParams)binding.itemStub.getLayoutParams()).bottomMargin
                    = computeBottomMargin(feedItem.videoItem.screenMode);

            // The player view moves into itemStub first; only then is it attached or detached,
            // depending on whether this holder's position equals releaseListeners().
            ViewUtils2.addToParent(binding.itemStub, player.getView());
            if (getCurrentPosition() == listener.releaseListeners()) {
                attachPlayer(player);
            }
            else {
                detachPlayer(player);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the player state in this order: an error state is re-applied as is; a player that is
     * not detached gets state 1002 and onItemPlay with the layout position; a detached player with
     * a prepared surface gets state 1003 if it is playing, and start() otherwise; a prepared
     * player gets 1002 and re-attaches its render view. If none of these match, only the logo,
     * controller and on-screen flag change.
     */
    public final void attachPlayer(VideoPlayer player) {
        startLogoAnimation();
        player.setVideoController(binding.videoController);
        player.setOffScreenStatus(false);
        if (player.isError()) {
            player.setPlayState(player.getPlayState());
        }
        else if (!player.isDetached()){
            // 开始播放了。
            player.setPlayState(PlayState.of(1002, true));
            if (feedItem != null) {
                listener.onItemPlay(feedItem, getLayoutPosition(), true);
            }
        }
        else if (player.isSurfacePrepared()) { // surface 已经准备好了
            if (player.isPlaying()) {
                player.setPlayState(PlayState.of(1003));
            }
            else {
                player.start();
            }
        }
        else if (player.isPrepared()) {
            player.setPlayState(PlayState.of(1002, true));
            // 重新附着renderView。
            player.attachRenderView();
        }
    }

    /**
     * Marks the player off screen and stops the logo. A playing player gets pause reason 0, and a
     * paused one gets state 1004 with 0. The controller is still set afterwards, so this holder's
     * overlay stays linked to the player.
     */
    public final void detachPlayer(VideoPlayer player) {
        cancelAnimation();

        player.setOffScreenStatus(true);
        if (player.isPlaying()) {
            player.setPauseReason(0);
        }
        else if (player.isPaused()) {
            // 将按钮标记为已经暂停的样式
            player.setPlayState(PlayState.of(1004, 0));
        }

        player.setVideoController(binding.videoController);
    }

    // screenMode 为 0 时底部留出 65dp
    public final int computeBottomMargin(int screenMode) {
        // bindPlayer uses this value for itemStub's bottom margin; every screenMode other than 0
        // gives 0 px.
        return screenMode == 0 ? PixelUtils.dpToPx(65) : 0;
    }

    // 加载背景模糊图
    public final void loadBlurBackground(FeedDto.FeedItem feedItem) {
        if (context == null) {
            return;
        }
        // blurBackground defaults to false, so nothing loads unless a caller sets it before bind.
        if (!blurBackground) {
            return;
        }
        // Only the H screen mode loads the vertical image through Glide, with a blur of radius 25
        // and sampling 2. Other modes set resource 0, which clears the image, so a reused holder
        // shows no earlier blur.
        if (feedItem.videoItem.screenMode == FeedDto.VideoItem.ScreenModeSpec.H.value) {
            String imgUrl = feedItem.videoItem.imgVUrl;
            Glide.with(context)
                    .load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                    .into(binding.ivBgBlur);
        } else {
            binding.ivBgBlur.setImageResource(0);
        }
    }

    @Override
    public void bind(FeedDto.FeedItem feedItem, int position) {
        // The base bind runs before the blur, remind and cover updates.
        super.bind(feedItem, position);
        loadBlurBackground(feedItem);

        CnculShortVideoItemBinding binding = this.binding;
        // Hidden on each bind so a reminder from the previous item does not carry over.
        ViewUtils2.setVisibility(binding.videoRemindView, View.INVISIBLE);

        binding.videoCoverView.bind(feedItem);
        // Only a playable item marks the cover playable; otherwise the cover keeps whatever state
        // its own bind left.
        if (isPlayable(feedItem)) {
            binding.videoCoverView.setPlayable(true);
        }
    }

    //是否可以播放
    public final boolean isPlayable(FeedDto.FeedItem feedItem) {
        // Playable means a non-empty video id, a controller that is a PlayerHost with an
        // AuthManager, and a result for that id with error type 0 that reports ready. Any missing
        // piece or any Throwable gives false.
        if (feedItem != null && feedItem.videoItem != null && !TextUtils.isEmpty(feedItem.videoItem.videoId)) {
            try {
                if (!(listener instanceof PlayerHost)) {
                    return false;
                }
                AuthManager authManager = ((PlayerHost) listener).getAuthManager();
                if (authManager == null) {
                    return false;
                }
                PlayData result = authManager.getResult(feedItem.videoItem.videoId);
                if (result == null) {
                    return false;
                }
                return result.getErrorType() == 0 && result.isReady()  ;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 开始呼吸效果
    public final void startLogoAnimation() {
        // Cancelling first keeps repeated attaches from stacking animators.
        cancelAnimation();
        // Only a visible logo animates; alpha goes from 0.1 to 0.5 and back every 1500 ms,
        // repeating until cancelled.
        if (logoView != null && logoView.getVisibility() == View.VISIBLE) {
            // 闪烁的animator
            animator = ObjectAnimator.ofFloat(logoView, "alpha", 0.1f, 0.5f, 0.1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    // 中止闪烁效果
    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /*
     * @param itemStub logo 的父容器
     * */
    public final void attachLogo(FrameLayout itemStub) {
        // The logo is 42 dp square and centred, with a 60 dp bottom margin. It starts at alpha
        // 0.1, the low end of the breathing animation.
        if (logoView == null) {
            Context ctx = listener.getContext();
            logoView = new SkinnableImageView(ctx);
            logoView.setAlpha(0.1f);
            logoView.setImageResource(ResourceIds.DrawableIds.cncul_player_logo);
            int screenWidth  = ScreenUtil.toPixelsFromDp(listener.getContext(), 42);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenWidth);
            int margin = PixelUtils.dpToPx(60);
            params.bottomMargin = margin;
            params.gravity = Gravity.CENTER;
            logoView.setLayoutParams(params);
        }
        // Index 0 puts the logo first among the parent's children, so the other children draw over
        // it.
        ViewUtils2.addViewAt(itemStub, logoView, 0);
    }

    // 长按弹出“举报”、“不感兴趣”菜单
    public final boolean showActionMenu(FeedPlayerController  listener, View view) {
        List<BottomSheetMenu.MenuItem> options = new ArrayList<>();
        // The item counts as the viewer's own when the uploader uuid equals this device's uuid. In
        // that case both entries are left out and the sheet is shown with an empty list.
        final boolean isUploader = feedItem != null && feedItem.uploadInfo != null
                && TextUtils.equals(feedItem.uploadInfo.uuid, DeviceInfo.getUuid());

        // 作者是自己不展示“举报”
        if (!isUploader) {
            options.add(new BottomSheetMenu.MenuItem(context.getString(ResourceIds.StringIds.cncul_report_action),
                    ResourceIds.DrawableIds.cncul_icon_report, () -> openComplaint(listener)));
        }

        // 作者是自己不展示“不感兴趣”
        if (!isUploader) {
            options.add(new BottomSheetMenu.MenuItem(context.getString(ResourceIds.StringIds.cncul_uninterested),
                    ResourceIds.DrawableIds.cncul_icon_dislike, this::markUninterested));
        }

        BottomSheetLauncher.show(context, options);

        return true;
    }


    // 打开《举报》界面
    public final void openComplaint(FeedPlayerController  listener) {
        // The login report goes through the holder's own listener, while the complaint screen
        // opens with the context of the listener passed in.
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault();
            this.listener.reportPlayEvent("event", "拉起登录", "");
            return;
        }
        // Click code 5 is reported only when the item and its video info exist.
        if (feedItem != null && feedItem.videoItem != null) {
            ComplaintActivity.startForVideo(listener.getContext(), feedItem.videoItem.videoId, feedItem.videoItem.videoTitle);
            Map<String, String> obj = new ArrayMap<>(2);
            obj.put("vid", feedItem.videoItem.videoId);
            obj.put("plid", feedItem.videoItem.clipId);
            PugcReporter.reportUgcClick(5, obj);
        }

    }

    /**
     * After the login check, the controller's onItemVisible gets the position and the item, then
     * click code 6 is reported with vid and plid.
     */
    public final void markUninterested() {
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault();
            listener.reportPlayEvent("event", "拉起登录", "");
            return;
        }

        if (feedItem != null) {
            // 标记不感兴趣
            listener.onItemVisible(getCurrentPosition(), feedItem);
            Map<String, String> obj = new ArrayMap<>(2);
            obj.put("vid", feedItem.videoItem.videoId);
            obj.put("plid", feedItem.videoItem.clipId);
            PugcReporter.reportUgcClick(6, obj);
        }

    }

}
