/*
 * Builds the live-room control overlay and routes its taps. The controls are share, follow, gift
 * toggle, barrage switch, star name and avatar, full-screen, camera, definition and the barrage
 * input. Taps go to the attached LivePlayView, the presenter, report calls and EventBus events.
 * The setters cache star, source and config data. After visibility changes, checkHiddenIcon hides
 * the icons the config lists. InnerHandler shows the overlay and hides it again after five
 * seconds, waiting while the keyboard is up. setLivePlayView must be called before any tap does
 * anything, and setLiveOperationCallback must be called before the handler's first message runs.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.MgFrescoImageView;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.barrage.LiveBarrageInputDialog;
import com.cyvenor.ui.liveroom.barrage.LiveBarrageInputLayout;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;

/**
 * 操作控件
 */
public class LiveOperationView extends RelativeLayout implements View.OnClickListener, CustomSlideSwitch.SwitchChangedListener
        , MvpView, LiveBarrageInputLayout.SoftInputCallback {
    /**
     * Holds this view weakly. All show requests and delayed hides pass through its message queue,
     * so visibility changes happen in order on the handler's thread.
     */
    private final InnerHandler handler = new InnerHandler(this);
    private MgFrescoImageView shareButton;
    private MgFrescoImageView giftButton;
    private CustomSlideSwitch barrageSwitch;
    private MgFrescoImageView followButton;
    private TextView nameText;
    private ImageView fullScreenButton;
    private LiveBarrageInputLayout barrageInputLayout;
    private GlideCircleImageView avatarView;
    private RelativeLayout cameraLayout;
    private TextView definitionText;

    private LiveOperationCallback callback;
    private LiveOperationPresenter presenter;

    private LivePlayView livePlayView;
    /**
     * While null, the follow and homepage taps do nothing beyond reporting.
     */
    @Nullable
    private StarListEntity.StarEntity starInfo;
    @Nullable
    private LiveConfigEntity liveConfig;
    @Nullable
    private LiveSourceEntity liveSource;
    /**
     * Starts true, meaning big gifts are shown. Each gift tap flips it.
     */
    private boolean giftEnabled = true;
    /**
     * Created lazily on the first full-screen input tap, and only when an Activity can be found.
     * It is then reused for later taps.
     */
    private LiveBarrageInputDialog barrageInputDialog;

    /**
     * Told the new visibility each time the handler shows or hides the overlay.
     */
    public interface LiveOperationCallback {
        void viewState(boolean show);
    }

    public LiveOperationView(@NonNull Context context) {
        super(context);
    }

    public LiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflated without a parent. The cast requires the layout's root to be this class, and
     * onFinishInflate runs during this call.
     */
    public static LiveOperationView create(@NonNull Context context) {
        return (LiveOperationView) LayoutInflater.from(context).inflate(R.layout.live_nav_operation_view, null);
    }

    @Override
    @WithTryCatchRuntime
    protected void onFinishInflate() {
        super.onFinishInflate();
        shareButton = findViewById(R.id.share);
        giftButton = findViewById(R.id.giftbtn);
        barrageSwitch = findViewById(com.rallerel.player.R.id.btnSwitch);
        followButton = findViewById(R.id.follow);
        nameText = findViewById(com.cyvenor.live.R.id.name);
        avatarView = findViewById(R.id.ivAvatar);
        fullScreenButton = findViewById(R.id.full_screen);
        barrageInputLayout = findViewById(R.id.layout_hotchat_inputview);
        cameraLayout = findViewById(R.id.rlCamera);
        definitionText = findViewById(com.cyvenor.live.R.id.tvDefinition);

        shareButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        barrageSwitch.setOnSwitchChangedListener(this);
        nameText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        definitionText.setOnClickListener(this);

        // The presenter exists only from here on, so getPresenter returns null before inflation
        // completes.
        presenter = new LiveOperationPresenter(this);
        barrageInputLayout.setFullScreen(true);
        barrageInputLayout.disableInput();
        nameText.setOnClickListener(this);
        setBarrageBtn();
        // The field is still null here, because setStarInfo stores a star only once the views
        // exist. This call therefore hides name, follow and avatar until a star is supplied.
        setStarInfo(starInfo);

        //全屏的时候点击输入区域配一个单独的点击事件
        barrageInputLayout.findViewById(R.id.edit_liveroom_input_hotchat).setOnClickListener(this);
    }

    /**
     * Decodes four fresh bitmaps on every call. The switch takes them in the order off background,
     * on background, on knob, off knob.
     */
    @WithTryCatchRuntime
    private void setBarrageBtn() {

        Resources resources = getResources();

        Bitmap offBitmap = BitmapFactory.decodeResource(resources, com.rallerel.player.R.drawable.barrageswitch_off_bg);
        Bitmap onBitmap = BitmapFactory.decodeResource(resources, com.rallerel.player.R.drawable.barrageswitch_on_bg);
        Bitmap onBtnImg = BitmapFactory.decodeResource(resources, com.rallerel.player.R.drawable.barrageswitch_on_button);
        Bitmap offBtnImg = BitmapFactory.decodeResource(resources, com.rallerel.player.R.drawable.barrageswitch_off_button);
        barrageSwitch.setSwitchImages(offBitmap, onBitmap, onBtnImg, offBtnImg);
    }

    /**
     * 设置明星信息
     */
    @WithTryCatchRuntime
    public void setStarInfo(@Nullable StarListEntity.StarEntity starInfo) {
        // The input layout receives the star even when it is null, so it can clear its own state.
        if (barrageInputLayout != null) {
            barrageInputLayout.setActStar(starInfo);
        }
        // Before inflation these views are null. The star is then not stored, but config-hidden
        // icons are still applied.
        if (nameText == null || avatarView == null) {
            checkHiddenIcon();
            return;
        }
        if (starInfo == null) {
            this.starInfo = null;
            nameText.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            checkHiddenIcon();
            return;
        }

        nameText.setVisibility(View.VISIBLE);
        followButton.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.VISIBLE);
        this.starInfo = starInfo;
        nameText.setText(starInfo.nickName);
        ImageLoader.loadCircle(avatarView, starInfo.photo, R.drawable.icon_default_avatar_70);
        // Only isFollowed == 1 counts as followed. For example, 0 shows the follow button and 1
        // hides it.
        setFollowVisble(starInfo.isFollowed != 1);
        // Runs last so that config keys such as "focus" or "img" override the VISIBLE states set
        // just above.
        checkHiddenIcon();
    }

    /**
     * 填充直播源信息
     */
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // Dereferences the input layout directly, so this must be called after inflation.
        barrageInputLayout.setSourceEntity(liveSource);
        this.liveSource = liveSource;
    }

    /**
     * 填充直播配置信息
     */
    @WithTryCatchRuntime
    public void setLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        liveConfig = liveConfigEntity;
        checkHiddenIcon();
    }

    @NonNull
    public LiveOperationPresenter getPresenter() {
        return presenter;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // Every tap is ignored until setLivePlayView has supplied the player.
        if (livePlayView == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.share) {//分享
            if (liveSource != null) {
                //分享打点
                LiveReportConfig.reportShare(liveSource.cameraId, liveSource.activityId);
            }
            // The share report fires even when the config has no share block, but the share sheet
            // opens only when one exists.
            if (liveConfig != null && liveConfig.share != null) {
                ShareInfo shareInfo = new ShareInfo(liveConfig.share.img, liveConfig.share.title, liveConfig.share.url, liveConfig.share.desc);
                shareInfo.setTypeList(ShareTypes.getDefaultTypes()).setValue("4");
                // Passes 1 for a full-screen share sheet and 0 otherwise.
                int type = livePlayView.isFullScreen() ? 1 : 0;
                MGShareActivity.goShare(SceneLiveUtils.getActivity(this), shareInfo, type, NewShareHelper.getInstance().createShareDialog(SceneLiveUtils.getActivity(this)));
            }
        } else if (id == R.id.follow) {//关注
            if (liveSource != null) {
                //关注打点
                LiveReportConfig.reportFollow(liveSource.cameraId, liveSource.activityId);
            }
            // The report is sent before the login check, so taps from logged-out users are
            // reported too. Those users are routed to login and no follow is requested.
            if (!UserManager.isLogin()) {
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
                return;
            }
            if (starInfo != null) {
                presenter.requestFollow(starInfo.uid);
            }
        } else if (id == R.id.giftbtn) {//礼物
            // Flips the flag first, so the icon, the event, the report and the toast all see the
            // new state. For example, true becomes false: the close icon is set, an event with
            // state false is posted, and the toast appears.
            giftEnabled = !giftEnabled;
            giftButton.setImageResource(giftEnabled ? R.drawable.player_shieldgift_default_icon : R.drawable.player_shieldgift_close_icon);
            createBigGiftEvent(giftEnabled);
            if (liveSource != null) {
                //礼物打点
                LiveReportConfig.reportGiftSwitch(liveSource.cameraId, liveSource.activityId, giftEnabled);
            }
            if (!giftEnabled) {
                ToastUtils.show(R.string.live_close_gift);
            }
        } else if (id == R.id.ivAvatar || id == com.cyvenor.live.R.id.name) {//明星头像
            if (starInfo != null) {
                FantuanUserHomepageActivity.startHomepageSimple(getContext(), starInfo.uid, 1, null);
            }
            if (liveSource != null) {
                //艺人主页打点
                LiveReportConfig.reportStarHomepage(liveSource.cameraId, liveSource.activityId);
            }
        } else if (id == R.id.full_screen) {
            livePlayView.switchFullScreen();
            if (liveSource != null) {
                //全屏打点
                LiveReportConfig.reportFullScreen(liveSource.cameraId, liveSource.activityId);
            }
        } else if (id == R.id.rlCamera) {
            livePlayView.showCamera();
            if (liveSource != null) {
                //摄像头打点
                LiveReportConfig.reportCamera(liveSource.cameraId, liveSource.activityId, "8");
            }
        } else if (id == com.cyvenor.live.R.id.tvDefinition) {
            livePlayView.showDefinition(true);
        } else if (id == R.id.edit_liveroom_input_hotchat) {
            String inputText = barrageInputLayout.getInputText();
            // Opens the dialog only in landscape, and only when the inline layout returns non-null
            // text.
            if (isFullScreen() && inputText != null) {
                showInputDialog(inputText);
            }
        }
    }

    @WithTryCatchRuntime
    private void showInputDialog(@NonNull String chatStr) {
        if (isFullScreen()) {
            Activity activity = SceneLiveUtils.getActivity(this);
            if (barrageInputDialog == null && activity != null) {
                barrageInputDialog = new LiveBarrageInputDialog(activity);
                barrageInputDialog.setSoftInputVisibilityChangedListener(this);
            }
            if (barrageInputDialog != null && barrageInputDialog.isShowing()) return;
            if (barrageInputDialog != null) {
                barrageInputDialog.show(liveConfig, liveSource, chatStr, starInfo, barrageInputLayout.isChecked());
            }
        }
    }

    @WithTryCatchRuntime
    private void hideInputDialog() {
        if (barrageInputDialog != null) {
            String inputText = barrageInputDialog.getInputText();
            if (barrageInputLayout != null && inputText != null) {
                barrageInputLayout.setInputText(inputText);
            }
            barrageInputDialog.onDismiss();
        }
    }

    @WithTryCatchRuntime
    private void createBigGiftEvent(boolean showBigGift) {
        // Event type 7 carries the big-gift display flag to EventBus subscribers.
        LiveEvent event = new LiveEvent(7);
        event.state = showBigGift;
        EventBus.post(event);
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchChanged(@Nullable CustomSlideSwitch v, boolean checkState) {
        // Posts the new barrage state and reports it. The toast appears only when barrage is
        // switched off.
        createChangeBarrageEvent(checkState);
        if (liveSource != null) {
            //弹幕开关打点
            LiveReportConfig.reportBarrageSwitch(liveSource.cameraId, liveSource.activityId, checkState);
        }
        if (!checkState) {
            ToastUtils.show(R.string.live_close_barrage);
        }
    }

    @WithTryCatchRuntime
    public void callbackFollow(boolean followSuccess) {
        // A failure changes nothing. On success, the cached star is marked followed and the button
        // hidden, so reapplying the same entity keeps the button hidden.
        if (followSuccess && starInfo != null) {
            ToastUtils.show(R.string.toast_follow_success);
            starInfo.isFollowed = 1;
            followButton.setVisibility(View.GONE);
        }
    }


    @WithTryCatchRuntime
    public void setLivePlayView(@NonNull LivePlayView livePlayView) {
        this.livePlayView = livePlayView;
    }

    /**
     * 设置显示输入控件
     */
    @WithTryCatchRuntime
    public void showInputView(boolean show) {
        barrageInputLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示全屏按钮
     */
    @WithTryCatchRuntime
    public void showFullView(boolean show) {
        fullScreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 销毁控件
     */
    @WithTryCatchRuntime
    public void cleanView() {
        barrageInputLayout.destroyView();
    }

    /**
     * 清晰度回调
     */
    @WithTryCatchRuntime
    public void setTvDefinition(String definitionName) {
        definitionText.setText(definitionName);
    }

    /**
     * 聊天回顾
     *
     * @param entity 补发弹幕
     */
    @WithTryCatchRuntime
    public void chatReplay(@NonNull LiveChatDataEntity entity) {
        // In full screen the overlay is shown first. The replay is loaded into the inline layout,
        // and that layout's text then seeds the dialog.
        if (isFullScreen()) {
            showOperation(true);
        }
        barrageInputLayout.chatReplay(entity);
        //全屏显示补发弹幕
        String inputText = barrageInputLayout.getInputText();
        if (isFullScreen() && inputText != null) {
            showInputDialog(inputText);
        }
    }

    /**
     * Queues a show message. Handling it makes the overlay visible and starts the five-second hide
     * timer.
     */
    public void showOperation(boolean show) {
        handler.showOperationImmediately(show);
    }

    /**
     * Called only from InnerHandler. callback is used without a null check, so it must be set
     * before the first message arrives.
     */
    private void setOperationVisible(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        checkHiddenIcon();
        callback.viewState(show);
    }

    public void setLiveOperationCallback(@NonNull LiveOperationCallback callback) {
        this.callback = callback;
    }

    /**
     * 键盘显示触发这个方法
     */
    @Override
    @WithTryCatchRuntime
    public void onSoftInputVisible() {
        if (isFullScreen() && barrageInputDialog != null) {
            barrageInputDialog.setBottomMargin(0);
        }
    }

    /**
     * 键盘关闭触发这个方法
     */
    @Override
    @WithTryCatchRuntime
    public void onSoftInputGone() {
        hideInputDialog();
    }

    @Override
    @WithTryCatchRuntime
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyNameFilter(isLandscape);
        showInputView(isLandscape);
        showFullView(!isLandscape);
        cameraLayout.setVisibility(isLandscape ? VISIBLE : GONE);
        definitionText.setVisibility(isLandscape ? VISIBLE : GONE);
        checkHiddenIcon();
        handler.showOperationImmediately(true);
        hideInputDialog();
    }

    /**
     * Caps the displayed nickname at 20 characters in landscape and 10 in portrait. Filters act
     * only when text is set, so the nickname is set again. For example, a 15-character name shows
     * its first 10 characters in portrait.
     */
    private void applyNameFilter(boolean isLandscape) {
        if (nameText != null) {
            if (isLandscape) {
                nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } else {
                nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
            if (starInfo != null) {
                nameText.setText(starInfo.nickName);
            }
        }
    }

    /**
     * Reads the orientation from the hosting Activity's resources and falls back to the view's own
     * context when no Activity is found.
     */
    @WithTryCatchRuntime
    public boolean isFullScreen() {
        Context context = SceneLiveUtils.getActivity(this);
        if (context == null) {
            context = getContext();
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置是否显示关注按钮
     *
     * @param isVisble true显示，false隐藏
     */
    @WithTryCatchRuntime
    private void setFollowVisble(boolean isVisble) {
        followButton.setVisibility(isVisble ? VISIBLE : GONE);
    }

    /**
     * 直播配置隐藏icon
     */
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        if (liveConfig == null || liveConfig.hiddenIcons == null || liveConfig.hiddenIcons.isEmpty()) {
            return;
        }
        for (String hiddenIcon : liveConfig.hiddenIcons) {
            if (TextUtils.equals(hiddenIcon, "stand")) {
                DialogUtils.setViewVisibility(cameraLayout, GONE);
            }
            if (TextUtils.equals(hiddenIcon, "share")) {
                DialogUtils.setViewVisibility(shareButton, GONE);
            }
            if (TextUtils.equals(hiddenIcon, "chat")) {
                //关闭弹幕
                createChangeBarrageEvent(false);
                barrageSwitch.setVisibility(GONE);
            }
            if (TextUtils.equals(hiddenIcon, "gift")) {
                createBigGiftEvent(false);
                giftButton.setVisibility(GONE);
            }
            if (TextUtils.equals(hiddenIcon, "focus")) {
                DialogUtils.setViewVisibility(followButton, GONE);
            }
            if (TextUtils.equals(hiddenIcon, "img")) {
                DialogUtils.setViewVisibility(nameText, GONE);
                DialogUtils.setViewVisibility(avatarView, GONE);
            }
        }
        if (barrageInputLayout != null) {
            //处理聊天控件
            barrageInputLayout.checkHiddenIcon(liveConfig);
        }
    }

    @WithTryCatchRuntime
    private void createChangeBarrageEvent(boolean checkState) {
        // Event type 4 carries the barrage on/off flag to EventBus subscribers.
        LiveEvent event = new LiveEvent(4);
        event.state = checkState;
        EventBus.post(event);
    }

    /**
     * 设置喊话选中状态
     *
     * @param isChecked 是否选中
     */
    @WithTryCatchRuntime
    public void setYellingChecked(boolean isChecked) {
        // Keeps the yelling state of the inline layout and the dialog in sync, if the dialog
        // exists.
        barrageInputLayout.setYellingChecked(isChecked);
        if (barrageInputDialog != null) {
            barrageInputDialog.setYellingChecked(isChecked);
        }
    }

    /**
     * 直播填充输入框内容
     *
     * @param inputText 输入框内容
     */
    @WithTryCatchRuntime
    public void setInputText(String inputText) {
        // Writes the same text into both inputs, so switching between them shows matching content.
        barrageInputLayout.setInputText(inputText);
        if (barrageInputDialog != null) {
            barrageInputDialog.setInputText(inputText);
        }
    }

    /**
     * Holds its target weakly. handleMessageSticky receives the referenced view for each message.
     */
    static class InnerHandler extends WeakHandler<LiveOperationView> {
        private static final int HIDE_DELAY_MS = 5000;
        private static final int MSG_HIDE = 1;
        private static final int MSG_SHOW = 2;

        public InnerHandler(LiveOperationView target) {
            super(target);
        }

        @WithTryCatchRuntime
        void showOperationImmediately(boolean show) {
            // Clears only pending messages of the same kind. A show does not cancel a pending hide
            // directly, but handling MSG_SHOW calls hideOperation, which replaces that hide.
            removeMessages(show ? MSG_SHOW : MSG_HIDE);
            sendMessage(Message.obtain(this, show ? MSG_SHOW : MSG_HIDE));
        }

        @WithTryCatchRuntime
        void hideOperation() {
            // Restarts the five-second countdown, so a hide is scheduled five seconds after the
            // latest show.
            removeMessages(MSG_HIDE);
            sendMessageDelayed(Message.obtain(this, MSG_HIDE), HIDE_DELAY_MS);
        }

        @Override
        @WithTryCatchRuntime
        protected void handleMessageSticky(@NonNull LiveOperationView reference, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_HIDE:
                    // While the keyboard is open, hiding is postponed by another five seconds
                    // instead of taking effect.
                    if (reference.barrageInputLayout.isKeyboardHidden()) {
                        reference.setOperationVisible(false);
                    } else {
                        hideOperation();
                    }
                    break;
                case MSG_SHOW:
                    reference.setOperationVisible(true);
                    hideOperation();
                    break;
            }
        }
    }
}
