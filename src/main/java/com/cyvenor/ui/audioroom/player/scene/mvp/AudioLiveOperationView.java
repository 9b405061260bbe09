/*
 * Builds the overlay of an audio live room: the share, follow, gift-shield, barrage, avatar/name,
 * full-screen, camera, definition and chat-input controls, all handled by this view's own
 * listeners. The host supplies star info, live config, live source, the play view and a callback,
 * and after each change the config's hiddenIcons list is applied again through checkHiddenIcon.
 * Gift and barrage toggles go out as AudioRoomEvent posts on EventBus, and clicks are reported
 * through AudioLiveReporter only while a live source is set. In landscape a tap on the inline
 * input opens a dialog whose text is copied back when the soft keyboard goes away. InnerHandler
 * shows the overlay and then checks every 5 s whether it may hide; setLiveOperationCallback must
 * run before its first message is handled.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.barrage.AudioLiveBarrageInputDialog;
import com.cyvenor.ui.audioroom.barrage.AudioLiveBarrageInputLayout;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

public class AudioLiveOperationView extends RelativeLayout implements View.OnClickListener,
        CustomSlideSwitch.SwitchChangedListener, MvpView,
        AudioLiveBarrageInputLayout.SoftInputListener {

    /**
     * delegate
     */
    private AudioLiveOperationPresenter presenter;
    /**
     * Receives the show or hide decision from updateViewState; it is called there without a null
     * check.
     */
    private LiveOperationCallback callback;
    /**
     * Drives the show and delayed-hide cycle; every state change goes through its message queue on
     * this view.
     */
    private final InnerHandler handler = new InnerHandler(this);
    /**
     * While this is null, onClick ignores every click; it also decides the full-screen flag passed
     * to the share screen.
     */
    private AudioLivePlayView livePlayView;
    /**
     * Created lazily in showInputDialog once an Activity can be found, then reused for later
     * opens.
     */
    private AudioLiveBarrageInputDialog inputDialog;

    /**
     * views
     */
    private MgFrescoImageView giftBtn;
    private MgFrescoImageView followBtn;
    private MgFrescoImageView shareBtn;
    private TextView nameView;
    private GlideCircleImageView avatarView;
    private ImageView fullScreenBtn;
    private RelativeLayout cameraLayout;
    private TextView definitionView;
    private CustomSlideSwitch barrageSwitch;

    /**
     * input views
     */
    private AudioLiveBarrageInputLayout inputLayout;

    /**
     * data
     */
    private boolean giftShown = true;
    /**
     * Stays null until setStarInfo receives a non-null star while the views are bound; follow,
     * avatar clicks and the input dialog all read it.
     */
    @Nullable
    private StarListEntity.StarEntity starInfo;
    /**
     * Supplies the share data and the hiddenIcons list.
     */
    @Nullable
    private LiveConfigEntity liveConfig;
    /**
     * Supplies cameraId and activityId for every report; each report is skipped while this is
     * null.
     */
    @Nullable
    private LiveSourceEntity liveSource;

    /**
     * Inflates with a null root, so the cast only holds if the layout's root element is this
     * class; onFinishInflate binds the children during this call.
     */
    public static AudioLiveOperationView inflate2(@NonNull Context context) {
        return (AudioLiveOperationView) LayoutInflater.from(context).inflate(com.rallerel.imgo.activity.R.layout.live_audio_nav_operation_view, null);
    }

    public AudioLiveOperationView(@NonNull Context context) {
        super(context);
    }

    public AudioLiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every control shares this view as its listener, and onClick tells them apart by id. The
     * inline input is set full screen with input disabled, so taps on its edit box reach onClick
     * instead.
     */
    @WithTryCatchRuntime
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        shareBtn = findViewById(com.rallerel.imgo.activity.R.id.share);
        giftBtn = findViewById(com.rallerel.imgo.activity.R.id.giftbtn);
        barrageSwitch = findViewById(com.rallerel.player.R.id.btnSwitch);
        followBtn = findViewById(com.rallerel.imgo.activity.R.id.follow);
        nameView = findViewById(com.cyvenor.live.R.id.name);
        avatarView = findViewById(com.rallerel.imgo.activity.R.id.ivAvatar);
        fullScreenBtn = findViewById(com.rallerel.imgo.activity.R.id.full_screen);
        inputLayout = findViewById(com.rallerel.imgo.activity.R.id.layout_hotchat_inputview);
        cameraLayout = findViewById(com.rallerel.imgo.activity.R.id.rlCamera);
        definitionView = findViewById(com.cyvenor.live.R.id.tvDefinition);

        shareBtn.setOnClickListener(this);
        followBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        barrageSwitch.setOnSwitchChangedListener(this);
        nameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        definitionView.setOnClickListener(this);

        presenter = new AudioLiveOperationPresenter(this);

        inputLayout.setFullScreen(true);
        inputLayout.disableInput();
        nameView.setOnClickListener(this);
        setBarrageBtn();

        // setStarInfo stores nothing while the views are unbound, so starInfo is null here and
        // this call starts with the name, follow button and avatar hidden.
        setStarInfo(starInfo);

        // The edit box inside the input layout is handled by the edit_liveroom_input_hotchat
        // branch of onClick.
        inputLayout.findViewById(com.rallerel.imgo.activity.R.id.edit_liveroom_input_hotchat).setOnClickListener(this);
    }

    /**
     * Only the inline layout's keyboard events go to this listener; the dialog's keyboard events
     * go to this view itself.
     */
    public void setSoftInputVisibilityChangedListener(AudioLiveBarrageInputLayout.SoftInputListener listener) {
        inputLayout.setSoftInputVisibilityChangedListener(listener);
    }

    /**
     * Decodes the four switch images and hands them over in the order off background, on
     * background, on knob, off knob.
     */
    @WithTryCatchRuntime
    private void setBarrageBtn() {
        Resources res = getResources();
        Bitmap offBg = BitmapFactory.decodeResource(res, com.rallerel.player.R.drawable.barrageswitch_off_bg);
        Bitmap onBg = BitmapFactory.decodeResource(res, com.rallerel.player.R.drawable.barrageswitch_on_bg);
        Bitmap onButton = BitmapFactory.decodeResource(res, com.rallerel.player.R.drawable.barrageswitch_on_button);
        Bitmap offButton = BitmapFactory.decodeResource(res, com.rallerel.player.R.drawable.barrageswitch_off_button);
        this.barrageSwitch.setSwitchBitmaps(offBg, onBg, onButton, offButton);
    }

    /**
     * The input layout always receives the star, even null. If the views are not bound yet, only
     * the hidden icons are applied and the star is not stored.
     */
    @WithTryCatchRuntime
    public void setStarInfo(@Nullable StarListEntity.StarEntity starInfo) {
        if(inputLayout != null) {
            inputLayout.setActStar(starInfo);
        }

        if(nameView == null || avatarView == null) {
            checkHiddenIcon();
            return;
        }

        // A null star hides the star views and clears the previously stored starInfo.
        if(starInfo == null) {
            this.starInfo = null;
            nameView.setVisibility(GONE);
            followBtn.setVisibility(GONE);
            avatarView.setVisibility(GONE);
            checkHiddenIcon();
            return;
        }
        nameView.setVisibility(VISIBLE);
        followBtn.setVisibility(VISIBLE);
        avatarView.setVisibility(VISIBLE);

        this.starInfo = starInfo;
        nameView.setText(starInfo.nickName);
        ImageLoader.loadCircleImage(avatarView, starInfo.photo, com.rallerel.imgo.activity.R.drawable.icon_default_avatar_70);
        // The follow button shows only when isFollowed is not 1: a star with isFollowed 0 shows
        // it, one with 1 hides it.
        setFollowVisble(starInfo.isFollowed != 1);
        // Runs last so that hiddenIcons entries such as "focus" or "img" override the visibility
        // set just above.
        checkHiddenIcon();
    }

    /**
     * The input layout gets the source before the field is replaced; reports and the input dialog
     * read the field afterwards.
     */
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        inputLayout.setLiveSource(liveSource);
        this.liveSource = liveSource;
    }

    /**
     * Hidden icons apply at once, but passing null restores nothing, because checkHiddenIcon
     * returns early and only ever hides views.
     */
    @WithTryCatchRuntime
    public void setLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        this.liveConfig = liveConfigEntity;
        checkHiddenIcon();
    }

    @NonNull
    public AudioLiveOperationPresenter getPresenter() {
        return presenter;
    }

    /**
     * Each branch sends its report independently of whether its action goes ahead; for example, a
     * share tap is reported even when no share data exists.
     */
    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        if(livePlayView == null) {
            return;
        }
        int viewId = v.getId();
        if(viewId == com.rallerel.imgo.activity.R.id.share) {
            if(liveSource != null) {
                AudioLiveReporter.reportShareClick(liveSource.cameraId, liveSource.activityId);
            }

            if(liveConfig == null || liveConfig.share == null) {
                return;
            }
            ShareInfo shareInfo = new ShareInfo(liveConfig.share.img, liveConfig.share.title,
                    liveConfig.share.url, liveConfig.share.desc);
            // Uses the default share type list.
            shareInfo.setTypeList(ShareTypes.getDefaultTypeList()).setValue("4");
            // The third argument is 1 while the play view is full screen and 0 otherwise.
            MGShareActivity.goShare(AudioSceneLiveUtils.getActivityFromView(this), shareInfo,
                    livePlayView.isFullScreen() ? 1 : 0,
                    NewShareHelper.getInstance().createShareDialog(AudioSceneLiveUtils.getActivityFromView(this)));
        } else if(viewId == com.rallerel.imgo.activity.R.id.follow) {
            if(liveSource != null) {
                AudioLiveReporter.reportFollowClick(liveSource.cameraId, liveSource.activityId);
            }

            // 如果未登录先登录
            if(!UserManager.isLogin()) {
                // Opens the login route and stops; the follow is not retried after login.
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
                return;
            }

            if(starInfo == null) {
                return;
            }
            // callbackFollow is where a successful follow marks the star as followed and hides the
            // button.
            presenter.requestFollow(starInfo.uid);
        } else if(viewId == com.rallerel.imgo.activity.R.id.giftbtn) {
            // giftShown starts true. The first tap sets it false, shows the close icon, posts
            // show=false and shows the closed-gift toast; the next tap restores all of it.
            giftShown = !giftShown;
            giftBtn.setImageResource(giftShown ? com.rallerel.imgo.activity.R.drawable.player_shieldgift_default_icon : com.rallerel.imgo.activity.R.drawable.player_shieldgift_close_icon);
            createBigGiftEvent(giftShown);

            if(liveSource != null) {
                AudioLiveReporter.reportGiftSwitch(liveSource.cameraId, liveSource.activityId, giftShown);
            }

            if(!giftShown) {
                ToastUtils.show(com.rallerel.imgo.activity.R.string.live_close_gift);
            }
        } else if(viewId == com.rallerel.imgo.activity.R.id.ivAvatar || viewId == com.cyvenor.live.R.id.name) {
            // Avatar and name share this branch and open the star's homepage only when a star is
            // set.
            if(starInfo != null) {
                FantuanUserHomepageActivity.start(getContext(), starInfo.uid, 1, null);
            }

            if(liveSource != null) {
                AudioLiveReporter.reportAvatarClick(liveSource.cameraId, liveSource.activityId);
            }
        } else if(viewId == com.rallerel.imgo.activity.R.id.full_screen) {
            livePlayView.switchFullScreen();

            if(liveSource != null) {
                AudioLiveReporter.reportFullScreenClick(liveSource.cameraId, liveSource.activityId);
            }
        } else if(viewId == com.rallerel.imgo.activity.R.id.rlCamera) {
            livePlayView.showCamera();

            if(liveSource != null) {
                AudioLiveReporter.reportCameraClick(liveSource.cameraId, liveSource.activityId, "8");
            }
        } else if(viewId == com.rallerel.imgo.activity.R.id.edit_liveroom_input_hotchat) {
            // Only in landscape does the tap open the dialog, which is seeded with the inline
            // text; in portrait only the report is sent.
            String text = inputLayout.getInputText();
            if(isFullScreen() && text != null) {
                showInputDialog(text);
            }

            if(liveSource != null) {
                AudioLiveReporter.reportInputClick(liveSource.cameraId, liveSource.activityId);
            }
        }
    }

    /**
     * Checks landscape again because chatReplay also calls this. It returns while the dialog is
     * already showing, so its text is not replaced, and otherwise opens it with the current
     * config, source, star and the inline layout's checked state.
     */
    @WithTryCatchRuntime
    private void showInputDialog(@NonNull String chatStr) {
        if(!isFullScreen()) {
            return;
        }

        Activity activity = AudioSceneLiveUtils.getActivityFromView(this);
        if(inputDialog == null && activity != null) {
            inputDialog = new AudioLiveBarrageInputDialog(activity);
            inputDialog.setSoftInputVisibilityChangedListener(this);
        }
        if(inputDialog != null && inputDialog.isShowing()) {
            return;
        }

        if(inputDialog != null) {
            inputDialog.show(liveConfig, liveSource, chatStr, starInfo, inputLayout.isChecked());
        }
    }

    /**
     * Copies the dialog's draft back into the inline layout before dismissing it, so the text
     * survives leaving the dialog; nothing happens if the dialog was never created.
     */
    @WithTryCatchRuntime
    private void hideInputDialog() {
        if(inputDialog == null) {
            return;
        }

        String text = inputDialog.getInputText();
        if(inputLayout != null && text != null) {
            inputLayout.setInputText(text);
        }
        inputDialog.onDismiss();
    }

    /**
     * Both the gift button and a hidden "gift" icon report big-gift visibility through this
     * event's show flag.
     */
    @WithTryCatchRuntime
    private void createBigGiftEvent(boolean showBigGift) {
        AudioRoomEvent audioRoomEvent = new AudioRoomEvent(7);
        audioRoomEvent.show = showBigGift;
        EventBus.post(audioRoomEvent);
    }

    /**
     * Every switch change is broadcast, but the toast appears only when the barrage is turned off.
     */
    @Override
    @WithTryCatchRuntime
    public void onSwitchChanged(@Nullable CustomSlideSwitch v, boolean checkState) {
        createChangeBarrageEvent(checkState);

        if(liveSource != null) {
            AudioLiveReporter.reportBarrageSwitch(liveSource.cameraId, liveSource.activityId, checkState);
        }

        if(!checkState) {
            ToastUtils.show(com.rallerel.imgo.activity.R.string.live_close_barrage);
        }
    }

    /**
     * A failed follow or a missing star changes nothing. On success isFollowed is set to 1, so
     * passing the same star to setStarInfo again keeps the button hidden.
     */
    @WithTryCatchRuntime
    public void callbackFollow(boolean followSuccess) {
        if(followSuccess && starInfo != null) {
            ToastUtils.show(com.rallerel.imgo.activity.R.string.toast_follow_success);
            starInfo.isFollowed = 1;
            followBtn.setVisibility(GONE);
        }
    }

    @WithTryCatchRuntime
    public void setLivePlayView(@NonNull AudioLivePlayView livePlayView) {
        this.livePlayView = livePlayView;
    }

    /**
     * onConfigurationChanged calls this with true only in landscape.
     */
    @WithTryCatchRuntime
    public void showInputView(boolean show) {
        inputLayout.setVisibility(show ? VISIBLE : GONE);
    }

    // The full screen button stays hidden whatever is passed in
    @WithTryCatchRuntime
    public void showFullView(boolean show) {
        fullScreenBtn.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    public void cleanView() {
        inputLayout.destroyView();
    }

    /**
     * In landscape the overlay is shown first, which restarts the hide timer. The reply is then
     * loaded into the inline layout, and the dialog opens with the resulting text.
     */
    @WithTryCatchRuntime
    public void chatReplay(@NonNull LiveChatDataEntity entity) {
        if(isFullScreen()) {
            scheduleViewState(true);
        }

        inputLayout.chatReplay(entity);
        String text = inputLayout.getInputText();
        if(isFullScreen() && text != null) {
            showInputDialog(text);
        }
    }

    /**
     * true shows the overlay and arms the 5 s hide check; false queues an immediate hide check,
     * which still waits while the input layout cannot hide.
     */
    public void scheduleViewState(boolean show) {
        handler.sendStateMessage(show);
    }

    /**
     * Keeps this view VISIBLE even for false and leaves the actual hiding to the callback; hidden
     * icons are applied again each time.
     */
    private void updateViewState(boolean show) {
        DialogUtils.setViewVisibility(this, VISIBLE);
        checkHiddenIcon();
        callback.viewState(show);
    }

    public void setLiveOperationCallback(@NonNull LiveOperationCallback callback) {
        this.callback = callback;
    }

    /**
     * The dialog's bottom margin is reset to 0 only in landscape, and only if the dialog exists.
     */
    @WithTryCatchRuntime
    @Override
    public void onSoftInputVisible() {
        if(!isFullScreen()) {
            return;
        }

        if(inputDialog != null) {
            inputDialog.setBottomMargin(0);
        }
    }

    /**
     * The dialog registers this view as its listener, so closing the keyboard dismisses it and
     * syncs its text back.
     */
    @WithTryCatchRuntime
    @Override
    public void onSoftInputGone() {
        hideInputDialog();
    }

    /**
     * Landscape shows the input layout, camera and definition, while the full-screen button stays
     * hidden. Hidden icons then apply after these changes, so "stand" keeps the camera hidden even
     * in landscape, and any open dialog is closed after the overlay is shown again.
     */
    @WithTryCatchRuntime
    @Override
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        showInputView(isLandscape);
        showFullView(!isLandscape);
        cameraLayout.setVisibility(isLandscape ? VISIBLE : GONE);
        definitionView.setVisibility(isLandscape ? VISIBLE : GONE);
        checkHiddenIcon();
        handler.sendStateMessage(true);
        hideInputDialog();
    }

    /**
     * Full screen means landscape orientation, read from the Activity's resources and, when no
     * Activity is found, from the view's context.
     */
    @WithTryCatchRuntime
    public boolean isFullScreen() {
        Context context = AudioSceneLiveUtils.getActivityFromView(this);
        if(context == null) {
            context = getContext();
        }
        Configuration newConfig = context.getResources().getConfiguration();
        return newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @WithTryCatchRuntime
    public void setTvDefinition(String definitionName) {
        definitionView.setText(definitionName);
    }

    @WithTryCatchRuntime
    private void setFollowVisble(boolean show) {
        followBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Returns at once for a null config or a null or empty list. Each known key hides its views,
     * unknown keys are ignored, and repeated keys only hide the same views again; nothing hidden
     * here is shown again.
     */
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        if(liveConfig == null || liveConfig.hiddenIcons == null || liveConfig.hiddenIcons.isEmpty()) {
            return;
        }

        for(String key : liveConfig.hiddenIcons) {
            if(TextUtils.equals(key, "stand")) {
                DialogUtils.setViewVisibility(cameraLayout, GONE);
            }

            if(TextUtils.equals(key, "share")) {
                DialogUtils.setViewVisibility(shareBtn, GONE);
            }

            if(TextUtils.equals(key, "chat")) {
                // Besides hiding the switch, the barrage is turned off for listeners.
                createChangeBarrageEvent(false);
                barrageSwitch.setVisibility(GONE);
            }

            if(TextUtils.equals(key, "gift")) {
                // Besides hiding the button, big gifts are turned off for listeners.
                createBigGiftEvent(false);
                giftBtn.setVisibility(GONE);
            }

            if(TextUtils.equals(key, "focus")) {
                DialogUtils.setViewVisibility(followBtn, GONE);
            }

            if(TextUtils.equals(key, "img")) {
                DialogUtils.setViewVisibility(nameView, GONE);
                DialogUtils.setViewVisibility(avatarView, GONE);
            }
        }

        // Reached only with a non-empty list, so the input layout never sees an empty or null
        // config from here.
        if(inputLayout != null) {
            inputLayout.checkHiddenIcon(liveConfig);
        }
    }

    /**
     * Both the barrage switch and a hidden "chat" icon send the barrage state through this event's
     * show flag.
     */
    @WithTryCatchRuntime
    private void createChangeBarrageEvent(boolean checkState) {
        AudioRoomEvent audioRoomEvent = new AudioRoomEvent(4);
        audioRoomEvent.show = checkState;
        EventBus.post(audioRoomEvent);
    }

    /**
     * Keeps the inline layout and any created dialog in the same checked state.
     */
    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        inputLayout.setYellingChecked(check);
        if(inputDialog != null) {
            inputDialog.setYellingChecked(check);
        }
    }

    /**
     * Sets the same text in the inline layout and in the dialog if it exists.
     */
    @WithTryCatchRuntime
    public void setInputText(String text) {
        inputLayout.setInputText(text);
        if(inputDialog != null) {
            inputDialog.setInputText(text);
        }
    }

    /**
     * Shows the operation views and checks again after a delay whether they can be hidden.
     */
    static class InnerHandler extends WeakHandler<AudioLiveOperationView> {

        /**
         * The delay, in milliseconds, before each hide check.
         */
        private static final int HIDE_DELAY_MS = 5000;
        private static final int MSG_HIDE = 1;
        private static final int MSG_SHOW = 2;

        public InnerHandler(AudioLiveOperationView t) {
            super(t);
        }

        /**
         * On MSG_HIDE the overlay hides only if the input layout can hide; otherwise the check is
         * armed again, so it repeats every 5 s until hiding is allowed. MSG_SHOW shows the overlay
         * and arms the first check.
         */
        @WithTryCatchRuntime
        @Override
        protected void handleMessageSticky(@NonNull AudioLiveOperationView target, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_HIDE:
                    if(target.inputLayout.canHide()) {
                        target.updateViewState(false);
                    } else {
                        scheduleHide();
                    }
                    break;
                case MSG_SHOW:
                    target.updateViewState(true);
                    scheduleHide();
                    break;
                default:
                    break;
            }
        }

        /**
         * Removing the pending hide first leaves one timer: a show at 0 s and another at 3 s move
         * the hide check from 5 s to 8 s.
         */
        void scheduleHide() {
            removeMessages(MSG_HIDE);
            sendMessageDelayed(Message.obtain(this, MSG_HIDE), HIDE_DELAY_MS);
        }

        /**
         * Only pending messages of the same type are removed, so a show leaves a queued hide in
         * place; handling MSG_SHOW then calls scheduleHide, which replaces it.
         */
        void sendStateMessage(boolean show) {
            int what = show ? MSG_SHOW : MSG_HIDE;
            removeMessages(what);
            sendMessage(Message.obtain(this, what));
        }
    }

    /**
     * viewState receives true when the overlay is shown and false once a hide check passes.
     */
    public interface LiveOperationCallback {
        void viewState(boolean show);
    }
}
