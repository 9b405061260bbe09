/*
 * Binds one feed item's like and share data to a praise button and a share button, sends like and
 * unlike requests, and plays the praise frame effect and the share icon pulse. attach stores the
 * item and fills both buttons; taps go through the nested listener classes into videoPraise or
 * handleCornShare. The fields praised, likeInfo and shareInfo hold the state that the click paths
 * read. praised and the icon change at once, while likeInfo.status changes only when a request
 * succeeds. A praise tapped while logged out is remembered and replayed by onResume after login,
 * and release stops further requests.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.http.trace.CollectCallExecutor;
import app.http.trace.SubtitleLoadingDialog;
import app.http.trace.HttpClient;
import com.cyvenor.task.http.HttpParams;

import provider.ShareProvider;
import app.brightness.ViewHelper;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import popup.DelayedTask;

public class RalnotixPraiseShareHelper {
    /**
     * Path and key handed to RalnotixPraiseFrameAnim for each praise frame effect built in
     * showPraiseFrame.
     */
    public static final String PRAISE_PATH = "cornucopiapraise/praise";
    public static final String PRAISE_KEY = "praise";
    public static final String GUIDE_PATH = "cornucopiapraise/guide";
    public static final String GUIDE_KEY = "guide";

    private LinearLayout praiseLayout;
    private ImageView praiseIcon;


    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareText, shareGoldText;
    /**
     * Set true by ShareAnimListener when the grow-back half of the pulse starts, and cleared only
     * by reset, so later praises skip the pulse until reset is called.
     */
    private boolean animating;

    private FrameLayout effectLayout;
    private Context context;
    private RalnotixFeedItem.FeedItem feedItem;
    private RalnotixFeedItem.FeedItem.LikeInfo likeInfo;
    private RalnotixFeedItem.FeedItem.ShareInfo shareInfo;

    /**
     * Local like state: read from likeInfo.status in setPraiseData, then flipped at once by praise
     * and dispraise before any server reply.
     */
    private boolean praised;
    private boolean videoShare;
    /**
     * Set when a praise is tapped while logged out; onResume consumes it and clears it.
     */
    private boolean pendingPraiseLogin;
    /**
     * Runs the helper's HTTP calls on the shared network executor; release calls cancelAll on it.
     */
    private CollectCallExecutor networkTask;
    private HttpClient httpClient;
    private SubtitleLoadingDialog loadingDialog;

    /**
     * Any of the three layouts may be null; initViews and the setters skip null views. The loading
     * dialog can be cancelled by back but not by an outside touch, and isVideoDetail is later
     * passed to each share request.
     */
    public RalnotixPraiseShareHelper(Context context, LinearLayout praiseLayout, LinearLayout shareLayout, FrameLayout effectLayout, boolean isVideoDetail) {
        this.context = context;
        networkTask = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        loadingDialog = new SubtitleLoadingDialog(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        httpClient = new HttpClient(context, networkTask, loadingDialog);
        videoShare = isVideoDetail;
        this.praiseLayout = praiseLayout;
        this.effectLayout = effectLayout;
        this.shareLayout = shareLayout;
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        if (praiseLayout != null) {
            praiseIcon = (ImageView) praiseLayout.findViewById(R.id.ivPraise);
            praiseLayout.setOnClickListener(new PraiseClickListener(this));
        }
        if (shareLayout != null) {
            shareIcon = (ImageView) shareLayout.findViewById(R.id.iv_share);
            shareText = (TextView) shareLayout.findViewById(R.id.tv_share);
            shareGoldText = (TextView) shareLayout.findViewById(R.id.tv_share_gold);
            shareLayout.setOnClickListener(new ShareClickListener(this));
        }
    }

    @WithTryCatchRuntime
    public void attach(RalnotixFeedItem.FeedItem feedItem) {
        this.feedItem = feedItem;
        setShareData();
        setPraiseData();
    }

    @WithTryCatchRuntime
    public void reset() {
        animating = false;
        if (shareIcon != null) {
            shareIcon.setImageResource(R.drawable.jbp_video_share_icon);
        }
        if (effectLayout != null) {
            effectLayout.removeAllViews();
        }
        setShareData();
    }

    @WithTryCatchRuntime
    public void setShareData() {
        if (!isShareExist()) {
            setViewVisibility(shareLayout, View.GONE);
            return;
        }
        setViewVisibility(shareLayout, View.VISIBLE);
        shareInfo = feedItem.getShareInfo();
        // When this MoonBox flag is true, the item's own shareInfo object is changed in place, so
        // the effect and tips stay off for that item afterwards.
        if (RalnotixMoonBox.getMoonBox().getOr("cornu_got_share_trigger", Boolean.FALSE)) {
            shareInfo.showEffect = false;
            shareInfo.tips = "";
        }
        // showEffect picks which of the two labels is shown; exactly one of them is visible.
        if (shareInfo.showEffect) {
            setViewVisibility(shareText, View.GONE);
            setViewVisibility(shareGoldText, View.VISIBLE);
        } else {
            setViewVisibility(shareText, View.VISIBLE);
            setViewVisibility(shareGoldText, View.GONE);
        }
    }

    @WithTryCatchRuntime
    private boolean isShareExist() {
        return shareLayout != null && feedItem != null && feedItem.getShareInfo() != null;
    }

    @WithTryCatchRuntime
    private void setPraiseData() {
        if (!isPraiseExist()) {
            setViewVisibility(praiseLayout, View.GONE);
            return;
        }
        setViewVisibility(praiseLayout, View.VISIBLE);
        likeInfo = feedItem.getLikeInfo();
        // Only the status "1" counts as praised; any other non-null value, such as "0", counts as
        // not praised.
        praised = "1".equals(likeInfo.status);
        updatePraiseIcon();
        RalnotixReporter.reportCvLobEventWithStatus("c_cornucopialikespop", ReportManager.getInstance().getCntp(), feedItem, praised);
    }

    @WithTryCatchRuntime
    private boolean isPraiseExist() {
        return praiseLayout != null && feedItem != null && feedItem.getLikeInfo() != null && feedItem.getLikeInfo().status != null;
    }

    @WithTryCatchRuntime
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @WithTryCatchRuntime
    private void updatePraiseIcon() {
        if (likeInfo != null && praiseIcon != null) {
            praiseIcon.setImageResource(praised ? R.drawable.icon_jbp_video_praised : R.drawable.icon_jbp_video_unpraised);
        }
    }

    @WithTryCatchRuntime
    private void updatePraiseNum(boolean isPraised) {

    }

    @WithTryCatchRuntime
    private void handleCornShare(RalnotixFeedItem.FeedItem.ShareInfo videoShareInfo) {
        if (videoShareInfo != null) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            ShareInfo shareInfo = new ShareInfo(videoShareInfo.image, videoShareInfo.title, videoShareInfo.url, videoShareInfo.desc);
            shareInfo.setTypeList(new int[]{1, 0, 8, 2, 3});
            shareInfo.setVideoShare(videoShare);
            ShareProvider shareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
            shareProvider.goShare(getActivity(), shareInfo, 8, null);
        }
    }

    @WithTryCatchRuntime
    private Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @WithTryCatchRuntime
    public void videoPraise() {
        if (!isPraiseExist()) {
            return;
        }
        if (!SessionManager.isLoggedIn()) {
            pendingPraiseLogin = true;
            LoginEntry.showLoginDefault();
            return;
        }
        // likeInfo is copied from the item in setPraiseData; this guards the toggle until that
        // copy exists.
        if (likeInfo == null) {
            return;
        }
        if (!praised) {
            praise();
            praiseAnim();
        } else {
            dispraise();
        }
    }

    @WithTryCatchRuntime
    public void doubleClickPraise(float x, float y) {
        if (!isPraiseExist()) {
            return;
        }
        if (!SessionManager.isLoggedIn()) {
            pendingPraiseLogin = true;
            LoginEntry.showLoginDefault();
            return;
        }
        if (!praised) {
            praise();
        }
        praiseAnim(x, y);
    }

    @WithTryCatchRuntime
    private void praiseAnim(float x, float y) {
        if (likeInfo == null || !likeInfo.showEffect || effectLayout == null) {
            return;
        }
        // Puts the 300 dp frame centred horizontally on the tap, with its top 230 dp above it. At
        // density 2 the frame is 600 px, so a tap at (500, 900) gives an offset of (200, 440).
        float offsetX = x - ScreenUtil.toPixelsFromDp(context, 300) / 2.0f;
        float offsetY = y - ScreenUtil.toPixelsFromDp(context, 230);
        showPraiseFrame(offsetX, offsetY);
    }

    @WithTryCatchRuntime
    private void praise() {
        RalnotixFeedItem.FeedItem feedItem = this.feedItem;
        if (feedItem == null || likeInfo == null || feedItem.getVideoItem() == null) {
            return;
        }
        // Repeated double taps on a praised item return here, so only one like request is sent.
        if (praised) {
            return;
        }
        praised = true;
        updatePraiseIcon();
        updatePraiseNum(true);
        startShareAnim();
        RalnotixReporter.reportFeedStatus(feedItem, true);
        // Sets the stored flag pre_key_praise_guide_show to true after each praise.
        PrefsKeys.putBoolean("pre_key_praise_guide_show", true);

        HttpParams params = new ImgoHttpParams();
        params.put("vid", feedItem.getVideoItem().getVideoId());
        // After release the client is null, so the local state still changes but nothing is sent.
        if (httpClient != null) {
            httpClient.post("https://vc.video.example/v3/like", params, new LikeRequestCallback(this));
        }
    }

    @WithTryCatchRuntime
    private void dispraise() {
        RalnotixFeedItem.FeedItem feedItem = this.feedItem;
        if (feedItem == null || likeInfo == null || feedItem.getVideoItem() == null) {
            return;
        }
        praised = false;
        updatePraiseIcon();
        updatePraiseNum(false);
        ToastUtils.showBottomResourceToast(R.string.jbp_praise_cancel);
        RalnotixReporter.reportFeedStatus(feedItem, false);

        HttpParams params = new ImgoHttpParams();
        params.put("vid", feedItem.getVideoItem().getVideoId());
        if (httpClient != null) {
            // Uses the same endpoint and vid parameter as praise; only the callback differs,
            // writing "0" instead of "1".
            httpClient.post("https://vc.video.example/v3/like", params, new DislikeRequestCallback(this));
        }
    }

    @WithTryCatchRuntime
    public void onStart() {
        if (RalnotixMoonBox.getMoonBox().getOr("cornu_command_word_share_action", Boolean.FALSE)) {
            RalnotixMoonBox.getMoonBox().put("cornu_command_word_share_action", Boolean.FALSE);
            requestTaskTrigger();
        }
    }

    @WithTryCatchRuntime
    public void onResume() {
        if (pendingPraiseLogin && SessionManager.isLoggedIn()) {
            videoPraise();
        }
        pendingPraiseLogin = false;
    }

    @WithTryCatchRuntime
    public void release() {
        if (shareIcon != null) {
            shareIcon.clearAnimation();
        }
        if (networkTask != null) {
            networkTask.cancelAll();
        }
        httpClient = null;
    }

    @WithTryCatchRuntime
    private void requestTaskTrigger() {
        if (httpClient == null) {
            return;
        }
        if (shareInfo != null && shareInfo.showEffect && !SessionManager.isLoggedIn()) {
            RalnotixMoonBox.getMoonBox().put("cornu_has_share_trigger_without_login", Boolean.TRUE);
            showShareSuccessToast();
        }
    }

    @WithTryCatchRuntime
    public static void requestTaskTrigger(HttpClient taskStarter, Callback callback) {
    }

    @WithTryCatchRuntime
    private void praiseAnim() {
        if (likeInfo == null || !likeInfo.showEffect) {
            return;
        }
        if (effectLayout == null) return;
        int screenWidth = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        int screenHeight = Math.max(ScreenUtil.getScreenHeight(context), ScreenUtil.getScreenWidth(context));
        float centerX = (screenWidth - ScreenUtil.toPixelsFromDp(context, 300)) / 2.0f;
        float centerY = (screenHeight - ScreenUtil.toPixelsFromDp(context, 300)) / 2.0f;
        showPraiseFrame(centerX, centerY);
    }

    /**
     * Each call adds a new frame view, so quick taps stack several effects. Each view removes
     * itself when its frames end, and any exception is printed and not thrown.
     */
    public final void showPraiseFrame(float offsetX, float offsetY) {
        if (effectLayout == null) return;
        try {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.toPixelsFromDp(context, 300), ScreenUtil.toPixelsFromDp(context, 300));
            RalnotixPraiseFrameView view = new RalnotixPraiseFrameView(context);
            view.setLayoutParams(layoutParams);
            view.setX(offsetX);
            view.setY(offsetY);
            RalnotixPraiseFrameAnim frameAnim = new RalnotixPraiseFrameAnim(view, PRAISE_PATH, PRAISE_KEY);
            frameAnim.setFrameListener(new RalnotixPraiseFrameView.FrameListener() {
                @WithTryCatchRuntime
                @Override
                public void onFrameStart() {

                }

                @WithTryCatchRuntime
                @Override
                public void onFrameEnd() {
                    if (ViewHelper.containsView(effectLayout, view)) {
                        effectLayout.removeView(view);
                    }
                }
            });
            if (!ViewHelper.containsView(effectLayout, view)) {
                effectLayout.addView(view);
            }
            frameAnim.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void startShareAnim() {
        if (shareIcon == null || animating) {
            return;
        }
        ObjectAnimator smallSX = scale(shareIcon, "scaleX", 1.0f, 0.5f, 300);
        ObjectAnimator smallSY = scale(shareIcon, "scaleY", 1.0f, 0.5f, 300);
        AnimatorSet showBigAnim = new AnimatorSet();
        showBigAnim.playTogether(smallSX, smallSY);

        ObjectAnimator bigSX = scale(shareIcon, "scaleX", 0.5f, 1.0f, 300);
        ObjectAnimator bigSY = scale(shareIcon, "scaleY", 0.5f, 1.0f, 300);
        AnimatorSet showSmallAnim = new AnimatorSet();
        showSmallAnim.addListener(new ShareAnimListener(this));
        showSmallAnim.playTogether(bigSX, bigSY);

        AnimatorSet scaleAll = new AnimatorSet();
        // The grow set starts only after the shrink set ends, and its listener fires at that
        // point.
        scaleAll.play(showBigAnim).before(showSmallAnim);
        scaleAll.start();
    }

    @WithTryCatchRuntime
    private ObjectAnimator scale(View view, String propertyName, float from, float to, long time) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    @WithTryCatchRuntime
    private void showShareSuccessToast() {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_jbp_share_toast, null);
        TextView shareText = (TextView) view.findViewById(R.id.tvToast);
        DelayedTask delayedTask = new DelayedTask(getActivity());
        if (SessionManager.isLoggedIn()) {
            shareText.setText(context.getResources().getString(R.string.jbp_share_success_login));
        } else {
            String toast = context.getResources().getString(R.string.jbp_share_success_unlogin);
            String login = context.getResources().getString(R.string.jbp_login);
            SpannableStringBuilder spannable = new SpannableStringBuilder(toast);
            // If the login word is not found in the message, no span is added and the text is
            // shown as plain.
            int loginIndex = spannable.toString().indexOf(login);
            if (loginIndex >= 0) {
                spannable.setSpan(new LoginClickableSpan(context, null, delayedTask), loginIndex, loginIndex + login.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The touch listener is built from the same spannable that is then set as the text.
            shareText.setOnTouchListener(new ClickableSpanTouchListener(spannable));
            shareText.setText(spannable);
        }
        // Placed at the bottom centre, 59 dp above the edge, for 5000 ms.
        delayedTask.setView(view).setDuration(5000).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).setYOffset(ScreenUtil.toPixelsFromDp(context, 59));
        delayedTask.show();
        // A dismiss for this same toast is posted 5000 ms later.
        delayedTask.postDelayed(new DismissShareToastTask(delayedTask), 5000);
    }

    public interface Callback {
        void onComplete();
    }

    /**
     * Mutable holder for a pair of float coordinates.
     */
    public static class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Non-static inner class, so updateDrawState can reach the helper's context for the colour
     * resource.
     */
    class LoginClickableSpan extends ClickableTextSpan {
        private DelayedTask delayedTask;

        public LoginClickableSpan(Context context, ClickableTextSpan.OnSpanClickListener listener, DelayedTask task) {
            super(context, listener);
            this.delayedTask = task;
        }

        @Override
        public void onClick(View widget) {
            LoginEntry.showLoginDefault();
            if (delayedTask != null) {
                delayedTask.cancel();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(RalnotixPraiseShareHelper.this.context.getResources().getColor(R.color.color_FF4500));
            // Drops the default link underline and keeps only the colour.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Static nested class that holds only the toast task, not the helper.
     */
    private static class DismissShareToastTask implements Runnable {

        private DelayedTask delayedTask;

        public DismissShareToastTask(DelayedTask delayedTask) {
            this.delayedTask = delayedTask;
        }

        @Override
        public void run() {
            if (delayedTask != null) {
                delayedTask.dismiss();
            }
        }
    }

    /**
     * Only success is overridden, so after a failed request status keeps its old value while
     * praised and the icon keep the new one.
     */
    private static class LikeRequestCallback extends ImgoHttpCallBack<JsonEntity> {

        private RalnotixPraiseShareHelper helper;
        private RalnotixFeedItem.FeedItem.LikeInfo likeInfo;

        public LikeRequestCallback(RalnotixPraiseShareHelper helper) {
            this.helper = helper;
            this.likeInfo = helper.likeInfo;
        }

        @Override
        public void success(JsonEntity jsonEntity) {
            // Writes into the likeInfo the helper held when the request was sent.
            likeInfo.status = "1";
        }
    }

    private static class DislikeRequestCallback extends ImgoHttpCallBack<JsonEntity> {

        private RalnotixPraiseShareHelper helper;
        private RalnotixFeedItem.FeedItem.LikeInfo likeInfo;

        public DislikeRequestCallback(RalnotixPraiseShareHelper helper) {
            this.helper = helper;
            this.likeInfo = helper.likeInfo;
        }

        @Override
        public void success(JsonEntity jsonEntity) {
            // "0" makes the next setPraiseData for this item read it as not praised.
            likeInfo.status = "0";
        }
    }

    /**
     * Static nested listener that forwards taps on the praise layout to videoPraise.
     */
    private static class PraiseClickListener implements View.OnClickListener {

        private RalnotixPraiseShareHelper helper;

        public PraiseClickListener(RalnotixPraiseShareHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            helper.videoPraise();
        }
    }

    private static class ShareClickListener implements View.OnClickListener {

        private RalnotixPraiseShareHelper helper;

        public ShareClickListener(RalnotixPraiseShareHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            RalnotixReporter.reportFeedVisit(helper.feedItem);
            if (helper.feedItem.getShareInfo() == null) {
                return;
            }
            helper.handleCornShare(helper.feedItem.getShareInfo());
        }
    }

    /**
     * Fires when the grow-back half of the pulse starts: it marks the helper animating and swaps
     * in the alternate share icon, which reset later restores.
     */
    private static class ShareAnimListener extends AnimatorListenerAdapter {

        private RalnotixPraiseShareHelper helper;

        public ShareAnimListener(RalnotixPraiseShareHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            helper.animating = true;
            if (helper.shareIcon != null) {
                helper.shareIcon.setImageResource(R.drawable.icon_jbp_share_wx);
            }
        }
    }
}
