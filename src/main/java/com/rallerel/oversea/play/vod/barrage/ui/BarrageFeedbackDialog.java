/*
 * Shows a popup anchored to the bottom of the screen for one tapped danmaku item. It shows the
 * item's text in a solid or gradient color, a praise button with a count, and report and follow
 * actions. bindData must supply the item, the HTTP client and the width mode before the fragment
 * creates its view, because onCreateView sizes and places the window from them and decides whether
 * praise tips sit above or below the text. initUI then binds the views, starts a praise-info
 * request whose callback fills in the avatar data, jump URL and counts, and either starts a
 * three-second auto-dismiss timer or hides the view and hands it to the host first. Click, praise
 * and dismiss events all go out through one BarrageFeedbackListener, which onDismiss clears.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.image.callback.BaseCallback;
import app.common.CountDownTimer2;
import app.common.VideoModes;
import app.barrage2.DanmakuType;
import app.http.trace.HttpClient;
import res.R;
import app.util7.ScreenUtil;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageIsFollowEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.task.http.HttpParams;

import java.util.Objects;

import java.util.Random;

public class BarrageFeedbackDialog extends DialogFragment {

    public static final String TAG = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
    /**
     * Callbacks the host supplies. onPraise returns whether the praise went through, and
     * PraiseCallback shows a tip only when it returns true. onTranslateAnim is posted after the
     * first layout pass, only for items that start hidden.
     */
    public interface BarrageFeedbackListener {
        void onReport(AvatarEntity.DataBean dataBean);
        boolean onPraise();
        void onIvAvatar(String jumpUrl);
        void onFollow(boolean isFollow);
        void onTranslateAnim(BarrageFeedbackDialog BarrageFeedbackDialog);
        void onDismiss();
        void onRefreshSpecialView();
    }

    private TextView contentView;
    private TextView priseCountView;
    private TextView priseTipsTop;
    private TextView priseTipsBottom;
    private PraiseView praiseView;
    private ImageView avatarImage;
    private TextView reportButton;

    private TextView followButton;
    /**
     * Last on-screen position of contentView, refreshed only by getLocationX. Zero means it has
     * not been measured yet, and the getters then fall back to rootView coordinates.
     */
    private float locationX;
    private float locationY;
    private View rootView;
    private MgtvDanmakusEntity.ItemInfo itemInfo;
    private boolean fullWidth;
    private HttpClient httpPresenter;
    private BarrageFeedbackListener listener;
    /**
     * Highest index into the configured up-list. PraiseCallback rewrites it before each random
     * pick, and uses it together with random.
     */
    private int upListSize = 0;
    private Random random = new Random();

    /**
     * Set in onCreateView from the window position and read by initUI and PraiseCallback to pick
     * the bottom or top tip view. It must be set before initUI runs.
     */
    private boolean tipsAtBottom;

    /**
     * Current auto-dismiss countdown; onDismiss cancels it and clears it.
     */
    private CountDownTimer2 dismissTimer;

    /**
     * Filled from the praise-info response and passed to onReport. It stays null until set, which
     * in this code is done by PraiseInfoCallback.
     */
    private AvatarEntity.DataBean avatarData;


    private String jumpUrl;




    /**
     * Follow state written by requestFollowState; FollowClickListener passes it to onFollow.
     */
    private boolean isFollowed = false;

    /**
     * Stored in onAttach and used for every resource and dimension lookup, so methods that use it
     * must run after attach.
     */
    private Context context;


    /**
     * Reads contentView's position on screen and caches both coordinates, so call this before
     * getLocationY to get a fresh Y. A zero X, as before layout, falls back to rootView.getX().
     */
    public float getLocationX() {
        int[] a = new int[2];
        if (contentView != null) {
            contentView.getLocationOnScreen(a);
            locationX = a[0];
            locationY = a[1];
        }
        return locationX == 0 ? rootView.getX() : locationX;
    }

    public float getLocationY() {
        // Returns the Y cached by the last getLocationX call, or rootView.getY() while that value
        // is still zero.
        return locationY == 0 ? rootView.getY() : locationY;
    }

    /**
     * Must be called before the fragment's view is created. onCreateView reads itemInfo and
     * fullWidth to size and place the window, and initUI stops after the view lookups if itemInfo
     * is null.
     */
    public void bindData(@NonNull MgtvDanmakusEntity.ItemInfo itemInfo, @NonNull HttpClient httpPresenter, boolean fullWidth) {
        this.itemInfo = itemInfo;
        this.httpPresenter = httpPresenter;
        this.fullWidth = fullWidth;
    }

    /**
     * Loads the avatar as a circle with a default placeholder. An empty URL leaves the view
     * untouched, and on error the same request is sent once more without a callback.
     */
    private void loadAvatar(String avatar) { //加载头像
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setCircle(true)
                .setDefaultImage(R.drawable.icon_default_avatar_70)
                .build();
        ImageLoader.load(avatarImage, avatar, options, new BaseCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                ImageLoader.load(avatarImage, avatar, options, null);
            }
        });
    }


    /**
     * Asks whether the signed-in user follows the item's author, then sets isFollowed and the
     * follow button's label and icon to match. Returns at once for a guest or when no HTTP client
     * was bound.
     */
    private void requestFollowState() {  //是否已关注接口
        UserInfo info = SessionManager.getInstance().getUserInfoCopy();
        if (info == null || !info.isLogined()) {
            return;
        }
        if (httpPresenter == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("artistId", itemInfo.uuid);
        httpParams.put("uid", info.uuid);
        httpParams.put("followType", 0);
        httpPresenter.request("https://feed.video.example/artist/isfollowed", httpParams, new ImgoHttpCallBack<BarrageIsFollowEntity.DataBean>() {
            @Override
            public void previewCache(BarrageIsFollowEntity.DataBean result) {

            }

            @Override
            public void success(BarrageIsFollowEntity.DataBean result) {
                if (result.isFollowed) {
                    isFollowed = true;
                    followButton.setText(R.string.barrage_follow_ed);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_player_barrage_danmaku_followed), null, null, null);
                } else {
                    isFollowed = false;
                    followButton.setText(R.string.barrage_follow);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_player_barrage_danmaku_follow), null, null, null);
                }
            }

            @Override
            public void failed(@Nullable BarrageIsFollowEntity.DataBean result, int code, int subCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(result, code, subCode, msg, e);
            }
        });
    }

    public void setDialogListener(BarrageFeedbackListener listener) {
        this.listener = listener;
    }



    private void setPraiseColor() {
        priseCountView.setTextColor(ContextCompat.getColor(context, R.color.color_FFF039));
    }



    /**
     * Makes a hidden root visible again, undoing the INVISIBLE state that initUI sets for some
     * items, then starts a three-second countdown.
     */
    public void restartDismissTimer() {
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        startDismissTimer();
    }

    private void startDismissTimer() {
        (dismissTimer = new CountDownTimer2(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Dismisses only while the fragment is attached and its dialog is still showing,
                // so a timer that ends after a manual close does nothing. The state-loss variant
                // avoids an exception once the activity has saved its state.
                if (isAdded() && getDialog().isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        }).start();
    }

    @WithTryCatchRuntime
    public void enableReport(boolean enable) {
        // May be called before onAttach or before the view exists; it then does nothing, and the
        // button keeps its default look.
        if (context == null || reportButton == null) {
            return;
        }
        // Disabling stops clicks and switches to the gray icon and the faded text color, so the
        // look matches the state.
        reportButton.setClickable(enable);
        reportButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(enable ? R.drawable.icon_player_barrage_danmaku_report : R.drawable.icon_player_barrage_danmaku_report_gray, null),
                null, null, null);
        reportButton.setTextColor(context.getResources().getColor(enable ? R.color.color_FFFFFF : R.color.color_FFFFFF_30, null));
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Frameless style; onCreateView clears the window background and padding as well.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mgtv_barrage_dialog_style);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping outside the popup closes it, which runs onDismiss.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.fp_dialog_anim);
        View v = inflater.inflate(R.layout.layout_player_dialog_barrage_feedback_new, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With BOTTOM gravity, layoutParams.y is the distance from the bottom edge of the screen,
        // so a larger y moves the popup up.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Outside full-width mode and the two video modes, the popup spans the screen; otherwise
        // it is 109dp narrower than the screen.
        if (!fullWidth && !VideoModes.isModeZeroOrOne()) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.toPixelsFromDp(context, 109);
        }
        // Places the popup's bottom edge 20dp below the vertical center of the tapped item. With
        // no item, it sits 20dp from the top.
        int bottom = itemInfo != null? (int) (ScreenUtil.getScreenHeight(context) -
                (itemInfo.bottom + itemInfo.top) / 2F - ScreenUtil.toPixelsFromDp(context,20)):
                ScreenUtil.getScreenHeight(context) - ScreenUtil.toPixelsFromDp(context,20);
        // Screen height minus bottom equals the item's center plus 20dp. If that exceeds 70dp (the
        // center is more than 50dp from the top), tips go above the text. Otherwise tips go below
        // and the popup drops 22dp. Example at density 1 and height 2000: an item from 100 to 140
        // gives bottom 1860, and 2000 - 1860 = 140 > 70, so y = 1860.
        if (ScreenUtil.getScreenHeight(context) - bottom > ScreenUtil.toPixelsFromDp(context, 70)) {
            tipsAtBottom = false;
            layoutParams.y = bottom;
        } else {
            tipsAtBottom = true;
            layoutParams.y = bottom - ScreenUtil.toPixelsFromDp(context, 22);
        }
        // Keeps at least 77dp between the top of the screen and the popup's bottom edge. Example
        // at density 1 and height 2000: an item centered at 30 gives bottom 1950, so tips go below
        // and y = 1928. Then 2000 - 1928 = 72 < 77, so y becomes 1923.
        if (ScreenUtil.getScreenHeight(context) - layoutParams.y < ScreenUtil.toPixelsFromDp(context, 77)) {
            layoutParams.y = ScreenUtil.getScreenHeight(context) - ScreenUtil.toPixelsFromDp(context, 77);
        }
        window.setAttributes(layoutParams);

        // Runs after tipsAtBottom is set, because initUI picks the tip view from it.
        initUI(v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @WithTryCatchRuntime
    public void setDanmakuPraised(int praiseCount) {
        // Host entry after a praise: colors the count, then writes the new number.
        setPraiseColor();
        setPraiseCount(praiseCount);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {    
        // Cancels the countdown so onFinish cannot fire on a dismissed dialog.
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        // Notifies the host once and then drops the listener. Later clicks, praise taps and posted
        // runnables then find null and do nothing.
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
        super.onDismiss(dialog);

    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        this.rootView = rootView;
        priseTipsTop = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips);
        priseTipsBottom = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips_bottom);
        avatarImage = rootView.findViewById(R.id.dialog_barrage_feedback_iv_avatar);
        contentView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_content);
        praiseView = rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_btn);
        View priseBtnBg = rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_rl);
        View priseTipsLayout = rootView.findViewById(R.id.dialog_barrage_feedback_tv_ll);
        // The praise button background is hidden, yet PraiseCallback still reads its position and
        // width to place the tip.
        priseBtnBg.setVisibility(View.GONE);
        priseCountView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_count);
        reportButton = rootView.findViewById(R.id.dialog_barrage_feedback_tv_report_button);
        followButton = rootView.findViewById(R.id.dialog_barrage_feedback_tv_follow_button);
        // Without bound item data only the view lookups happen: no text, listeners, request or
        // dismiss timer.
        if (itemInfo == null) {
            return;
        }
        setTextWithInfoColor();  //字体颜色和内容
        avatarImage.setVisibility(View.GONE);  //点赞提醒弹窗取消显示用户头像
        // Shows the item's cached praise state at once; the praise-info response may later switch
        // it on.
        praiseView.setChecked(itemInfo.isPraised);
        praiseView.setUuid(itemInfo.uuid);
        if (itemInfo.isPraised) {  //是否点过赞
            setPraiseColor();
        }
        // Clears both tip views and shows only the one chosen by tipsAtBottom, which puts tips
        // below the text when the item is near the top of the screen.
        priseTipsTop.setText("");
        priseTipsBottom.setText("");
        if (tipsAtBottom) {
            priseTipsTop.setVisibility(View.GONE);
            priseTipsBottom.setVisibility(View.VISIBLE);
        } else {
            priseTipsTop.setVisibility(View.VISIBLE);
            priseTipsBottom.setVisibility(View.GONE);
        }
        praiseView.setCallback(new PraiseCallback(this,  priseTipsLayout, priseBtnBg));
        setListener();  //按钮事件
        // Asynchronous: its callback may update the praise state, count, avatar data and jump URL
        // after the view is already shown.
        requestPraiseInfo();  //请求接口获取点赞等信息
        followButton.setVisibility(View.GONE);  //关注按钮取消显示
        // Shows the locally known count first; a count of zero leaves the count view unchanged.
        setPraiseCount(itemInfo.v2_up_count);
        //弹幕消失时间计时
        if (itemInfo.type != 0 || DanmakuType.hasFlagEmoji(itemInfo)) {
            // Items of nonzero type, or with flag emoji, start the three-second timer right away.
            startDismissTimer();
        } else {
            // Other items start invisible. After the first layout pass, DismissTimerRunnable
            // passes the dialog to onTranslateAnim, and restartDismissTimer is what makes it
            // visible and starts its timer.
            rootView.setVisibility(View.INVISIBLE);
            rootView.post(new DismissTimerRunnable(this));
        }
    }

    @WithTryCatchRuntime
    private void setTextWithInfoColor() {
        // A right color of all -1 means one solid color, so the text gets the left RGB. Any other
        // right color draws a left-to-right gradient. A null color falls back to the default color
        // resource.
        TextColor v2_color = itemInfo.v2_color;
        if (v2_color != null) {
            if (v2_color.color_right.r == -1 && v2_color.color_right.g == -1 && v2_color.color_right.b == -1) {
                contentView.setTextColor(Color.rgb(v2_color.color_left.r, v2_color.color_left.g, v2_color.color_left.b));
                contentView.setText(itemInfo.content);
            } else {
                contentView.setText(itemInfo.content);
                applyGradient(contentView, itemInfo.v2_color, itemInfo.content);
            }
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            contentView.setText(itemInfo.content);
        }
    }

    /**
     * Spreads the gradient across the measured width of the whole string, starting at x 0. CLAMP
     * extends the end colors beyond that width.
     */
    private void applyGradient( TextView textView, TextColor textColor, String content) {
        //获取渲染的宽度
        float width = textView.getPaint().measureText(content);
        //创建线性渲染
        LinearGradient linearGradient = new LinearGradient(0f,0f,width,0,
                Color.rgb(textColor.color_left.r,textColor.color_left.g,textColor.color_left.b),
                Color.rgb(textColor.color_right.r,textColor.color_right.g,textColor.color_right.b),
                Shader.TileMode.CLAMP);
        // A shader on the paint overrides the solid text color; invalidate redraws the view with
        // it.
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    @WithTryCatchRuntime  //按钮的监听事件
    private void setListener() {
        // Each listener reads the dialog's listener at click time, so clicks after onDismiss are
        // ignored.
        reportButton.setOnClickListener(new ReportClickListener(this));
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        followButton.setOnClickListener(new FollowClickListener(this));
    }

    /**
     * Requests the praise state, count, avatar data and jump link for this danmaku; skipped when
     * no HTTP client was bound. It reads itemInfo, so it is called only from initUI after that
     * method's null check.
     */
    private void requestPraiseInfo() {
        if (httpPresenter == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("tar_uuid", itemInfo.uuid);
        httpParams.put("bulletid", itemInfo.id);
        httpParams.put("vid", itemInfo.videoId);
        httpParams.put("platform", "2");
        httpPresenter.request("https://barrage.video.example/barrageUpInfo", httpParams, new PraiseInfoCallback(this));
    }

    @WithTryCatchRuntime  //将返回的数字转成w
    private void setPraiseCount(final int praiseCount) {
        if (praiseCount == 0) {
            return;
        }
        if (praiseCount >= 10000) {
            priseCountView.setText((praiseCount / 10000) + "." + ((praiseCount % 10000)/1000) + "W");
        } else {
            priseCountView.setText(praiseCount + " ");
        }
    }

    public BarrageFeedbackListener getListener() {
        return listener;
    }

    public int getUpListSize() {
        return upListSize;
    }

    public MgtvDanmakusEntity.ItemInfo getItemInfo() {
        return itemInfo;
    }

    /**
     * Set by PraiseCallback to the up-list size minus one before each random pick.
     */
    public void setUpListSize(int upListSize) {
        this.upListSize = upListSize;
    }

    public void refreshPraiseColor() {
        setPraiseColor();
    }

    public void updatePraiseCount(int praiseCount) {
        setPraiseCount(praiseCount);
    }

    /**
     * Shared with PraiseCallback so that every tip pick draws from this one generator.
     */
    public Random getRandom() {
        return random;
    }

    public TextView getPriseTipsTop() {
        return priseTipsTop;
    }

    public boolean isTipsAtBottom() {
        return tipsAtBottom;
    }

    public TextView getPriseTipsBottom() {
        return priseTipsBottom;
    }

    public AvatarEntity.DataBean getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(AvatarEntity.DataBean avatarData) {
        this.avatarData = avatarData;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public PraiseView getPraiseView() {
        return praiseView;
    }
}
