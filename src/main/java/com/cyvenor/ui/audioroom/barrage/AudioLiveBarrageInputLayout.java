/*
 * Bottom input bar of an audio live room: a chat field, a toggle that picks between normal and
 * yelling messages, a gift button and a send icon. Taps on the field pass a login and
 * certification gate. Sending goes to AudioLiveHotChatPresenter, which answers through
 * callbackSendMsg. Results and state changes go out to the rest of the room as AudioRoomEvent
 * posts on EventBus. A soft-keyboard watcher on the activity content root reports keyboard changes
 * to this view, and a yelling send that lacks balance shows its dialog only after the keyboard has
 * gone. Orientation changes and the fullScreen flag decide the styling, which of two inputs is
 * shown, and when typed text is handed across by event.
 */
package com.cyvenor.ui.audioroom.barrage;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatListener;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter;
import com.cyvenor.ui.audioroom.manager.AudioLiveBalanceManager;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;

import java.lang.ref.WeakReference;

/**
 * 有声房间弹幕输入框
 */
public class AudioLiveBarrageInputLayout extends RelativeLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, CustomSlideSwitch.SwitchChangedListener, AudioLiveHotChatListener {

    /**
     * Shown only while the field has focus; enabled only when the field holds at least one
     * character.
     */
    private ImageView sendIcon;

    /**
     * Shown while the field is unfocused, unless the config lists "gift" as hidden; it is also the
     * view that shakeGiftIcon rotates.
     */
    private LinearLayout giftContainer;

    EditText inputEdit;

    /**
     * Yelling toggle; its checked state picks the send path in onClick and the chat type in
     * createSelfChat.
     */
    private CustomSlideSwitch yellingSwitch;

    /**
     * Created in onFinishInflate; each send call is null-checked, so a send before inflation does
     * nothing.
     */
    @Nullable
    private AudioLiveHotChatPresenter hotChatPresenter;

    /**
     * Supplies chatFlag, chatKey, cameraId and activityId for sends and reports; while null, no
     * message is sent and nothing is reported.
     */
    @Nullable
    private LiveSourceEntity liveSource;
    /**
     * Target of the local echo; while null, the gift click returns before posting its event and
     * createLiveChatEntity returns null.
     */
    @Nullable
    private StarListEntity.StarEntity actStar;

    /**
     * True until the keyboard watcher reports the keyboard visible, and set back to true when it
     * reports it gone.
     */
    private boolean inputHidden = true;

    private ObjectAnimator shakeAnimator;
    /**
     * Set from outside; it flips which orientation shows this bar and which one hands the text
     * away.
     */
    private boolean fullScreen = false;

    /**
     * Last seen orientation, so onConfigurationChanged hides the keyboard only on a real rotation.
     */
    private int orientation;
    /**
     * Makes onSwitchChanged skip the first callback it receives, whatever its source.
     */
    private boolean awaitingFirstSwitch = true;

    @Nullable
    private SoftInputListener softInputListener;
    @Nullable
    private OnSoftInputVisibilityChangedListener inputVisibilityListener;
    /**
     * Preference key holding the millisecond timestamp that shakeGiftIcon compares against.
     */
    private static final String SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";

    @Nullable private LiveConfigEntity configEntity;

    /**
     * Delay used by both the delayed hide and the show of the keyboard.
     */
    private static final int INPUT_DELAY_MS = 250;

    /**
     * Set when a yelling send finds balance below 20; onSoftInputGone reads it to show the
     * recharge dialog, and either dialog button clears it.
     */
    boolean needBalanceDialog = false;

    /**
     * One shared instance, so setEditInput attaches the same gate each time it runs.
     */
    private View.OnTouchListener touchListener = new TouchListener(this);

    /**
     * Static class with an explicit reference to the layout instead of an inner class.
     */
    private static class TouchListener implements View.OnTouchListener {

        final AudioLiveBarrageInputLayout layout;

        TouchListener(AudioLiveBarrageInputLayout layout) {
            this.layout = layout;
        }

        @SuppressLint("ClickableViewAccessibility")
        @WithTryCatchRuntime
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release of a touch is gated; down and move events always fall through to
            // the EditText.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Returning true consumes the release, so a guest gets the login page and the
                // field does not take the tap as focus or click.
                if (!UserManager.isLogin()) {
                    new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(layout.getContext());
                    return true;
                }
                final UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // A logged-in user whose iscert is not 1 is blocked only while certification is
                // enabled; the dialog cannot be cancelled and must be closed with a button.
                if (userInfo != null && userInfo.isLogined()
                        && ImgoLoginDataProvider.isCertificationEnabled() && userInfo.iscert != 1) {

                    final CommonDialog dialog = new CommonDialog(AudioSceneLiveUtils.getActivityFromView(layout));
                    dialog.setTitle(AppContext.getInstance()
                            .getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                            .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                            .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                            .setCancelable(false)
                            .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                                @Override
                                public void onLeftButtonClicked() {
                                    DialogUtils.dismissDialog(dialog);
                                }

                                @Override
                                public void onRightButtonClicked() {
                                    // The right button opens WebActivity from the hosting activity
                                    // before dismissing.
                                    WebActivity.start(AudioSceneLiveUtils.getActivityFromView(layout));
                                    DialogUtils.dismissDialog(dialog);
                                }
                            });
                    dialog.show();
                    return true;
                }
            }
            // Returning false lets the EditText handle the event normally, so focus and onClick
            // still work.
            return false;
        }
    }

    public AudioLiveBarrageInputLayout(Context context) {
        super(context);
    }

    public AudioLiveBarrageInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLiveBarrageInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires the inflated children and applies portrait styling first, whatever the real
     * orientation is; onConfigurationChanged restyles later.
     */
    @WithTryCatchRuntime
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        giftContainer = findViewById(R.id.rl_liveroom_gift);
        inputEdit = findViewById(R.id.edit_liveroom_input_hotchat);
        yellingSwitch = findViewById(R.id.rl_switch_yelling);
        sendIcon = findViewById(R.id.comment_send_icon_unuse);
        giftContainer.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
        yellingSwitch.setOnSwitchChangedListener(this);

        setEditInput();
        setYellingUI(true);

        // Created after the listeners are set, so callbacks arrive here once sends begin.
        hotChatPresenter = new AudioLiveHotChatPresenter(this);
        // Set after the switch listener is registered; if this fires a callback,
        // awaitingFirstSwitch causes it to be ignored.
        yellingSwitch.setChecked(false);
        orientation = getContext().getResources().getConfiguration().orientation;
    }

    /**
     * Hooks click, focus, text and touch handling onto the field and starts the keyboard watcher.
     */
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    private void setEditInput() {
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);
        // Removing before adding keeps the watcher from being attached twice if this runs again.
        inputEdit.removeTextChangedListener(this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnTouchListener(touchListener);

        final Activity activity = AudioSceneLiveUtils.getActivityFromView(this);
        // Without a hosting activity no watcher is registered, so the keyboard callbacks never
        // arrive and inputHidden stays true.
        if (activity != null) {
            inputVisibilityListener = new InnerOnSoftInputVisibilityChangedListener(this, activity.findViewById(android.R.id.content));
            inputVisibilityListener.register();
        }
    }

    /**
     * 设置大喇叭开关UI
     *
     * @param normal true 为竖屏常规样式，false 为横屏深色样式
     */
    @WithTryCatchRuntime
    private void setYellingUI(boolean normal) {
        // Decodes the four switch bitmaps each time it runs: two thumb states and the on and off
        // tracks.
        Resources res = getResources();
        Bitmap thumbNormal = BitmapFactory.decodeResource(res,
                normal ? R.drawable.liveroom_call_normal_bg : R.drawable.liveroom_call_selected_darkbg);
        Bitmap thumbPress = BitmapFactory.decodeResource(res,
                normal ? R.drawable.liveroom_call_selected_bg : R.drawable.liveroom_call_selected_darkbg);
        Bitmap switchOnBmp = BitmapFactory.decodeResource(res,
                normal ? R.drawable.liveroom_call_selected : R.drawable.live_full_propaganda_selected);
        Bitmap switchOffBmp = BitmapFactory.decodeResource(res,
                normal ? R.drawable.liveroom_call_normal : R.drawable.live_full_propaganda_normal);
        yellingSwitch.setImages(thumbNormal, thumbPress, switchOnBmp, switchOffBmp);
    }

    /**
     * 释放输入框监听
     */
    @WithTryCatchRuntime
    public void destroyView() {
        inputEdit.removeTextChangedListener(this);
        if (inputVisibilityListener != null) {
            inputVisibilityListener.unregister();
        }
    }

    /**
     * Callback for the owner, relayed after this view has updated its own state.
     */
    public interface SoftInputListener {
        void onSoftInputVisible();

        void onSoftInputGone();
    }

    /**
     * Dispatches by view id among the gift button, the field and the send icon.
     */
    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_liveroom_gift) {
            if (liveSource != null) {
                // The gift click is reported before the actStar check, so it is logged even when
                // nothing else happens.
                AudioLiveReporter.reportGiftClick(liveSource.cameraId, liveSource.activityId);
            }
            if (actStar == null)
                return;
            stopShakeAnimator();
            EventBus.post(new AudioRoomEvent(5));
        } else if (id == R.id.edit_liveroom_input_hotchat) {
            inputEdit.requestFocus();
            if (liveSource != null) {
                AudioLiveReporter.reportInputClick(liveSource.cameraId, liveSource.activityId);
            }
        } else if (id == R.id.comment_send_icon_unuse) {
            final String str = inputEdit.getText().toString();
            // Messages longer than 150, as getMsgLength measures them, are rejected before the
            // blank check.
            if (!TextUtils.isEmpty(str) && AudioSceneLiveUtils.getMsgLength(str) > 150) {
                ToastUtils.show(getContext().getString(R.string.live_send_msg_count));
                return;
            }
            if (isEmptyText(str)) {
                ToastUtils.show(getContext().getString(R.string.noah_notice_input_empty));
                return;
            }
            // The keyboard is hidden before the login check, so it closes for guests too.
            hideInputIme();
            if (!UserManager.isLogin()) {
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            } else {
                if (liveSource != null && !TextUtils.isEmpty(str)) {
                    if (yellingSwitch.isChecked()) {
                        // A yelling send needs a balance of at least 20; below that the text is
                        // kept and the dialog waits for onSoftInputGone, which follows the hide
                        // above.
                        if (AudioLiveBalanceManager.getInstance().getBalance() < 20) { // 余额不足
                            needBalanceDialog = true;
                        } else {
                            if (hotChatPresenter != null) {
                                hotChatPresenter.sendYellingMsg(liveSource.chatFlag, liveSource.chatKey, str, liveSource.cameraId, liveSource.activityId);
                            }
                            // Cleared right after handing the text to the presenter, before
                            // success is known; the sent text comes back through callbackSendMsg.
                            inputEdit.setText("");
                        }
                    } else {
                        if (hotChatPresenter != null) {
                            hotChatPresenter.sendNormalMsg(liveSource.chatFlag, liveSource.chatKey, str, liveSource.cameraId, liveSource.activityId);
                        }
                        inputEdit.setText("");
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the after-change hook is used; the other two TextWatcher methods are empty by design of
     * the interface.
     */
    @Override
    public void afterTextChanged(Editable s) {
        textChanged();
    }

    /**
     * Enables the send icon whenever the field is non-empty, so a text of only spaces enables it
     * and isEmptyText rejects it at send time.
     */
    @WithTryCatchRuntime
    private void textChanged() {
        int textLength = inputEdit.getText().toString().length();
        sendIcon.setEnabled(textLength != 0);
    }

    /**
     * Focus swaps the gift button and the send icon, then reapplies the saved config, because
     * making the gift visible would otherwise undo a hidden "gift".
     */
    @WithTryCatchRuntime
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textChanged();
        if (hasFocus) {
            giftContainer.setVisibility(GONE);
            sendIcon.setVisibility(VISIBLE);
        } else {
            giftContainer.setVisibility(VISIBLE);
            sendIcon.setVisibility(GONE);
        }
        checkHiddenIcon(configEntity);
    }

    /**
     * Presenter callback: it reports the result, and only on success shows a toast, echoes the
     * message locally and clears the paired input by event.
     */
    @Override
    @WithTryCatchRuntime
    public void callbackSendMsg(boolean yelling, boolean success, @Nullable String content) {
        if (liveSource != null) {
            if (yelling) {
                // All four result arguments are the empty string whichever way success goes.
                AudioLiveReporter.reportYellingSend(liveSource.cameraId, liveSource.activityId, success ? "" : "", success ? "" : "");
            } else {
                AudioLiveReporter.reportSendMsg(liveSource.cameraId, liveSource.activityId, success ? "" : "");
            }
        }
        if (!success)
            return;
        ToastUtils.show(com.rallerel.player.R.string.toast_commentsuccess_str);
        createSelfChat(content);
        sendSetInputEvent("");
    }

    /**
     * Posts an AudioRoomEvent built with 23 whose payload is the text, used to hand input text to
     * the other input or to clear it.
     */
    @WithTryCatchRuntime
    private void sendSetInputEvent(@Nullable String text) {
        AudioRoomEvent event = new AudioRoomEvent(23);
        event.payload = text;

        EventBus.post(event);
    }

    /**
     * The chat type is 4 when the yelling switch is checked at callback time and 1 otherwise,
     * which may differ from the switch state at send time.
     */
    @WithTryCatchRuntime
    private void createSelfChat(@Nullable String content) {
        // The null check comes first, so TextUtils.isEmpty only sees a non-null value here.
        if (content == null || TextUtils.isEmpty(content))
            return;
        LiveChatDataEntity chatEntity = createLiveChatEntity(
                (yellingSwitch.isChecked() ? 4 : 1), content);

        AudioRoomEvent event = new AudioRoomEvent(20);
        event.payload = chatEntity;

        EventBus.post(event);
    }

    public boolean isInputHidden() {
        return inputHidden;
    }

    public void setActStar(@Nullable StarListEntity.StarEntity actStar) {
        this.actStar = actStar;
    }

    public void setLiveSource(@Nullable LiveSourceEntity liveSource) {
        this.liveSource = liveSource;
    }

    /**
     * Driven by InnerOnSoftInputVisibilityChangedListener; the local flag is updated before the
     * owner is told.
     */
    @WithTryCatchRuntime
    private void onSoftInputVisible() {
        inputHidden = false;
        if (softInputListener != null) {
            softInputListener.onSoftInputVisible();
        }
    }

    /**
     * Clearing focus brings back the gift button through onFocusChange, and the pending balance
     * dialog is shown here, once the keyboard is down.
     */
    @WithTryCatchRuntime
    private void onSoftInputGone() {
        inputHidden = true;
        inputEdit.clearFocus();
        if (needBalanceDialog) showBalanceDialog();
        if (softInputListener != null) {
            softInputListener.onSoftInputGone();
        }
    }

    /**
     * Every change after the first is posted as an AudioRoomEvent built with 22 carrying the new
     * state as payload.
     */
    @Override
    public void onSwitchChanged(@NonNull CustomSlideSwitch css, boolean isOpen) {
        if (!awaitingFirstSwitch) {
            AudioRoomEvent event = new AudioRoomEvent(22);
            event.payload = isOpen;
            EventBus.post(event);
        }
        awaitingFirstSwitch = false;
    }

    /**
     * Compares against the stored orientation so the delayed hide runs only on a real rotation,
     * while focus is always cleared.
     */
    @Override
    @WithTryCatchRuntime
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation) {
            hideInputIme();
        }
        orientation = newConfig.orientation;
        inputEdit.clearFocus();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandScape();
        } else {
            onPortrait();
        }
        // Reapplies hidden icons, since the focus change above may have made the gift button
        // visible again.
        checkHiddenIcon(configEntity);
    }

    /**
     * In portrait the bar shows only when not fullScreen; when fullScreen it hides and hands the
     * current text away by event.
     */
    @WithTryCatchRuntime
    public void onPortrait() {
        setYellingUI(true);
        updateEditInput(true);
        updateGift(true);
        setVisibility(fullScreen ? GONE : VISIBLE);
        if (fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
    }

    /**
     * Mirror of onPortrait: in landscape the bar shows only when fullScreen, and otherwise hands
     * its text away.
     */
    @WithTryCatchRuntime
    public void onLandScape() {
        setYellingUI(false);
        updateEditInput(false);
        updateGift(false);
        setVisibility(fullScreen ? VISIBLE : GONE);
        if (!fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
        if (fullScreen) {
            // Width is 82% of the longer screen side, so a 2340 by 1080 screen gives (int)(2340 ×
            // 0.82) = 1918 pixels.
            final int max = Math.max(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = (int) (max * 0.82f);
            setLayoutParams(params);
        }
    }

    /**
     * true gives the light portrait style and false the dark landscape style with white text and
     * hint.
     */
    @WithTryCatchRuntime
    private void updateEditInput(boolean normal) {
        if (normal) {
            inputEdit.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat);
            inputEdit.setHintTextColor(getResources().getColor(com.teltenix.R.color.base_middle_gray));
            inputEdit.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        } else {
            inputEdit.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat_dark);
            inputEdit.setHintTextColor(getResources().getColor(com.teltenix.R.color.white));
            inputEdit.setTextColor(getResources().getColor(com.teltenix.R.color.white));
        }
    }

    @WithTryCatchRuntime
    private void updateGift(boolean normal) {
        if (normal) {
            giftContainer.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat);
        } else {
            giftContainer.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat_dark);
        }
    }

    /**
     * Hides the keyboard after INPUT_DELAY_MS using the window token read when the runnable runs;
     * immediatelyHideInputIme does the same with no delay.
     */
    @WithTryCatchRuntime
    public void hideInputIme() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) AppContext.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, INPUT_DELAY_MS);
    }

    @WithTryCatchRuntime
    public void immediatelyHideInputIme() {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * After INPUT_DELAY_MS it focuses the field if needed and then asks for the keyboard with
     * SHOW_IMPLICIT, which the system may decline.
     */
    @WithTryCatchRuntime
    public void showInputIme() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!inputEdit.isFocused()) {
                    inputEdit.requestFocus();
                }
                InputMethodManager imm = (InputMethodManager) AppContext.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, INPUT_DELAY_MS);
    }

    /**
     * 回复聊天消息
     */
    @WithTryCatchRuntime
    public void chatReplay(@Nullable LiveChatDataEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.nickname)) {
            return;
        }
        final String str = "" + entity.nickname + " ";
        inputEdit.setText(str);
        inputEdit.setSelection(str.length());

        // True exactly when isFullScreen() equals fullScreen, so the keyboard opens only when this
        // bar is the one meant to show in the current orientation.
        if (isFullScreen() && fullScreen || !isFullScreen() && !fullScreen) {
            showInputIme();
        }
    }

    @WithTryCatchRuntime
    private void hideGift() {
        giftContainer.setVisibility(GONE);
    }

    /**
     * INVISIBLE rather than GONE, so the input and switch keep their space in the layout.
     */
    @WithTryCatchRuntime
    private void hideInput() {
        inputEdit.setVisibility(INVISIBLE);
        yellingSwitch.setVisibility(INVISIBLE);
    }

    @WithTryCatchRuntime
    private void hideSwithYelling() {
        yellingSwitch.setVisibility(GONE);
    }

    /**
     * 检查是否隐藏某些图标
     */
    @WithTryCatchRuntime
    public void checkHiddenIcon(@Nullable LiveConfigEntity entity) {
        if (entity == null)
            return;
        this.configEntity = entity;
        if (entity.hiddenIcons != null && !entity.hiddenIcons.isEmpty()) {
            for (String icon : entity.hiddenIcons) {
                // Each entry is tested against all three names, so duplicates or unknown names are
                // harmless.
                if (TextUtils.equals(icon, "chat")) {
                    hideInput();
                }
                if (TextUtils.equals(icon, "gift")) {
                    hideGift();
                }
                if (TextUtils.equals(icon, "hanhua")) {
                    hideSwithYelling();
                }
            }
        }
        // With both the input and the gift gone from view, the whole bar collapses unless
        // fullScreen is set.
        if (inputEdit.getVisibility() != VISIBLE && giftContainer.getVisibility() != VISIBLE && !fullScreen) {
            setVisibility(GONE);
        }
    }

    /**
     * Returns null when there is no user, no actStar, or empty content; the result then goes out
     * as event payload unchanged.
     */
    @WithTryCatchRuntime
    private LiveChatDataEntity createLiveChatEntity(int type, @NonNull String content) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || actStar == null || TextUtils.isEmpty(content))
            return null;

        final LiveChatDataEntity entity = new LiveChatDataEntity();
        entity.nickname = userInfo.nickname;
        entity.uuid = userInfo.uuid;
        entity.avatar = userInfo.getAvatar();

        entity.type = type;
        entity.tip = content;
        entity.barrageContent = content;

        entity.targetUuid = actStar.uid;
        entity.leadNick = actStar.nickName;
        // Each echoed entry counts as a single message.
        entity.count = 1L;

        return entity;
    }

    /**
     * Skips the dialog when no activity is found or it is finishing.
     */
    @WithTryCatchRuntime
    private void showBalanceDialog() {
        final Activity activity = AudioSceneLiveUtils.getActivityFromView(this);
        if (activity == null || activity.isFinishing())
            return;
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage(activity.getString(R.string.tips_not_gold_tosay))
                .setRightButtonText(R.string.confirm_recharge)
                .setLeftButtonText(com.teltenix.R.string.cancel)
                .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        // Both buttons clear the flag; closing the dialog any other way leaves it
                        // set, so the next keyboard hide shows it again.
                        needBalanceDialog = false;
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        RouterNavigation.navigationPay();
                        needBalanceDialog = false;
                    }
                }).show();
    }

    /**
     * 设置大喇叭选中状态
     *
     * @param check true 选中
     */
    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        yellingSwitch.setChecked(check);
        inputEdit.setHint(check ? R.string.live_hotchat_edit_hint : R.string.live_send_text_hint);
    }

    /**
     * 字符串是否为空
     *
     * @param text 字符串
     * @return true 为空
     */
    @WithTryCatchRuntime
    private boolean isEmptyText(@NonNull String text) {
        if (TextUtils.isEmpty(text))
            return true;
        text = text.replaceAll(" ", "");
        text = text.replaceAll("\n", "");
        return TextUtils.isEmpty(text);
    }

    /**
     * 是否全屏
     *
     * @return true 全屏
     */
    @WithTryCatchRuntime
    private boolean isFullScreen() {
        Context context = AudioSceneLiveUtils.getActivityFromView(this);
        if (context == null)
            context = getContext();
        final int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置是否全屏
     *
     * @param fullScreen true 全屏
     */
    @WithTryCatchRuntime
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * 设置输入框内容
     *
     * @param text 内容
     */
    @WithTryCatchRuntime
    public void setInputText(@NonNull String text) {
        inputEdit.setText(text);
        if (TextUtils.isEmpty(text)) {
            inputEdit.setSelection(0);
        } else {
            inputEdit.setSelection(text.length());
        }
    }

    /**
     * 获取输入框内容
     *
     * @return nullable
     */
    @Nullable
    @WithTryCatchRuntime
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * 去除输入框焦点
     */
    @WithTryCatchRuntime
    public void disableInput() {
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
    }

    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable SoftInputListener softInputVisibilityChangedListener) {
        this.softInputListener = softInputVisibilityChangedListener;
    }

    @WithTryCatchRuntime
    public boolean isChecked() {
        return yellingSwitch.isChecked();
    }

    /**
     * 礼物按钮晃动
     *
     * @param shakeDegrees    角度
     * @param duration        晃动时长
     * @param repeatDuration  重复间隔
     */
    @WithTryCatchRuntime
    public void shakeGiftIcon(float shakeDegrees, long duration, long repeatDuration) {
        if (giftContainer == null)
            return;
        Long lastTime = PrefUtils.getLong(SHAKE_TIME_KEY, 0L);
        long currentTime = System.currentTimeMillis();
        // Whole days since the stored time, by integer division: 23 hours gives 0 and returns, 25
        // hours gives 1 and shakes.
        long time = ((currentTime - lastTime) / (24 * 60 * 60 * 1000));
        if (time < 1) {
            // 24小时内不重复晃动
            return;
        }
        final PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.01f, -shakeDegrees),
                Keyframe.ofFloat(0.015f, shakeDegrees),
                Keyframe.ofFloat(0.020f, -shakeDegrees),
                Keyframe.ofFloat(0.025f, shakeDegrees),
                Keyframe.ofFloat(0.030f, -shakeDegrees),
                Keyframe.ofFloat(0.035f, shakeDegrees),
                Keyframe.ofFloat(0.040f, -shakeDegrees),
                Keyframe.ofFloat(0.045f, shakeDegrees),
                Keyframe.ofFloat(0.050f, -shakeDegrees),
                Keyframe.ofFloat(0.055f, shakeDegrees),
                Keyframe.ofFloat(0.060f, -shakeDegrees),
                Keyframe.ofFloat(0.065f, shakeDegrees),
                Keyframe.ofFloat(0.070f, -shakeDegrees),
                Keyframe.ofFloat(0.075f, shakeDegrees),
                Keyframe.ofFloat(0.080f, -shakeDegrees),
                Keyframe.ofFloat(0.085f, shakeDegrees),
                Keyframe.ofFloat(0.090f, -shakeDegrees),
                Keyframe.ofFloat(0.095f, shakeDegrees),
                Keyframe.ofFloat(0.100f, 0),
                Keyframe.ofFloat(1f, 0));
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(giftContainer, holder);
        shakeAnimator.setDuration(duration + repeatDuration);
        // Repeats without end until stopShakeAnimator or the gift click ends it.
        shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        shakeAnimator.start();
    }

    /**
     * 停止礼物按钮晃动
     */
    @WithTryCatchRuntime
    public void stopShakeAnimator() {
        if (shakeAnimator != null) {
            // end() jumps to the last keyframe, where the rotation is 0, so the button is left
            // upright.
            shakeAnimator.end();
        }
    }

    /**
     * Holds the layout through a WeakReference so the watcher on the content root does not keep
     * the view alive; once it is collected, callbacks do nothing.
     */
    static class InnerOnSoftInputVisibilityChangedListener extends OnSoftInputVisibilityChangedListener {

        private final WeakReference<AudioLiveBarrageInputLayout> layoutRef;

        InnerOnSoftInputVisibilityChangedListener(@NonNull AudioLiveBarrageInputLayout layout, View root) {
            super(root);
            this.layoutRef = new WeakReference<>(layout);
        }

        @WithTryCatchRuntime
        @Override
        protected void onSoftInputVisible() {
            final AudioLiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputVisible();
            }
        }

        @WithTryCatchRuntime
        @Override
        protected void onSoftInputGone() {
            final AudioLiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputGone();
            }
        }
    }
}
