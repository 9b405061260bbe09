/*
 * Shows a small bottom-anchored dialog for one barrage comment, with its text in a solid or
 * gradient color, a praise count and a report button, and closes it after a three-second
 * countdown. Callers pass the item and HTTP client through setData before the dialog is shown.
 * onCreateView then places the window vertically from the comment's screen row and decides whether
 * praise tips sit above or below. initUI binds the views and requests praise info, which merges
 * the server's flag and count into the item and a cache. It then either starts the countdown, or
 * hides the view and lets the listener run a translate animation before resumeCountdown reveals
 * it. User actions go to a FeedbackListener, which is cleared on dismiss.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import barrageutil.BarrageUtils;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.play.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageIsFollowEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.task.http.HttpParams;
import common.CountdownTimer;
import common.DeviceUtils;
import http.HttpClient;
import imageload.ImageCallback;
import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.imgo.util.AnimationUtils2.AnimationListener;
import viewutil.DensityUtil;

import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * 弹幕反馈对话框
 */
public class BarrageFeedbackDialog extends DialogFragment {
    public static final String CLASS_NAME = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
    public View rootView;
    public TextView contentView;
    public TextView praiseCountView;
    public TextView reportButton;
    public TextView followButton;
    public TextView praiseTipsTop;
    public TextView praiseTipsBottom;
    public ImageView avatarView;
    public Context context;
    /**
     * Index of the last entry in the configured praise tip list, rewritten on each accepted praise
     * just before a random tip is picked.
     */
    public int upCountBound = 0;

    /**
     * Replaced on every startCountdown call; cancelled and cleared in onDismiss.
     */
    public CountdownTimer countdownTimer;//倒计时

    public Random random = new Random();

    /**
     * The barrage item on show, set by setData; its praise flag and count are overwritten in place
     * when the praise info response arrives.
     */
    public MgtvDanmakusEntity.ItemInfo itemInfo;
    public HttpClient httpClient;
    /**
     * When true, or on a tablet, the window is screen width minus 109dp wide instead of matching
     * its parent.
     */
    public boolean fullWidth;

    public FeedbackListener listener;

    /**
     * Jump target taken from the praise info response and handed to onIvAvatar; stays null until
     * that request succeeds.
     */
    public String jumpUrl;
    /**
     * Set by fetchFollowStatus and passed to onFollow so the listener sees the current follow
     * state.
     */
    public boolean followed;
    /**
     * Decided in onCreateView from the window position; chooses which of the two tip views shows
     * praise messages.
     */
    public boolean tipsBelow;
    /**
     * Last praise info response, passed to onReport; null until the request succeeds.
     */
    public AvatarEntity.DataBean avatarData;
    public PraiseView praiseView;
    /**
     * Screen coordinates of the content view, written together by getAnchorX; getAnchorY only
     * reads the value getAnchorX last stored.
     */
    public float touchX;
    public float touchY;

    /**
     * Must run before the dialog is shown, since onCreateView and initUI read these fields; with a
     * null item the dialog still appears, but without content, listeners, request or countdown.
     */
    public void setData(@NonNull MgtvDanmakusEntity.ItemInfo info, @NonNull HttpClient httpClient,
            boolean fullWidth) {
        itemInfo = info;
        this.httpClient = httpClient;
        this.fullWidth = fullWidth;
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for resource lookups and dp conversions in later callbacks, which all run after
        // attach.
        this.context = context;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mgtv_barrage_dialog_style);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        // Throws if the dialog has no window, so the layout below is never applied to a missing
        // window.
        Objects.requireNonNull(window).setWindowAnimations(R.style.fp_dialog_anim);
        View rootView =
                inflater.inflate(R.layout.layout_player_dialog_barrage_feedback_new, container,
                        false);

        Window dialogWindow = getDialog().getWindow();
        // A transparent background and zero decor padding make the inflated layout the whole
        // visible area, so the width set below is the content width.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: a 1080px-wide screen at density 3 gives 1080 - 327 = 753px wide.
        if (fullWidth || DeviceUtils.isTablet()) {
            lp.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 109);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        //底部位置
        int bottomY = itemInfo != null ?
                (int) (DensityUtil.getScreenHeight(context) - (itemInfo.bottom + itemInfo.top) / 2.0F
                        - DensityUtil.dp2px(context, 20))
                : DensityUtil.getScreenHeight(context) - DensityUtil.dp2px(context, 20);
        // With bottom gravity lp.y is the distance from the screen bottom. bottomY puts the window
        // bottom 20dp above the comment's vertical center. Example at density 3 on a 2000px
        // screen: center 320 gives bottomY 2000 - 320 - 60 = 1620, and 380 > 210 (70dp) keeps tips
        // above. Center 100 gives bottomY 1840, and 160 ≤ 210 moves the window 22dp lower, to
        // 1774, with tips below.
        if (DensityUtil.getScreenHeight(context) - bottomY > DensityUtil.dp2px(context, 70)) {
            tipsBelow = false;
            lp.y = bottomY;
        } else {
            tipsBelow = true;
            lp.y = bottomY - DensityUtil.dp2px(context, 22);
        }
        //如果太靠屏幕底部，则进行位置调整
        if (DensityUtil.getScreenHeight(context) - lp.y < DensityUtil.dp2px(context, 77)) {
            lp.y = DensityUtil.getScreenHeight(context) - DensityUtil.dp2px(context, 77);
        }

        dialogWindow.setAttributes(lp);//修改窗口样式

        // Runs after tipsBelow is decided above, because initUI reads that flag to choose the
        // visible tip view.
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 初始化界面
     */
    @WithTryCatchRuntime
    private void initUI(View rootView) {
        // Stored for later visibility changes in resumeCountdown and the anchor fallbacks.
        this.rootView = rootView;
        praiseTipsTop = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips);
        praiseTipsBottom = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips_bottom);
        avatarView = rootView.findViewById(R.id.dialog_barrage_feedback_iv_avatar);
        contentView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_content);
        praiseView = rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_btn);
        // These two rows are kept only as locals to hand to PraiseCallback, which adds their x
        // offsets to center a tip over the praise button.
        View buttonPraiseRl = rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_rl);
        View praiseTipsLl = rootView.findViewById(R.id.dialog_barrage_feedback_tv_ll);
        // 隐藏点赞按钮
        buttonPraiseRl.setVisibility(View.GONE);
        praiseCountView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_count);
        reportButton = rootView.findViewById(R.id.dialog_barrage_feedback_tv_report_button);
        followButton = rootView.findViewById(R.id.dialog_barrage_feedback_tv_follow_button);
        // Without an item, the views are found but no text, listeners, praise request or countdown
        // are set up. The dialog then closes only by cancel, touch outside or a later
        // resumeCountdown.
        if (itemInfo == null) {
            return;
        }

        setTextWithInfoColor();

        // 隐藏头像
        avatarView.setVisibility(View.GONE);

        // 显示点赞相关信息
        praiseView.setChecked(itemInfo.isPraised);
        // Starts from the item's cached praise flag; requestPraiseInfo may switch it on later but
        // never off.
        praiseView.setUuid(itemInfo.uuid);

        if (itemInfo.isPraised) {
            highlightPraiseCount();
        }
        // Tips start empty and only get text when a praise is accepted.
        praiseTipsTop.setText("");
        praiseTipsBottom.setText("");
        if (tipsBelow) {
            praiseTipsTop.setVisibility(View.GONE);
            praiseTipsBottom.setVisibility(View.VISIBLE);
        } else {
            praiseTipsTop.setVisibility(View.VISIBLE);
            praiseTipsBottom.setVisibility(View.GONE);
        }

        // 点赞监听
        praiseView.setCallback(new PraiseCallback(praiseTipsLl, buttonPraiseRl));

        // The praise request is asynchronous, so the count and highlight set below may be
        // overwritten when its response arrives.
        setListener();
        requestPraiseInfo();

        // 已关注相关信息
        followButton.setVisibility(View.GONE);

        // 点赞数目相关信息
        setPraiseCount(itemInfo.v2_up_count);

        // type 为 0 时先隐藏，交由监听执行平移动画，否则直接开始倒计时关闭
        if (itemInfo.type == 0 &&
                !BarrageUtils.isSpecialBarrage(itemInfo)) {
            // Ordinary type-0 items stay invisible, and after the root is attached
            // TranslateAnimTask hands the dialog to the listener. The countdown then starts only
            // through resumeCountdown. Special barrages and other types start the three-second
            // countdown at once.
            rootView.setVisibility(View.INVISIBLE);
            rootView.post(new TranslateAnimTask());
        } else {
            startCountdown();
        }
    }

    /**
     * onDismiss clears this reference after one notification, so a listener only serves the dialog
     * instance it was set on until dismissal.
     */
    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Receives every user action from the dialog; onPraise's return value decides whether a praise
     * tip is shown.
     */
    public interface FeedbackListener {

        void onDismiss();

        boolean onPraise();

        void onReport(AvatarEntity.DataBean dataBean);

        void onFollow(boolean followed);

        void onIvAvatar(String jump);

        // 点赞信息请求成功后回调
        void onRefreshSpecialView();

        /**
         * Receives the dialog after its hidden root is attached, for type-0 items only.
         */
        void onTranslateAnim(BarrageFeedbackDialog dialog);
    }

    /**
     * Makes the root visible if initUI hid it, then starts the auto-close countdown.
     */
    public void resumeCountdown() {
        if (rootView != null) {
            if (rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
        startCountdown();
    }

    public final void startCountdown() {
        // Three seconds in total with one-second ticks; ticks do nothing, and only the finish
        // closes the dialog.
        countdownTimer = new CountdownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer can outlive the fragment, so it dismisses only while still added and
                // showing. dismissAllowingStateLoss avoids an exception if state was already
                // saved.
                if (isAdded()) {
                    if (getDialog().isShowing()) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        };
        countdownTimer.start();
    }

    @WithTryCatchRuntime
    public void setDanmakuPraised(int count) {
        // Highlights and updates the count together; a count of 0 highlights but leaves the old
        // text, because setPraiseCount ignores zero.
        highlightPraiseCount();
        setPraiseCount(count);
    }

    public final void highlightPraiseCount() {
        praiseCountView.setTextColor(ContextCompat.getColor(context, R.color.color_FFF039));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the timer first so it cannot fire on a dismissed dialog. The listener is
        // notified once and then cleared, so a second dismiss callback does not reach it again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
        super.onDismiss(dialog);
    }

    @WithTryCatchRuntime
    public void enableReport(boolean enable) {
        // Returns quietly when called before attach or before the views are inflated.
        if (context == null || reportButton == null) {
            return;
        }
        reportButton.setClickable(enable);
        int version = Build.VERSION.SDK_INT;
        Drawable drawable = null;
        if (enable) {
            drawable = context.getResources()
                    .getDrawable(R.drawable.icon_player_barrage_danmaku_report, null);
        } else {
            drawable = context.getResources()
                    .getDrawable(R.drawable.icon_player_barrage_danmaku_report_gray, null);
        }
        reportButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Text color uses getColor(int, Theme), available from API 23, so older versions keep the
        // layout's text color while the icon and clickability still change.
        if (version >= Build.VERSION_CODES.M) {
            reportButton.setTextColor(context.getResources()
                    .getColor(enable ? R.color.color_FFFFFF : R.color.color_FFFFFF_30, null));
        }
    }

    /**
     * Each click handler forwards to the current listener and reads followed, jumpUrl and
     * avatarData at click time. Clicks before the praise info arrives pass false or null.
     */
    @WithTryCatchRuntime
    private void setListener() {
        //举报
        reportButton.setOnClickListener(new ReportClickListener());
        avatarView.setOnClickListener(new AvatarClickListener());
        //关注
        followButton.setOnClickListener(new FollowClickListener());
    }

    /* 请求当前点赞的信息 */
    public final void requestPraiseInfo() {
        // Without a client nothing is requested, and the views keep the item's own praise flag and
        // count.
        if (httpClient == null) {
            return;
        }
        // Identifies the target user, bullet and video, with a fixed platform value of "2".
        HttpParams params = new ImgoHttpParams();
        params.put("tar_uuid", itemInfo.uuid);
        params.put("bulletid", itemInfo.id);
        params.put("vid", itemInfo.videoId);
        params.put("platform", "2");

        httpClient.request("https://galaxy.api.example/barrageUpInfo", params,
                new ImgoHttpCallBack<AvatarEntity.DataBean>() {
                    @WithTryCatchRuntime
                    @Override
                    public void success(AvatarEntity.DataBean resultData) {
                        // A null result changes nothing, and the listener is not notified.
                        if (resultData != null) {
                            avatarData = resultData;
                            jumpUrl = resultData.jump;
                            //更新点赞状态
                            if (resultData.upFlag == 1) {
                                // Only an upFlag of 1 marks the item praised; other values leave
                                // an earlier praised state in place.
                                praiseView.setChecked(true);
                                itemInfo.isPraised = true;
                                highlightPraiseCount();
                            }
                            //更新点赞数目
                            if (resultData.upNum > 0) {
                                // Only positive counts replace the item's count, so a zero
                                // response keeps the locally known count.
                                itemInfo.v2_up_count = resultData.upNum;
                                setPraiseCount(itemInfo.v2_up_count);
                            }

                            if (itemInfo != null) {
                                boolean uped = resultData.upFlag == 1;
                                // The cache gets the server's flag and upNum as returned,
                                // including zero, even when the item's count was left unchanged
                                // above.
                                SpecialBarrageCacheHelper.addSpecialBarragePraise(itemInfo.id, uped,
                                        resultData.upNum, false);
                            }
                            // Notified last, so the listener sees the item and cache already
                            // updated.
                            if (listener != null) {
                                listener.onRefreshSpecialView();
                            }
                        }
                    }

                    @Override
                    public void previewCache(AvatarEntity.DataBean resultData) {

                    }
                });
    }

    /**
     * 设置文字颜色信息
     */
    @WithTryCatchRuntime
    private void setTextWithInfoColor() {
        // 如果有弹幕的颜色信息
        TextColor right = itemInfo.v2_color;
        // A right color with all three channels at -1 marks a solid color, drawn from color_left;
        // otherwise the text gets a left-to-right gradient.
        if (right != null) {
            // 判断是否纯色
            PureColor rightColor = right.color_right;
            if (rightColor.r == -1 && rightColor.g == -1 && rightColor.b == -1) {
                contentView.setTextColor(
                        Color.rgb(right.color_left.r, right.color_left.g, right.color_left.b));
                contentView.setText(itemInfo.content);
            } else {
                contentView.setText(itemInfo.content);
                // The text is set first; the gradient is sized from the measured content string,
                // not from the view's width.
                applyGradientText(contentView, itemInfo.v2_color, itemInfo.content);
            }
        } else {
            // Items without color information are drawn in white.
            contentView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            contentView.setText(itemInfo.content);
        }
    }

    /**
     * Shades horizontally from x 0 to the measured width of source in the view's paint, with CLAMP
     * holding the end colors past that width. Example: a string measuring 200px shows an even mix
     * of the two colors at x 100. The shader stays on the paint for all later text this view
     * draws.
     */
    public final void applyGradientText(TextView textView, TextColor color,
            String source) {
        float end = textView.getPaint().measureText(source);
        LinearGradient linear = new LinearGradient(0, 0, end, 0, Color.rgb(color.color_left.r,
                color.color_left.g, color.color_left.b), Color.rgb(color.color_right.r,
                color.color_right.g, color.color_right.b), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linear);
        textView.invalidate();
    }

    /**
     * Does nothing for guests or without a client. Otherwise it sets followed together with the
     * follow button's label and icon from the response.
     */
    public final void fetchFollowStatus() {
        UserInfo user = SessionManager.getInstance().getUserInfo();
        if (user == null || !user.isLogined()) {
            return;
        }
        if (httpClient == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("artistId", itemInfo.uuid);
        params.put("uid", user.uuid);
        // Always asks with follow type 0 for the item's uuid as the artist.
        params.put("followType", 0);
        httpClient.request("https://feed.api.example/artist/isfollowed", params,
                new ImgoHttpCallBack<BarrageIsFollowEntity.DataBean>() {
                    @Override
                    public void success(BarrageIsFollowEntity.DataBean resultData) {
                        // Each branch updates the flag, text and icon together, so the button
                        // always matches followed.
                        if (resultData.isFollowed) {
                            followed = true;
                            followButton.setText(R.string.barrage_follow_ed);
                            followButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                                            .getDrawable(R.drawable.icon_player_barrage_danmaku_followed), null, null,
                                    null);
                        } else {
                            followed = false;
                            followButton.setText(R.string.barrage_follow);
                            followButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                                            .getDrawable(R.drawable.icon_player_barrage_danmaku_follow), null, null,
                                    null);
                        }
                    }

                    @Override
                    public void failed(@Nullable BarrageIsFollowEntity.DataBean failedDef,
                            int errorLevel, int errorCode, @Nullable String msg,
                            @Nullable Throwable t) {
                        // Failures only reach the base handler; the follow state and button stay
                        // as they were.
                        super.failed(failedDef, errorLevel, errorCode, msg, t);
                    }

                    @Override
                    public void previewCache(BarrageIsFollowEntity.DataBean resultData) {

                    }
                });
    }

    @WithTryCatchRuntime
    private void setPraiseCount(int count) {
        // Zero leaves whatever text the view already shows, whether from the layout or an earlier
        // count.
        if (count == 0) {
            return;
        }
        // Counts from 10000 up show in ten-thousands with one truncated decimal: 123456 gives 12
        // and 3456 / 1000 = 3, so "12.3W", and 19999 gives "1.9W". Smaller counts, and negative
        // ones, print with a trailing space, as in "42 ".
        if (count >= 10000) {
            int left = count / 10000;
            int right = (count % 10000) / 1000;
            praiseCountView.setText(
                    left + "." + right + "W");
        } else {
            praiseCountView.setText(count + " ");
        }
    }

    /**
     * Empty URLs are skipped. Otherwise the image loads circular with a placeholder, and one error
     * triggers a single retry with no callback, so a second failure is not retried.
     */
    public final void loadAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        final ImageOptions options = ImageOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setCircle(true)
                .setPlaceholder(R.drawable.icon_default_avatar_70)
                .build();
        ImageLoader.loadImage(avatarView, avatar, options, new ImageCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                ImageLoader.loadImage(avatarView, avatar, options, null);
            }
        });
    }

    /**
     * Shows a random configured tip over the praise button after the listener accepts a praise,
     * fading it out in the tip view tipsBelow selects.
     */
    public class PraiseCallback implements PraiseView.PraiseListener {
        // 点赞提示语
        View tipsLlView;
        View praiseRlView;

        PraiseCallback(View tipsLlView, View praiseRlView) {
            this.tipsLlView = tipsLlView;
            this.praiseRlView = praiseRlView;
        }

        @Override
        public boolean onPraise() {
            if (listener != null) {
                // A false result means the listener rejected the praise: no tip appears and false
                // is returned.
                if (listener.onPraise()) {
                    List<String> temp = ConfigManager.getInstance().getUpList();
                    if (temp != null && !temp.isEmpty()) {
                        // With size - 1 stored as the bound, nextInt(bound + 1) picks any index
                        // uniformly. Example: four tips give bound 3 and an index in 0..3.
                        upCountBound = temp.size() - 1;
                        final String text = temp.get(random.nextInt(upCountBound + 1));
                        // Centers the tip over the button: tips row x + button row x + half the
                        // button width - half the text width. Example: 0 + 300 + 40 - 50 = 290.
                        // The width is measured with the top tip's paint for both views.
                        float locX = tipsLlView.getX() + praiseRlView.getX() + praiseRlView.getWidth() / 2.0F
                                - praiseTipsTop.getPaint().measureText(text) / 2;
                        if (tipsBelow) {
                            praiseTipsBottom.setX(locX);
                            praiseTipsBottom.setText(text);
                            praiseTipsBottom.setVisibility(View.VISIBLE);
                            praiseTipsTop.setVisibility(View.GONE);
                            // Posted so the fade starts after the new text and position are
                            // applied. The tip fades from 1 to 0 over 1500ms, then turns INVISIBLE
                            // and keeps its layout space.
                            praiseTipsBottom.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation animation = AnimationUtils2.createAlphaAnimation(1, 0, 1500,
                                            new AnimationListener() {
                                                @Override
                                                public void animationEnd() {
                                                    praiseTipsBottom.setVisibility(View.INVISIBLE);
                                                }
                                            });
                                    praiseTipsBottom.startAnimation(animation);
                                }
                            });
                        } else {
                            // Same placement and fade as the lower tip, using the upper view; the
                            // lower one is hidden.
                            praiseTipsTop.setX(locX);
                            praiseTipsTop.setText(text);
                            praiseTipsTop.setVisibility(View.VISIBLE);
                            praiseTipsBottom.setVisibility(View.GONE);
                            praiseTipsTop.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation animation = AnimationUtils2.createAlphaAnimation(1, 0, 1500,
                                            new AnimationListener() {
                                                @Override
                                                public void animationEnd() {
                                                    praiseTipsTop.setVisibility(View.INVISIBLE);
                                                }
                                            });
                                    praiseTipsTop.startAnimation(animation);
                                }
                            });

                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
            // True whenever the listener accepted the praise, even if no tips are configured and
            // none was shown.
            return true;
        }
    }

    /**
     * Sends the current follow state so the listener can choose follow or unfollow.
     */
    public class FollowClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onFollow(followed);
        }
    }

    /**
     * The jump URL is null until the praise info request succeeds.
     */
    public class AvatarClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onIvAvatar(jumpUrl);
        }
    }

    /**
     * Passes the praise info response, which is null until that request succeeds.
     */
    public class ReportClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onReport(avatarData);
        }
    }

    /**
     * Posted on the root in initUI, so it runs on the UI thread after the root is attached.
     */
    public class TranslateAnimTask implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTranslateAnim(BarrageFeedbackDialog.this);
            }
        }
    }

    /**
     * Reads the content view's screen position and stores both coordinates, returning x. If x is
     * 0, including when no content view exists and nothing was stored, it falls back to the root's
     * x. Example: content at (48, 900) returns 48 and stores 900 for getAnchorY.
     */
    public float getAnchorX() {
        int[] locationXY = new int[2];
        if (contentView != null) {
            contentView.getLocationOnScreen(locationXY);
            touchX = locationXY[0];
            touchY = locationXY[1];
        }
        return touchX == 0 ? rootView.getX() : touchX;
    }

    /**
     * Uses touchY from the last getAnchorX call, so call that first. Otherwise touchY is 0 and the
     * root's y is returned.
     */
    public float getAnchorY() {
        return touchY == 0 ? rootView.getY() : touchY;
    }
}
