/*
 * Implements a live-room chat bar as a custom layout: a text box, a send icon, a gift button and a
 * slide switch for the yelling mode, with its views bound in onFinishInflate. The send path checks
 * length and blank text, hides the keyboard, then hands the text to the chat presenter as either a
 * normal or a yelling message, checking the coin balance first for yelling. The presenter's result
 * comes back through callbackSendMsg, which reports it and posts the user's own chat entry. State
 * lives in shared fields: fullScreen, the stored config entity, the tbOpen theme state and the
 * switch state, and orientation changes, hidden-icon rules and hint text all read these fields.
 * Other components get updates through BarrageCallback, LiveLandCallback, SoftInputListener and
 * SharedMessage posts on the activity's beacon dispatcher.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.imgo.widget.ImageButtonDialog;
import scheme.dispatch.SchemeOpener;
import com.rallerel.oversea.live.erlang.detail.mvp.ErlangLiveHotChatPresenter;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveBarrageResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.widget.KeyboardVisibilityDetector;

import app.core.AppContext;
import login.LoginProvider;
import app.beacon.SharedMessage;
import res.AppResources;
import route.Router;
import ui.ContextUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 聊天弹幕输入框
 */
public class ErlangLiveBarrageInputLayout extends SkinnableRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, CustomSlideSwitch.OnSwitchChangedListener, BarrageInputView {

    @NonNull
    @Override
    public SkinnableRelativeLayout getView() {
        return this;
    }

    /**
     * Pixel sizes are converted from dp once, when the class loads, using the application context.
     * BUTTON_* sizes the switch track bitmaps and LABEL_* sizes the thumb bitmaps.
     */
    public static final int BUTTON_WIDTH = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 53.0F);
    public static final int BUTTON_HEIGHT = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 31.0F);
    public static final int LABEL_WIDTH = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 36.0F);
    public static final int LABEL_HEIGHT = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 27.0F);
    /**
     * Preference key holding the epoch millis of the last gift shake; shakeGiftIcon reads and
     * writes it to limit the shake to once per 24 hours.
     */
    public static final String SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";
    public LinearLayout giftLayout;
    public EditText inputEdit;
    public CustomSlideSwitch yellingSwitch;
    public ImageView sendIcon;
    public View themeBgView;
    public LoginProvider loginProvider;
    public boolean landscape;
    public BarrageCallback callbackListener;
    @Nullable
    public ErlangLiveSourceEntity sourceEntity;
    @Nullable
    public ErlangStarListEntity.StarEntity starEntity;
    @Nullable
    public LiveConfigEntity configEntity;
    @Nullable
    public ErlangLiveHotChatPresenter hotChatPresenter;
    /**
     * When set, it is used for every post; when null, getMessenger looks up the dispatcher of the
     * hosting activity on each call.
     */
    public BeaconSender<SharedMessage> messenger;

    /**
     * Delay in milliseconds that onBeforeShow passes to showInputDelay before opening the
     * keyboard.
     */
    public static final int DEFAULT_SHOW_DELAY = 250;

    // 是否全屏
    public boolean fullScreen = false;

    // 当前是否是软键盘隐藏状态
    public boolean softInputHidden = true;

    // 对话框是否显示
    public boolean dialogShowing = false;

    // 忽略首次Switch回调事件的标记
    public boolean ignoreSwitchEvent = true;

    /**
     * Receives keyboard show and hide events relayed from keyboardHelper; it may be null, and
     * every call site checks for that.
     */
    @Nullable
    public SoftInputListener softInputListener;

    public LiveLandCallback liveLandCallback;

    public ErlangLiveBarrageInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ErlangLiveBarrageInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErlangLiveBarrageInputLayout(Context context) {
        super(context);
    }

    @Override
    @WithTryCatchRuntime
    public void onFinishInflate() {
        // The child lookups need the inflated children, so super must run first; the gift button
        // and the switch start hidden.
        super.onFinishInflate();
        giftLayout = findViewById(AppResources.Id2.rl_liveroom_gift);
        inputEdit = findViewById(AppResources.Id2.edit_liveroom_input_hotchat);
        yellingSwitch = findViewById(AppResources.Id2.rl_switch_yelling);
        sendIcon = findViewById(AppResources.Id2.comment_send_icon_unuse);
        themeBgView = findViewById(AppResources.Id2.theme_bg);
        giftLayout.setOnClickListener(this);
        giftLayout.setVisibility(GONE);
        sendIcon.setOnClickListener(this);
        yellingSwitch.setOnSwitchChangedListener(this);
        yellingSwitch.setVisibility(GONE);
        // setEditInput wires the listeners and the keyboard detector, and setYellingUI must follow
        // it because it draws bitmaps into yellingSwitch, which is bound a few lines above.
        setEditInput();
        setYellingUI();
        // The presenter is built with this view as its target, so results come back through
        // callbackSendMsg.
        hotChatPresenter = new ErlangLiveHotChatPresenter(this);
        // Starts the switch in the off state. ignoreSwitchEvent is still true here, so the first
        // onSwitchChanged call after inflation is dropped rather than reported.
        yellingSwitch.setChecked(false);
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
    }

    /**
     * 设置输入框
     */
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    private void setEditInput() {
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);
        // Removing the watcher before adding it keeps afterTextChanged from being registered twice
        // if this runs again on the same view.
        inputEdit.removeTextChangedListener(this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnTouchListener(touchListener);
        // The keyboard detector is only made when an Activity can be found from the view. Without
        // one, keyboardHelper stays null and softInputHidden never changes from true.
        Activity activity = ErlangSceneLiveUtils.getActivityFromView(this);
        if (activity != null) {
            keyboardHelper = new SoftInputKeyboardHelper(this, activity.findViewById(android.R.id.content));
            keyboardHelper.addListener();
        }
    }

    /**
     * 设置横排/连发开关样式
     */
    @WithTryCatchRuntime
    private void setYellingUI() {
        // With a skin active, the track colour comes from the skin. Otherwise fixed resource
        // colours are used; the off-state track never gets the extra alpha and the on-state track
        // does.
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            updateYellingUI();
            return;
        }
        Resources res = getResources();
        Bitmap yellingOffBg = getBgBitmap(res.getColor(AppResources.Color2.color_000000_30), false);
        Bitmap yellingOnBg = getBgBitmap(res.getColor(AppResources.Color2.color_1CE69D_70), true);
        Bitmap offSwitchOn = drawableToBitmap(ContextCompat.getDrawable(getContext(), AppResources.Drawable2.erlang_shout_switch_button));
        Bitmap onSwitch = drawableToBitmap(ContextCompat.getDrawable(getContext(), AppResources.Drawable2.erlang_shout_switch));
        yellingSwitch.setSwitchBitmaps(yellingOffBg, yellingOnBg, offSwitchOn, onSwitch);
    }

    /**
     * 按皮肤颜色更新横排/连发开关样式
     */
    @WithTryCatchRuntime
    public void updateYellingUI() {
        Resources res = getResources();
        int color;
        // If Color.parseColor throws for any reason, such as a malformed colour string, the
        // on-state track falls back to the fixed resource colour.
        try {
            color = Color.parseColor(ErlangLiveSkinController.getInstance().getColorFirst());
        } catch (Exception e) {
            color = res.getColor(AppResources.Color2.color_1CE69D);
        }
        Bitmap yellingOffBg = getBgBitmap(res.getColor(AppResources.Color2.color_000000_30), false);
        Bitmap yellingOnBg = getBgBitmap(color, true);
        Bitmap offSwitchOn = drawableToBitmap(ContextCompat.getDrawable(getContext(), AppResources.Drawable2.erlang_shout_switch_button));
        Bitmap onSwitch = drawableToBitmap(ContextCompat.getDrawable(getContext(), AppResources.Drawable2.erlang_shout_switch));
        yellingSwitch.setSwitchBitmaps(yellingOffBg, yellingOnBg, offSwitchOn, onSwitch);
    }

    /**
     * Drawable TO Bitmap
     *
     * @param drawable
     * @return
     */
    @WithTryCatchRuntime
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Every drawable is drawn into a fresh LABEL_WIDTH by LABEL_HEIGHT ARGB bitmap, whatever
        // its own intrinsic size, so the thumb images come out the same size.
        Bitmap bitmap = Bitmap.createBitmap(LABEL_WIDTH, LABEL_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, LABEL_WIDTH, LABEL_HEIGHT);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only ACTION_UP is checked. Returning true there consumes the event, so the edit box does not
     * get the click and focus when the account check fails. Down and move events always pass
     * through.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 未认证，拦截输入框的点击触摸事件
                return !getCheckAccountCertification(getContext());
            }
            return false;
        }
    };

    /**
     * 检测是否实名认证
     * 未登录: 弹出登录
     * 没有实名认证: 弹出实名认证对话框
     *
     * @param ctx 上下文
     * @return true 已实名认证
     */
    @WithTryCatchRuntime
    private boolean getCheckAccountCertification(Context ctx) {
        // Three outcomes: not logged in opens the login screen and returns false. Logged in, with
        // certification required and iscert not equal to 1, shows the dialog and returns false.
        // Any other logged-in case returns true.
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (userInfo != null && userInfo.isLogined()) {
            if (ImgoLoginDataProvider.getAccountCertification() && userInfo.iscert != 1) {
                ExceptionDialog dialog = new ExceptionDialog(ctx);
                dialog.setTitleText(ctx.getString(AppResources.StringRes2.imgo_login_binding_phone_title)).setLeftTextRes(AppResources.StringRes2.imgo_login_binding_phone_left)
                        .setRightTextRes(AppResources.StringRes2.imgo_login_binding_phone_right).setReserved2(true)
                        .setDialogCanceledOnTouchOutside(true).setListener(new SceneLiveDialogListener(this, dialog));
                dialog.showSafely();
                return false;
            }
            return true;
        }
        LoginEntry.showLogin(ctx, 0);
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged reacts, re-evaluating whether the send icon is enabled after each
        // edit.
        textChanged();
    }

    @Override
    @WithTryCatchRuntime
    public void onFocusChange(View v, boolean hasFocus) {
        // The send icon is shown only while the edit box holds focus. onSoftInputGone clears
        // focus, so hiding the keyboard also hides the icon.
        textChanged();
        if (hasFocus) {
            sendIcon.setVisibility(VISIBLE);
        } else {
            sendIcon.setVisibility(GONE);
        }
        // Re-applies the hidden-icon rules from the last stored config; a null configEntity makes
        // this a no-op.
        checkHiddenIcon(configEntity);
    }

    @WithTryCatchRuntime
    private void textChanged() {
        if (inputEdit != null && inputEdit.getText() != null) {
            int length = inputEdit.getText().toString().length();
            // Any non-empty text, even all spaces, enables the send icon; the real blank check
            // runs in onClick through isEmptyText.
            sendIcon.setEnabled(length != 0);
        } else {
            sendIcon.setEnabled(false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.Id2.rl_liveroom_gift) {
            // 点击礼物按钮
            if (sourceEntity != null) {
                // The click is reported only when a live source is known. The shake stop, callback
                // and gift message run either way.
                ErlangLiveClickEvent.reportGift(sourceEntity.cameraId, sourceEntity.activityId);
            }
            stopShakeAnimation();
            if (callbackListener != null) {
                callbackListener.onGiftClick();
            }
            // Besides the direct callback, a broadcast message is posted so that other listeners
            // in the same activity can open the gift panel.
            SharedMessage message = BeaconBuilder.of(SharedMessage.class, "MSG_SHOW_GIFT_FRAGMENT").build();
            getMessenger().post(message);
        } else if (id == AppResources.Id2.edit_liveroom_input_hotchat) {
            // 点击输入框
            inputEdit.requestFocus();
        } else if (id == AppResources.Id2.comment_send_icon_unuse) {
            //点击发送
            String content = inputEdit.getText().toString();
            // The length limit depends on the mode: 15 when tbOpen is set, else 20 with the
            // yelling switch on, else 40. It is measured before filterText strips line breaks.
            // Example: 25 characters with tbOpen off and the switch on gives 25 > 20, so a toast
            // shows and nothing is sent.
            if (!TextUtils.isEmpty(content) && content.length() > (tbOpen ? 15 : (yellingSwitch.isChecked() ? 20 : 40))) {
                ToastUtils.showBottomToast(getContext().getString(AppResources.StringRes2.erlang_live_send_msg_count));
                return;
            }
            // Line breaks are removed before the blank check, so text made only of newlines and
            // spaces is rejected as empty.
            content = filterText(content);
            if (isEmptyText(content)) {
                ToastUtils.showBottomToast(getContext().getString(AppResources.StringRes2.erlang_noah_notice_input_empty));
                return;
            }
            // The keyboard is hidden 250 ms later, even when the send below does not happen
            // because the user is not logged in.
            hideInputIme();
            if (!SessionManager.isLoggedIn()) {
                new Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            } else if (sourceEntity != null && !TextUtils.isEmpty(content)) {
                if (yellingSwitch.isChecked()) {
                    // -1 marks a missing yelling config; with either value left at -1 the balance
                    // check is skipped and the message is sent.
                    int coinType = -1;
                    int price = -1;
                    if (configEntity != null && configEntity.callConf != null) {
                        coinType = configEntity.callConf.coinType;
                        price = configEntity.callConf.price;
                    }
                    // 横排/连发模式弹幕
                    // 判断余额是否满足本次发送，如果满足，则发送
                    if (coinType != -1 && price != -1 && ErlangLiveBalanceManager.getInstance().getCoin(coinType) < price) {
                        showBalanceDialog(getCoinType());
                    } else {
                        if (hotChatPresenter != null) {
                            hotChatPresenter.sendYellingMsg(content, sourceEntity.cameraId, sourceEntity.activityId, getCoinType());
                        }
                        // The box is cleared as soon as the request is handed to the presenter,
                        // before callbackSendMsg reports whether it succeeded.
                        inputEdit.setText("");

                        if (liveLandCallback != null) {
                            liveLandCallback.onLandscapeChanged();
                        }
                    }
                } else {
                    // 普通弹幕
                    if (hotChatPresenter != null) {
                        hotChatPresenter.sendNormalMsg(sourceEntity.chatFlag, sourceEntity.chatKey, content, sourceEntity.cameraId, sourceEntity.activityId);
                    }
                    inputEdit.setText("");
                    if (liveLandCallback != null) {
                        liveLandCallback.onLandscapeChanged();
                    }

                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchChanged(@NonNull CustomSlideSwitch v, boolean checkState) {
        // 横排/连发模式设置回调事件
        if (!ignoreSwitchEvent) {
            if (callbackListener != null) {
                callbackListener.onYellingSwitch(checkState);
            }
            // Posts the new checked state so that other listeners in the activity can follow the
            // mode change.
            SharedMessage message = BeaconBuilder.of(SharedMessage.class, "MSG_LIVE_YELLING_OPEN_STYLE")
                    .withBoolean(checkState)
                    .build();
            getMessenger().post(message);
        }
        ignoreSwitchEvent = false;
    }

    // ###################   BarrageInputView 接口实现   #####################

    @Override
    public void setActStar(@Nullable ErlangStarListEntity.StarEntity actStar) {
        starEntity = actStar;
    }

    @Override
    public void callbackLiveSource(@Nullable ErlangLiveSourceEntity entity) {
        sourceEntity = entity;
    }

    @Override
    @WithTryCatchRuntime
    public void callbackSendMsg(boolean yelling, boolean success, ErlangLiveBarrageResultEntity result) {
        // The success flag picks between the two code strings passed to the report; reporting
        // needs a known live source.
        if (sourceEntity != null) {
            if (yelling) {
                ErlangLiveClickEvent.reportSendYelling(sourceEntity.cameraId, sourceEntity.activityId, success ? "1" : "2", success ? "20" : "0");
            } else {
                ErlangLiveClickEvent.reportSendChat(sourceEntity.cameraId, sourceEntity.activityId, success ? "1" : "2");
            }
        }
        if (success) {
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.toast_commentsuccess_str);
            // The self entry's type follows the switch state when the result is handled; see
            // createSelfChat.
            createSelfChat(result);
            //清空输入框
            sendSetInputEvent("");
        }
    }

    @Override
    public void setCallbackListener(@Nullable BarrageCallback listener) {
        callbackListener = listener;
    }

    @Override
    public void setFullScreen(boolean isFull) {
        fullScreen = isFull;
    }

    @Override
    public void setLiveLandCallback(LiveLandCallback liveLandCallback) {
        this.liveLandCallback = liveLandCallback;
    }

    /** Lets go of the chat presenter when the page's views go. */
    @Override
    public void release() {
        // Presenter teardown only; listeners and the keyboard detector are removed separately by
        // resetInputState.
        if (hotChatPresenter != null) {
            hotChatPresenter.onDestroy();
        }
    }

    @Override
    public void resetInputState() {
        // After this, no callbacks fire and the watcher is removed, so typing no longer toggles
        // the send icon until setEditInput runs again.
        callbackListener = null;
        inputEdit.removeTextChangedListener(this);
        if (keyboardHelper != null) {
            keyboardHelper.removeListener();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable SoftInputListener listener) {
        this.softInputListener = listener;
    }

    // 软键盘显示/隐藏监听器
    @Nullable
    public KeyboardVisibilityDetector keyboardHelper;

    /**
     * Holds the layout weakly so that the keyboard detector, attached to the activity's content
     * view, does not keep the layout alive. Events that arrive after the layout has been collected
     * are ignored.
     */
    public static class SoftInputKeyboardHelper extends KeyboardVisibilityDetector {

        public final WeakReference<ErlangLiveBarrageInputLayout> layoutRef;

        public SoftInputKeyboardHelper(@NonNull ErlangLiveBarrageInputLayout barrageInputLayout, View contentView) {
            super(contentView);
            this.layoutRef = new WeakReference<>(barrageInputLayout);
        }

        @Override
        public void onKeyboardHidden() {
            ErlangLiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputGone();
            }
        }

        @Override
        public void onKeyboardShown() {
            ErlangLiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputVisible();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void changeScreenState(boolean isFull) {
        // Clearing focus first hides the send icon through onFocusChange.
        inputEdit.clearFocus();
        // Text is handed off only when the requested state differs from the current fullScreen
        // flag. Example: isFull true while fullScreen is false sends the current text out. This
        // method does not change fullScreen; that is done through setFullScreen.
        if (isFull) {
            if (!fullScreen) {
                sendSetInputEvent(inputEdit.getText().toString());
            }
        } else if (fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
        checkHiddenIcon(configEntity);
    }

    @Override
    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        yellingSwitch.setChecked(check);
        setHintText();
        // Turning yelling on outside full screen opens the keyboard after the default delay;
        // turning it off never does.
        if (check && !fullScreen) {
            onBeforeShow();
        }
    }

    @WithTryCatchRuntime
    public void setHintText() {
        // Hint order: the config call text when yelling is on and that text is non-empty; the
        // tbHint when yelling is off and tbOpen is set; the default string resource in every other
        // case, including a null tbHint.
        String hint = "";
        if (inputEdit == null)
            return;
        if (yellingSwitch != null && yellingSwitch.isChecked()) {
            if (configEntity != null && configEntity.callConf != null && !TextUtils.isEmpty(configEntity.callConf.callText)) {
                hint = configEntity.callConf.callText;
            }
        } else {
            if (tbOpen) {
                hint = tbHint;
                inputEdit.setHintTextColor(getResources().getColor(AppResources.Color2.color_FFFFFF_80));
            }
        }

        if (TextUtils.isEmpty(hint)) {
            hint = getResources().getString(AppResources.StringRes2.erlang_live_send_text_hint);
        }
        // Passing !landscape re-applies the current style without flipping it: updateEditInput
        // sets landscape back to !switchStyle, which is the old value. It returns early while
        // tbOpen is set.
        updateEditInput(!landscape);
        inputEdit.setHint(hint);
    }

    /**
     * 设置底部Margin
     *
     * @param bottomMargin
     */
    @Override
    @WithTryCatchRuntime
    public void setBottomMargin(int bottomMargin) {
        // The margin is applied only when the parent gives LinearLayout params; under any other
        // parent the call does nothing.
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void disableInput() {
        // Both focus flags are cleared so that neither touch nor a requestFocus call can bring up
        // the keyboard.
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
    }

    @Override
    @WithTryCatchRuntime
    public void setInputText(@NonNull String text) {
        inputEdit.setText(text);
        if (TextUtils.isEmpty(text)) {
            // The cursor is placed at the end of the new text, or at 0 when the text is empty.
            inputEdit.setSelection(0);
        } else {
            inputEdit.setSelection(text.length());
        }
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    @Override
    @WithTryCatchRuntime
    public boolean isChecked() {
        return yellingSwitch.isChecked();
    }

    @Override
    public boolean isInputVisible() {
        return softInputHidden;
    }

    @Override
    @WithTryCatchRuntime
    public void chatReplay(@Nullable ErlangLiveChatDataEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.nickname)) {
            String content = "@" + entity.nickname + " ";
            inputEdit.setText(content);
            inputEdit.setSelection(content.length());
            // The keyboard opens only when the device orientation matches the fullScreen flag:
            // landscape with fullScreen true, or portrait with fullScreen false. Otherwise the
            // reply text is set but the keyboard stays closed.
            if ((isFullScreen() && fullScreen) || (!isFullScreen() && !fullScreen)) {
                onBeforeShow();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showBalanceDialog(int coinType) {
        Activity activity = ErlangSceneLiveUtils.getActivityFromView(this);
        // dialogShowing keeps a second dialog from stacking on the first. It is set before showing
        // and cleared by the left button, the right button, cancel and dismiss.
        if (activity != null && !activity.isFinishing() && !dialogShowing) {
            if (configEntity != null && configEntity.callConf != null) {
                String url = configEntity.callConf.coinUrl;
                dialogShowing = true;
                ImageButtonDialog imageButtonDialog = new ImageButtonDialog(activity);
                String name = configEntity.callConf.coinName;
                // When the config has no coin name, coinType 1 uses one string resource and every
                // other value, including -1, uses the other. The name fills both placeholders of
                // the title.
                if (TextUtils.isEmpty(name)) {
                    if (coinType == 1) {
                        name = activity.getString(AppResources.StringRes2.erlang_mgtv_live_bottom_name_cerdit);
                    } else {
                        name = activity.getString(AppResources.StringRes2.erlang_mgtv_live_bottom_name_gold);
                    }
                }
                imageButtonDialog.setTitleText(activity.getString(AppResources.StringRes2.erlang_tips_not_tosay, name, name))
                        .setRightTextRes(AppResources.StringRes2.erl_confirm_recharge).setLeftTextRes(AppResources.StringRes2.cancel)
                        .setListener(new ImageButtonDialog.ButtonListener() {
                            @Override
                            public void onLeftButtonClicked() {
                                dialogShowing = false;
                                imageButtonDialog.dismiss();
                            }

                            @Override
                            @WithTryCatchRuntime
                            public void onRightButtonClicked() {
                                // Navigation runs before the dismiss, with the URL and coin type
                                // captured when the dialog was built.
                                gotoCoinEnter(url, coinType);
                                dialogShowing = false;
                                imageButtonDialog.dismiss();
                            }
                        }).showSafely();
                imageButtonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    @WithTryCatchRuntime
                    public void onCancel(DialogInterface dialog) {
                        dialogShowing = false;
                    }
                });
                imageButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    @WithTryCatchRuntime
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                    }
                });
            }
        }
    }

    /**
     * 立即隐藏键盘
     */
    @Override
    @WithTryCatchRuntime
    public void immediatelyHideInputIme() {
        // Hides using this layout's window token, so it works whichever child holds focus.
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @WithTryCatchRuntime
    private boolean isFullScreen() {
        Context context = ErlangSceneLiveUtils.getActivityFromView(this);
        if (context == null) {
            context = getContext();
        }
        // The orientation is read from the activity's resources when one is found, and from the
        // view context otherwise.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 延时隐藏键盘
     */
    @WithTryCatchRuntime
    public void hideInputIme() {
        // The 250 ms delay runs through the view's message queue, so the hide happens on the UI
        // thread after the current input event has finished.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                immediatelyHideInputIme();
            }
        }, 250L);
    }

    /**
     * 显示键盘
     */
    @WithTryCatchRuntime
    private void showInput() {
        // The keyboard is requested for inputEdit, so the box is focused first; without focus the
        // show request would not target it.
        if (!inputEdit.isFocused()) {
            inputEdit.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @WithTryCatchRuntime
    private void updateEditInput(boolean switchStyle) {
        // While tbOpen is set, the box keeps the null background from updateTBState and this style
        // is not applied, so the landscape flag is not updated either.
        if (tbOpen) {
            return;
        }
        // true selects the portrait background and text colours and records landscape as false;
        // false selects the landscape set and records it as true.
        if (switchStyle) {
            landscape = false;
            inputEdit.setBackgroundResource(AppResources.Drawable2.shape_erlang_live_port_chat);
            inputEdit.setHintTextColor(getResources().getColor(AppResources.Color2.color_FFFFFF_60));
            inputEdit.setTextColor(getResources().getColor(AppResources.Color2.color_FFFFFF));
        } else {
            landscape = true;
            inputEdit.setBackgroundResource(AppResources.Drawable2.shape_erlang_live_land_chat);
            inputEdit.setHintTextColor(getResources().getColor(AppResources.Color2.color_FFFFFF_60));
            inputEdit.setTextColor(getResources().getColor(AppResources.Color2.white));
        }
    }

    @Override
    public void onBeforeShow() {
        showInputDelay(DEFAULT_SHOW_DELAY);
    }

    /**
     * 延时展示键盘
     *
     * @param delayMillis
     */
    @Override
    @WithTryCatchRuntime
    public void showInputDelay(long delayMillis) {
        // The runnable holds only a weak reference, so a pending show does not keep the layout
        // alive, and it does nothing if the layout was collected before it ran.
        postDelayed(new RefreshRunnable(this), delayMillis);
    }

    private static class RefreshRunnable implements Runnable {

        WeakReference<ErlangLiveBarrageInputLayout> viewRef;

        RefreshRunnable(ErlangLiveBarrageInputLayout view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            ErlangLiveBarrageInputLayout view = viewRef.get();
            if (view != null) {
                view.showInput();
            }
        }
    }

    @WithTryCatchRuntime
    private void gotoCoinEnter(String url, int coinType) {
        // With no configured URL, coinType 1 opens a fixed page, coinType 0 routes to the pay
        // screen with the activity id ("" when no source is set), and any other type does nothing.
        if (TextUtils.isEmpty(url)) {
            if (coinType == 1) {
                gotoSchemaEnter("https://app.videoapp.example/apprentice/#/taskCenter/UserTaskCenter");
            } else if (coinType == 0) {
                Postcard postcard = ARouter.getInstance().build("/model_play/pay");
                postcard.withString("intent_activity_id", sourceEntity == null ? "" : sourceEntity.activityId)
                        .greenChannel().setTimeout(10).navigation();
            }
        } else {
            gotoSchemaEnter(url);
        }
    }

    @WithTryCatchRuntime
    private void gotoSchemaEnter(String url) {
        Activity activity = ErlangSceneLiveUtils.getActivityFromView(this);
        // Opening is skipped when the activity is missing or finishing, and when the URL is empty.
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            SchemeOpener.openUrl(activity, url);
        }
    }

    @WithTryCatchRuntime
    public int getCoinType() {
        // Returns -1 when there is no config or no yelling config; showBalanceDialog and the
        // presenter receive that value as given.
        return configEntity != null && configEntity.callConf != null ? configEntity.callConf.coinType : -1;
    }

    @WithTryCatchRuntime
    private boolean isEmptyText(@NonNull String text) {
        // Only spaces and newlines are removed before the emptiness check; tabs and other
        // whitespace still count as content.
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replaceAll(" ", "").replaceAll("\n", ""));
    }

    /**
     * 过滤发送的文字，清除换行符
     *
     * @param text
     * @return
     */
    @WithTryCatchRuntime
    private String filterText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Removes both \r and \n, so a CRLF line break and a lone LF are each dropped completely.
        return text.replaceAll("\r|\n", "");
    }

    public boolean tbOpen;
    public String tbHint;

    @Override
    @WithTryCatchRuntime
    public void updateTBState(boolean isOpen, int direction, ErlangCyveRaConfigBean.DataBean.ListImage image) {
        // The hint text comes from the image description and is reset to null when no image is
        // given; direction is not used here.
        tbOpen = isOpen;
        if (image != null) {
            tbHint = image.desc;
        } else {
            tbHint = null;
        }

        if (isOpen) {
            if (themeBgView != null) {
                themeBgView.setVisibility(VISIBLE);
            }
            if (inputEdit != null) {
                // With tbOpen set, the box drops its own background so the theme view behind it
                // shows. Closing calls setHintText, whose updateEditInput restores a background
                // because tbOpen is then false.
                inputEdit.setBackground(null);
            }
            setHintText();
        } else {
            if (themeBgView != null) {
                themeBgView.setVisibility(GONE);
            }
            setHintText();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void changeConfiguration(Configuration newConfig) {
    }

    @WithTryCatchRuntime
    private void onSoftInputVisible() {
        softInputHidden = false;
        if (softInputListener != null) {
            softInputListener.onSoftInputVisible();
        }
    }

    @WithTryCatchRuntime
    private void onSoftInputGone() {
        softInputHidden = true;
        // Clearing focus when the keyboard closes hides the send icon through onFocusChange.
        inputEdit.clearFocus();
        if (softInputListener != null) {
            softInputListener.onSoftInputGone();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void changeMargin(int margin) {
        // Assumes the edit box and the theme view both have margin-capable layout params; the same
        // value is used for the left margin and for the box's left and right padding.
        ViewGroup.MarginLayoutParams textMargin = (ViewGroup.MarginLayoutParams) inputEdit.getLayoutParams();
        textMargin.leftMargin = margin;
        inputEdit.setLayoutParams(textMargin);
        inputEdit.setPadding(margin, 0, margin, 0);
        ViewGroup.MarginLayoutParams themeMargin = (ViewGroup.MarginLayoutParams) themeBgView.getLayoutParams();
        themeMargin.leftMargin = margin;
        themeBgView.setLayoutParams(themeMargin);
    }

    @Override
    @WithTryCatchRuntime
    public void onPortrait() {
        setYellingUI();
        updateEditInput(true);
        // In portrait the bar is shown only when not in full screen; in full screen it is hidden
        // and its current text is handed off through sendSetInputEvent.
        setVisibility(!fullScreen ? VISIBLE : GONE);
        if (fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
    }

    public final void onPortraitLayout() {
    }

    @Override
    @WithTryCatchRuntime
    public void onLandScape() {
        setYellingUI();
        updateEditInput(false);
        // The mirror of onPortrait: in landscape the bar is shown only in full screen, and outside
        // full screen it is hidden and its text is handed off.
        setVisibility(!fullScreen ? GONE : VISIBLE);
        if (!fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
    }

    public final void onLandscapeLayout() {
    }

    @WithTryCatchRuntime
    private ErlangLiveChatDataEntity createLiveChatEntity(int type, @NonNull ErlangLiveBarrageResultEntity result) {
        UserInfo info = SessionManager.getInstance().getUserInfoCopy();
        // Returns null when there is no user info, no result or empty content; the caller passes
        // that null on as the payload.
        if (info != null && result != null && !TextUtils.isEmpty(result.content)) {
            ErlangLiveChatDataEntity de = new ErlangLiveChatDataEntity();
            // 设置用户信息
            de.nickname = info.nickname;
            de.uuid = info.uuid;
            de.avatar = info.getAvatar();
            de.type = type;
            de.barrageContent = de.tip = result.content;
            if (result.data != null) {
                de.level = result.data.level;
                de.role = result.data.role;
            }
            // 设置主播信息
            boolean existsStar = starEntity != null;
            // Without a star entity, the target uid and the lead nick name are empty strings, not
            // null.
            de.targetUuid = existsStar ? starEntity.uid : "";
            de.leadNick = existsStar ? starEntity.nickName : "";
            // 设置连发数为1
            de.count = 1L;
            return de;
        }
        return null;
    }

    /**
     * 插入自己发送的弹幕
     */
    @WithTryCatchRuntime
    private void createSelfChat(ErlangLiveBarrageResultEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.content)) {
            // Type 4 is used when the switch is on and 1 when it is off, read when the result
            // arrives.
            ErlangLiveChatDataEntity chatEntity = createLiveChatEntity(yellingSwitch.isChecked() ? 4 : 1, entity);
            SharedMessage message = BeaconBuilder.of(SharedMessage.class, "MSG_SEND_SELF_CHAT")
                    .withPayload(chatEntity)
                    .build();
            getMessenger().post(message);
        }
    }

    public final void stopShakeAnimation() {
        // end() jumps the animation to its final keyframe, which is rotation 0, so the gift button
        // stops upright.
        Animator animator = shakeAnimator;
        if (animator != null) {
            animator.end();
        }
    }

    public ObjectAnimator shakeAnimator;

    /**
     * 抖动礼物图标动画，每天最多一次
     */
    @Override
    @WithTryCatchRuntime
    public void shakeGiftIcon(float shakeDegrees, long duration, long repeatDuration) {
        if (giftLayout == null) {
            return;
        }
        // A missing key reads as 0, so the first call always shakes.
        long lastTime = PrefsKeys.getLong(SHAKE_TIME_KEY, 0L);
        // 86400000 ms is 24 hours, and integer division gives 0 for any gap below that. Example: a
        // shake 23 hours ago gives 82800000 / 86400000 = 0, which is < 1, so the method returns.
        if ((System.currentTimeMillis() - lastTime) / 86400000L < 1L) {
            return;
        }
        // The timestamp is saved before the animation starts, so a shake that is cut short still
        // counts for the day.
        PrefsKeys.putLong(SHAKE_TIME_KEY, System.currentTimeMillis());
        // The shake alternates between -shakeDegrees and +shakeDegrees over the first 10% of the
        // run, then holds at 0 until the end. Example: duration 500 and repeatDuration 4500 give a
        // 5000 ms animation that wobbles for the first 500 ms and rests for 4500 ms.
        PropertyValuesHolder p = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.01f, -shakeDegrees),
                Keyframe.ofFloat(0.015f, shakeDegrees),
                Keyframe.ofFloat(0.02f, -shakeDegrees),
                Keyframe.ofFloat(0.025f, shakeDegrees),
                Keyframe.ofFloat(0.03f, -shakeDegrees),
                Keyframe.ofFloat(0.035f, shakeDegrees),
                Keyframe.ofFloat(0.04f, -shakeDegrees),
                Keyframe.ofFloat(0.045f, shakeDegrees),
                Keyframe.ofFloat(0.05f, -shakeDegrees),
                Keyframe.ofFloat(0.055f, shakeDegrees),
                Keyframe.ofFloat(0.06f, -shakeDegrees),
                Keyframe.ofFloat(0.065f, shakeDegrees),
                Keyframe.ofFloat(0.07f, -shakeDegrees),
                Keyframe.ofFloat(0.075f, shakeDegrees),
                Keyframe.ofFloat(0.08f, -shakeDegrees),
                Keyframe.ofFloat(0.085f, shakeDegrees),
                Keyframe.ofFloat(0.09f, -shakeDegrees),
                Keyframe.ofFloat(0.095f, shakeDegrees),
                Keyframe.ofFloat(0.1f, 0.0f),
                Keyframe.ofFloat(1.0f, 0.0f)
        );
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(giftLayout, p);
        shakeAnimator.setDuration(duration + repeatDuration);
        shakeAnimator.start();
    }

    @Override
    @WithTryCatchRuntime
    public void checkHiddenIcon(@Nullable LiveConfigEntity entity) {
        if (entity == null) {
            return;
        }
        // A null entity keeps the previously stored config; a non-null one replaces it even when
        // its hiddenIcons list is empty.
        configEntity = entity;
        List<String> hiddenIcons = entity.hiddenIcons;
        if (hiddenIcons != null && !hiddenIcons.isEmpty()) {
            for (String name : entity.hiddenIcons) {
                // The names are matched exactly; "chat" hides both the box and the switch, while
                // "hanhua" hides only the switch.
                if (TextUtils.equals(name, "chat")) {
                    hideChatIcon();
                }
                if (TextUtils.equals(name, "gift")) {
                    hideGiftIcon();
                }
                if (TextUtils.equals(name, "hanhua")) {
                    hideHanhuaIcon();
                }
            }
        }
        if (fullScreen) {
            hideGiftIcon();
        }
        //如果输入栏不可见, 且礼物按钮不可见, 隐藏输入栏
        if (inputEdit.getVisibility() != VISIBLE && giftLayout.getVisibility() != VISIBLE && !fullScreen) {
            ErlangLiveBarrageInputLayout.this.setVisibility(GONE);
        }
    }

    public final void hideChatIcon() {
        inputEdit.setVisibility(GONE);
        yellingSwitch.setVisibility(GONE);
    }

    public final void hideGiftIcon() {
    }

    public final void hideHanhuaIcon() {
        yellingSwitch.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    private BeaconSender<SharedMessage> getMessenger() {
        if (messenger != null) {
            return messenger;
        }
        // The activity is cast to LifecycleOwner, so the host activity must implement it.
        return BeaconDispatcher.get((LifecycleOwner) ContextUtils.findActivity(getContext()), SharedMessage.class);
    }

    @WithTryCatchRuntime
    private void sendSetInputEvent(@Nullable String content) {
        // The text goes both to the direct callback, when one is set, and to every listener of the
        // message.
        if (callbackListener != null) {
            callbackListener.setInputText(content);
        }
        SharedMessage message = BeaconBuilder.of(SharedMessage.class, "MSG_LIVE_SET_INPUT_TEXT")
                .withString(content)
                .build();
        getMessenger().post(message);
    }

    /**
     * 截屏快照生效
     */
    @WithTryCatchRuntime
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    @WithTryCatchRuntime
    private Bitmap getButtonBitmap(int fontColor, int backColor) {
        SkinnableTextView button = new SkinnableTextView(getContext());
        button.setTextColor(fontColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        button.setText(AppResources.StringRes2.erlang_live_zhongyuan);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setMaxLines(1);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setPadding(ScreenUtil.toPixelsFromDp(getContext(), 7.0F), ScreenUtil.toPixelsFromDp(getContext(), 5.5F), 0, 0);
        button.layout(0, 0, LABEL_WIDTH, LABEL_HEIGHT);
        int backgroundRadius = ScreenUtil.toPixelsFromDp(getContext(), LABEL_HEIGHT / 2f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(backgroundRadius);
        drawable.setColor(backColor);
        button.setBackground(drawable);
        // 截屏快照模式
        return loadBitmapFromView(button);
    }

    @WithTryCatchRuntime
    private Bitmap getBgBitmap(int color, boolean hasAlpha) {
        // The corner radius is taken from half of BUTTON_HEIGHT, giving a rounded track; alpha 178
        // out of 255 is applied only when hasAlpha is set.
        int radius = ScreenUtil.toPixelsFromDp(getContext(), BUTTON_HEIGHT / 2f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (hasAlpha) {
            drawable.setAlpha(178);
        }
        Bitmap bitmap = Bitmap.createBitmap(BUTTON_WIDTH, BUTTON_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Notifies the host of gift clicks, yelling switch changes and text that should move to
     * another input.
     */
    public interface BarrageCallback {

        /**
         * 点击礼物按钮回调
         */
        void onGiftClick();

        /**
         * 横排/连发按钮开关回调
         *
         * @param isOpen
         */
        void onYellingSwitch(boolean isOpen);

        void setInputText(CharSequence content);

        default void onPresenterMessage(ErlangLiveHotChatPresenter presenter, String data) {
        }

        default void onTextUpdated(String text) {
        }
    }

    /**
     * Receives keyboard visibility changes after softInputHidden has been updated.
     */
    public interface SoftInputListener {

        void onSoftInputVisible();

        void onSoftInputGone();
    }


    /**
     * Called after each message is handed to the presenter and the box is cleared.
     */
    public interface LiveLandCallback {
        void onLandscapeChanged();
    }
}
