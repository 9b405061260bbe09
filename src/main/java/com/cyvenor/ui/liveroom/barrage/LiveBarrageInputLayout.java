/*
 * Provides a live-room input bar that holds a chat edit box, a gift button, a send icon and a
 * yelling switch. Text typed here goes to LiveHotChatPresenter, and the result comes back through
 * callbackSendMsg, which builds a local chat entry and broadcasts LiveEvents over EventBus.
 * onFinishInflate wires the views and registers a soft-keyboard watcher on the Activity content
 * root, and destroyView removes the text watcher and that watcher. Keyboard visibility,
 * orientation and the fullScreen flag together decide which parts show and how they are styled.
 * The hiddenIcons list of the stored LiveConfigEntity is applied again after each focus or
 * configuration change.
 */
package com.cyvenor.ui.liveroom.barrage;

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
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatPresenter;
import com.cyvenor.ui.liveroom.detail.mvp.LiveHotChatView;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.manager.LiveBalanceManager;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;

import java.lang.ref.WeakReference;

public class LiveBarrageInputLayout extends RelativeLayout implements TextWatcher, View
        .OnClickListener, View.OnFocusChangeListener, CustomSlideSwitch.SwitchChangedListener,
        LiveHotChatView {
    /**
     * Delay used by both hideInputIme and showInputIme before they call InputMethodManager.
     */
    private static final int POST_DELAY_MS = 250;
    /**
     * Preference key read by shakeGiftIcon to get the time of the last shake, with 0 when it is
     * absent.
     */
    private static final String SHAKE_TIME_KEY = "live_hot_chat_show_shake_time";
    /**
     * Last non-null config passed to checkHiddenIcon; kept so its hidden icons can be applied
     * again after focus and rotation changes.
     */
    @Nullable
    private LiveConfigEntity configEntity;
    /**
     * Orientation seen at inflate or at the last configuration change; compared with the new one
     * to decide whether to hide the keyboard.
     */
    private int orientation;
    /**
     * Set by the soft-input watcher callbacks; true until the keyboard is first reported visible.
     */
    private boolean keyboardHidden = true;
    private boolean fullScreen = false;
    /**
     * Set when a yelling send finds too little balance; the recharge dialog is deferred until the
     * keyboard is reported gone, and either dialog button clears it.
     */
    boolean needRecharge = false;
    /**
     * Swallows the first onSwitchChanged call so that no event is posted for it.
     */
    private boolean initialSwitchPending = true;
    /**
     * Gates the edit box on ACTION_UP. Returning true consumes the event, so the EditText does not
     * react to that touch. A logged-out user is sent to the login route. A logged-in but
     * uncertified user (iscert not 1, with certification enabled) gets a bind-phone dialog
     * instead. Otherwise it returns false and the EditText handles the touch normally.
     */
    private View.OnTouchListener touchListener = new
            OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                @WithTryCatchRuntime
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!UserManager.isLogin()) {
                            new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
                            return true;
                        } else {
                            UserInfo info = UserManager.getInstance().getUserInfo();
                            if (null != info && info.isLogined() && ImgoLoginDataProvider.isCertificationEnabled() && 1 != info.iscert) {
                                final CommonDialog dialog = new CommonDialog(SceneLiveUtils.getActivity
                                        (LiveBarrageInputLayout.this));
                                dialog.setTitleText((CharSequence) (AppContext.getContext().getString(com.cyvenor.module.login.R.string
                                        .imgo_login_binding_phone_title)))
                                        .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                                        .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                                        .setCancelOutside(false)
                                        .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                                            @Override
                                            public void onLeftButtonClicked() {
                                                DialogUtils.dismissDialog(dialog);
                                            }

                                            @Override
                                            public void onRightButtonClicked() {
                                                WebActivity.startBindPhone(SceneLiveUtils.getActivity(LiveBarrageInputLayout.this));
                                                DialogUtils.dismissDialog(dialog);
                                            }
                                        });
                                dialog.showDialog();
                                return true;
                            }
                            // Logged in and either certified or not subject to certification: let
                            // the EditText take the touch.
                            return false;
                        }
                    }
                    return false;
                }
            };
    EditText inputEdit;
    private LinearLayout giftLayout;
    private CustomSlideSwitch yellingSwitch;
    private ImageView sendIcon;
    private ObjectAnimator shakeAnimator;
    @Nullable
    private LiveHotChatPresenter presenter;
    @Nullable
    private StarListEntity.StarEntity actStar;
    @Nullable
    private LiveSourceEntity sourceEntity;
    @Nullable
    private SoftInputCallback softInputCallback;
    @Nullable
    private OnSoftInputVisibilityChangedListener softInputWatcher;

    public LiveBarrageInputLayout(Context context) {
        super(context);
    }

    public LiveBarrageInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBarrageInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @WithTryCatchRuntime
    @Override
    protected void onFinishInflate() {
        // The views must be found before setEditInput and setYellingUI run, because both
        // dereference them.
        super.onFinishInflate();
        giftLayout = (LinearLayout) findViewById(R.id.rl_liveroom_gift);
        inputEdit = (EditText) findViewById(R.id.edit_liveroom_input_hotchat);
        yellingSwitch = (CustomSlideSwitch) findViewById(R.id.rl_switch_yelling);
        sendIcon = (ImageView) findViewById(R.id.comment_send_icon_unuse);
        giftLayout.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
        // 喊话按钮开关
        yellingSwitch.setOnSwitchChangedListener(this);
        // Listeners go on before the switch is first set, so onSwitchChanged can see the first
        // change and discard it through initialSwitchPending.
        setEditInput();
        setYellingUI(true);
        presenter = new LiveHotChatPresenter(this);
        yellingSwitch.setChecked(false);
        // Starting orientation, later compared in onConfigurationChanged.
        orientation = getContext().getResources().getConfiguration().orientation;
    }

    // 设置编辑框的输入
    @SuppressLint("ClickableViewAccessibility")
    @WithTryCatchRuntime
    private void setEditInput() {
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);
        // Removing first keeps this layout from being added twice as a TextWatcher if the method
        // runs again.
        inputEdit.removeTextChangedListener(this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnTouchListener(touchListener);
        // The keyboard watcher is registered only when an Activity can be found; otherwise
        // softInputWatcher stays null and keyboardHidden is never updated.
        Activity activity = SceneLiveUtils.getActivity(this);
        if (null != activity) {
            // The inner class holds this layout weakly, so the registered watcher does not by
            // itself keep the view alive.
            softInputWatcher = new InnerOnSoftInputVisibilityChangedListener(this, activity.findViewById(android.R.id
                    .content));
            softInputWatcher.register();
        }
    }

    /**
     * 按浅色或深色样式设置喊话开关的图片
     */
    @WithTryCatchRuntime
    private void setYellingUI(boolean showLight) {
        // Each of the four bitmaps is decoded again on every call, that is, at inflate and on each
        // orientation change.
        Resources res = getResources();
        Bitmap switch_bg = BitmapFactory.decodeResource(res, showLight ? R.drawable
                .liveroom_call_normal_bg : R.drawable.liveroom_call_selected_darkbg);
        Bitmap switch_bg_on = BitmapFactory.decodeResource(res, showLight ? R.drawable
                .liveroom_call_selected_bg : R.drawable.liveroom_call_selected_darkbg);
        Bitmap switch_bth = BitmapFactory.decodeResource(res, showLight ? R.drawable
                .liveroom_call_selected : R.drawable.live_full_propaganda_selected);
        Bitmap switch_bth_off = BitmapFactory.decodeResource(res, showLight ? R.drawable
                .liveroom_call_normal : R.drawable.live_full_propaganda_normal);
        // 设置开关背景
        yellingSwitch.setSwitchImages(switch_bg, switch_bg_on, switch_bth, switch_bth_off);
    }

    /**
     * 解绑listeners
     * 所有在onFinishInflate方法中添加的Listener应在此方法中反添加，避免内存泄露
     */
    @WithTryCatchRuntime
    public void destroyView() {
        // Undoes the text watcher and the keyboard watcher added in setEditInput; the click, focus
        // and touch listeners are left in place.
        inputEdit.removeTextChangedListener(this);
        if (softInputWatcher != null) {
            softInputWatcher.unregister();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // The gift click is reported whenever a source is set, even when no star is selected and
        // the click then does nothing more.
        if (v.getId() == R.id.rl_liveroom_gift) {
            if (sourceEntity != null) {
                LiveReportConfig.reportGiftClick(sourceEntity.cameraId, sourceEntity.activityId);
            }
            if (actStar == null) {
                return;
            }
            // A real gift click stops the daily shake before LiveEvent(5) is posted.
            stopShakeAnimator();
            EventBus.post(new LiveEvent(5));
        } else if (v.getId() == R.id.edit_liveroom_input_hotchat) {
            inputEdit.requestFocus();
        } else if (v.getId() == R.id.comment_send_icon_unuse) {
            // The send path checks in order: length, blank text, hide keyboard, login, source
            // present, then yelling versus normal.
            String text = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) { // 弹幕内容
                int length = SceneLiveUtils.getMsgLength(text);
                // The 150 limit is measured by SceneLiveUtils.getMsgLength, not by String.length;
                // it runs only on non-empty text.
                if (length > 150) {
                    ToastUtils.show(getContext().getString(R.string.live_send_msg_count));
                    return;
                }
            }
            if (isEmptyText(text)) {
                ToastUtils.show(getContext().getString(R.string.noah_notice_input_empty));
                return;
            }
            // The hide is posted with a 250 ms delay. When the keyboard then closes,
            // onSoftInputGone sees needRecharge and opens the recharge dialog.
            hideInputIme();
            if (!UserManager.isLogin()) {
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            } else {
                if (null != sourceEntity && !TextUtils.isEmpty(text)) {
                    if (yellingSwitch.isSwitchOn()) {
                        // Yelling needs a balance of at least 20. Below that, nothing is sent and
                        // the typed text is kept for after recharge.
                        if (LiveBalanceManager.getInstance().getBalance() < 20) {
                            needRecharge = true;
                        } else {
                            if (presenter != null) {
                                presenter.sendYellingMsg(sourceEntity.chatFlag, sourceEntity.chatKey, text, sourceEntity.cameraId, sourceEntity.activityId);
                            }
                            // The input is cleared as soon as the request is handed over, before
                            // callbackSendMsg reports the result.
                            inputEdit.setText("");
                        }
                    } else {
                        if (presenter != null) {
                            presenter.sendNormalMsg(sourceEntity.chatFlag, sourceEntity.chatKey, text, sourceEntity.cameraId, sourceEntity.activityId);
                        }
                        inputEdit.setText("");
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        textChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The send icon is enabled for any non-zero length. Whitespace-only text such as "  " enables
     * it, and onClick then rejects it through isEmptyText.
     */
    @WithTryCatchRuntime
    private void textChanged() {
        String str = inputEdit.getText().toString();
        int len = str.length();
        sendIcon.setEnabled(len != 0);
    }

    @WithTryCatchRuntime
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus swaps the gift button and the send icon. Losing focus makes the gift visible
        // again, so checkHiddenIcon runs last to re-hide it if the config says so.
        textChanged();
        if (hasFocus) {
            giftLayout.setVisibility(GONE);
            sendIcon.setVisibility(VISIBLE);
        } else {
            giftLayout.setVisibility(VISIBLE);
            sendIcon.setVisibility(GONE);
        }
        checkHiddenIcon(configEntity);
    }

    @WithTryCatchRuntime
    @Override
    public void callbackSendMsg(final boolean yelling, final boolean success, @Nullable final String content) {
        if (sourceEntity != null) {
            if (yelling) {
                LiveReportConfig.reportYellingResult(sourceEntity.cameraId, sourceEntity.activityId,
                        success ? "" : "",
                        success ? "" : "");
            } else {
                LiveReportConfig.reportChatResult(sourceEntity.cameraId, sourceEntity.activityId,
                        success ? "" : "");
            }
        }
        // Failures show nothing here. On success, a local chat entry is posted and LiveEvent(23)
        // carries "" to clear the input wherever it is mirrored.
        if (success) {
            ToastUtils.show(com.rallerel.player.R.string.toast_commentsuccess_str);
            createSelfChat(content);
            sendSetInputEvent("");
        }
    }

    @WithTryCatchRuntime
    private void sendSetInputEvent(@Nullable final String content) {
        //发布设置输入框文本的事件
        LiveEvent event = new LiveEvent(23);
        event.data = content;
        EventBus.post(event);
    }

    @WithTryCatchRuntime
    private void createSelfChat(@Nullable String content) {
        // Type 4 is used when the yelling switch is on and 1 otherwise. The switch is read when
        // the callback arrives, not when the message was sent.
        if (null != content && !TextUtils.isEmpty(content)) {
            LiveChatDataEntity entity = createLiveChatEntity(yellingSwitch.isSwitchOn() ? 4 : 1, content);
            LiveEvent event = new LiveEvent(20);
            event.data = entity;
            EventBus.post(event);
        }
    }

    /**
     * Reflects the last keyboard callback; stays true if no Activity was found at inflate.
     */
    public boolean isKeyboardHidden() {
        return keyboardHidden;
    }

    public void setActStar(@Nullable StarListEntity.StarEntity star) {
        actStar = star;
    }

    public void setSourceEntity(@Nullable LiveSourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    /**
     * Reached only through InnerOnSoftInputVisibilityChangedListener.
     */
    @WithTryCatchRuntime
    private void onSoftInputVisible() {
        keyboardHidden = false;
        if (softInputCallback != null) {
            softInputCallback.onSoftInputVisible();
        }
    }

    @WithTryCatchRuntime
    private void onSoftInputGone() {
        keyboardHidden = true;
        // Clearing focus fires onFocusChange, which brings back the gift button and hides the send
        // icon.
        inputEdit.clearFocus();
        // Deferred from the yelling send in onClick so the dialog opens after the keyboard has
        // gone.
        if (needRecharge) {
            showBalanceDialog();
        }
        if (softInputCallback != null) {
            softInputCallback.onSoftInputGone();
        }

    }

    @WithTryCatchRuntime
    @Override
    public void onSwitchChanged(@NonNull CustomSlideSwitch v, boolean checkState) {
        // 初始化时的第一次回调不发送事件
        if (!initialSwitchPending) {
            final LiveEvent event = new LiveEvent(22);
            event.data = checkState;
            EventBus.post(event);
        }
        initialSwitchPending = false;
    }

    @WithTryCatchRuntime
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 防止 rotate 以后，键盘还在显示留在硬盘上
        if (orientation != newConfig.orientation) {
            hideInputIme();
        }
        orientation = newConfig.orientation;
        // Focus is dropped on every configuration change, which runs onFocusChange and restores
        // the unfocused layout before restyling.
        inputEdit.clearFocus();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandScape();
        } else {
            onPortrait();
        }
        // Runs after onLandScape or onPortrait so the config can still hide parts, or the whole
        // bar, after their visibility changes.
        checkHiddenIcon(configEntity);
    }

    @WithTryCatchRuntime
    public void onPortrait() {
        setYellingUI(true);
        updateEditInput(true);
        updateGift(true);
        setVisibility(!fullScreen ? VISIBLE : GONE);
        if (fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
    }

    @WithTryCatchRuntime
    public void onLandScape() {
        setYellingUI(false);
        updateEditInput(false);
        updateGift(false);
        setVisibility(!fullScreen ? GONE : VISIBLE);
        if (!fullScreen) {
            sendSetInputEvent(inputEdit.getText().toString());
        }
        if (fullScreen) {
            int width = Math.max(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
            // getLayoutParams is assumed non-null here, which holds once the view is attached to a
            // parent.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = (int) (width * 0.82f);
            setLayoutParams(lp);
        }
    }

    @WithTryCatchRuntime
    private void updateEditInput(boolean isPortrait) {
        if (isPortrait) {
            inputEdit.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat);
            inputEdit.setHintTextColor(getResources().getColor(com.teltenix.R.color.base_middle_gray));
            inputEdit.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        } else {
            inputEdit.setBackgroundResource(R.drawable
                    .shape_liveroom_input_hotchat_dark);
            inputEdit.setHintTextColor(getResources().getColor(com.teltenix.R.color.white));
            inputEdit.setTextColor(getResources().getColor(com.teltenix.R.color.white));
        }
    }

    @WithTryCatchRuntime
    private void updateGift(boolean isPortrait) {
        if (isPortrait) {
            giftLayout.setBackgroundResource(R.drawable.shape_liveroom_input_hotchat);
        } else {
            giftLayout.setBackgroundResource(R.drawable
                    .shape_liveroom_input_hotchat_dark);
        }
    }

    @WithTryCatchRuntime
    public void hideInputIme() {
        // The window token is read when the runnable runs, 250 ms later, not at call time.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) AppContext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                }
            }
        }, POST_DELAY_MS);
    }

    /**
     * Same as hideInputIme but synchronous, for callers that cannot wait for the delay.
     */
    @WithTryCatchRuntime
    public void immediatelyHideInputIme() {
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    @WithTryCatchRuntime
    public void showInputIme() {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                // showSoftInput acts on a focused view, so focus is requested first when it is
                // missing.
                if (!inputEdit.isFocused()) {
                    inputEdit.requestFocus();
                }
                InputMethodManager imm = (InputMethodManager) AppContext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, POST_DELAY_MS);
    }

    @WithTryCatchRuntime
    public void chatReplay(@Nullable LiveChatDataEntity entity) {
        // Prefills the nickname plus a space and puts the cursor at the end, so "Ann" gives "Ann "
        // with the selection at 4.
        if (null != entity && !TextUtils.isEmpty(entity.nickname)) {
            String text = "" + entity.nickname + " ";
            inputEdit.setText(text);
            inputEdit.setSelection(text.length());
            // The condition reduces to isFullScreen() == fullScreen: the keyboard opens only when
            // the Activity being landscape agrees with the fullScreen flag.
            if ((isFullScreen() && fullScreen) || (!isFullScreen() && !fullScreen)) {
                showInputIme();
            }
        }

    }

    @WithTryCatchRuntime
    private void hideGift() {
        giftLayout.setVisibility(View.GONE);

    }

    @WithTryCatchRuntime
    private void hideInput() {
        // INVISIBLE keeps the space taken, and checkHiddenIcon still counts it as not VISIBLE.
        inputEdit.setVisibility(INVISIBLE);
        yellingSwitch.setVisibility(INVISIBLE);
    }

    @WithTryCatchRuntime
    private void hideSwithYelling() {
        yellingSwitch.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    public void checkHiddenIcon(@Nullable LiveConfigEntity entity) {
        // A null entity leaves the stored configEntity as it was, so later calls with configEntity
        // fall back to the last config seen.
        if (entity == null) {
            return;
        }
        this.configEntity = entity;
        // Keys are matched exactly. "chat" hides the edit box and the switch, "gift" hides the
        // gift button, and "hanhua" hides only the switch. Nothing here makes a part visible
        // again.
        if (entity.hiddenIcons != null && !entity.hiddenIcons.isEmpty()) {
            for (String key : entity.hiddenIcons) {
                if (TextUtils.equals(key, "chat")) {
                    hideInput();
                }
                if (TextUtils.equals(key, "gift")) {
                    hideGift();
                }
                if (TextUtils.equals(key, "hanhua")) {
                    hideSwithYelling();
                }
            }
        }
        // When both the input and the gift are not visible and not in fullScreen, the whole bar
        // goes GONE.
        if (inputEdit.getVisibility() != VISIBLE && giftLayout.getVisibility() != VISIBLE && !fullScreen) {
            setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private LiveChatDataEntity createLiveChatEntity(int type, @NonNull String content) {
        // Returns null when there is no user info or the content is empty.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (null != userInfo && !TextUtils.isEmpty(content)) {
            LiveChatDataEntity entity = new LiveChatDataEntity();
            entity.nickname = userInfo.nickname;
            entity.uuid = userInfo.uuid;
            entity.avatar = userInfo.getAvatar();
            entity.type = type;
            entity.tip = content;
            entity.barrageContent = content;
            // With no selected star, the target fields are set to "" instead of being left null.
            if (actStar != null) {
                entity.targetUuid = actStar.uid;
                entity.leadNick = actStar.nickName;
            } else {
                entity.targetUuid = "";
                entity.leadNick = "";
            }
            entity.count = 1L;
            return entity;
        }
        return null;
    }

    @WithTryCatchRuntime
    private void showBalanceDialog() {
        Activity activity = SceneLiveUtils.getActivity(this);
        // A finishing Activity gets no dialog, and needRecharge then stays set until a later
        // keyboard close.
        if (null != activity && !activity.isFinishing()) {
            final CommonDialog mDialog = new CommonDialog(activity);
            mDialog.setContentText(activity.getString(R.string.tips_not_gold_tosay))
                    .setRightButtonText(R.string.confirm_recharge)
                    .setLeftButtonText(com.teltenix.R.string.cancel).setButtonListener(new CommonDialog.DialogButtonListener(mDialog) {
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    // Either button clears the flag so the dialog is not shown again on the next
                    // keyboard close.
                    needRecharge = false;
                }

                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    RouterNavigation.navigationPay();
                    needRecharge = false;
                }

            }).showDialog();
        }
    }

    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        yellingSwitch.setChecked(check);
        // The hint follows the requested state; a LiveEvent(22) is posted only if the switch
        // reports the change back through onSwitchChanged.
        inputEdit.setHint(check ? R.string.live_hotchat_edit_hint : R.string.live_send_text_hint);
    }

    @WithTryCatchRuntime
    private boolean isEmptyText(@NonNull String content) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        // Only spaces and newlines are stripped, so "  \n " counts as empty while a lone tab does
        // not.
        String realContent = content.replaceAll(" ", "")
                .replaceAll("\n", "");
        return TextUtils.isEmpty(realContent);
    }

    // 优先使用所在 Activity 的方向判断是否横屏
    @WithTryCatchRuntime
    private boolean isFullScreen() {
        // Falls back to the view's own context when no Activity is found.
        Context context = SceneLiveUtils.getActivity(this);
        return (context == null ? getContext() : context).getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    @WithTryCatchRuntime
    public void setFullScreen(boolean fullScreen) {
        // Only stores the flag; the next onPortrait, onLandScape or checkHiddenIcon call applies
        // it.
        this.fullScreen = fullScreen;
    }

    @WithTryCatchRuntime
    public void setInputText(@NonNull String content) {
        inputEdit.setText(content);
        // The cursor goes to the end of the new text, with position 0 for empty input.
        if (TextUtils.isEmpty(content)) {
            inputEdit.setSelection(0);
        } else {
            inputEdit.setSelection(content.length());
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    @WithTryCatchRuntime
    public void disableInput() {
        // After this, taps can no longer focus the edit box, although the touch listener still
        // runs on ACTION_UP.
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
    }

    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable SoftInputCallback softInputVisibilityChangedListener) {
        this.softInputCallback = softInputVisibilityChangedListener;
    }

    @WithTryCatchRuntime
    public boolean isChecked() {
        return yellingSwitch.isSwitchOn();
    }

    @WithTryCatchRuntime
    public void shakeGiftIcon(float shakeDegrees, long duration, long repeatDelay) {
        if (giftLayout == null) {
            return;
        }
        // 距上次展示不足一天时不抖动
        long showTime = PrefUtils.getLong(SHAKE_TIME_KEY, 0L);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - showTime) / DateUtils.DAY_IN_MILLIS < 1) {
            return;
        }
        // The rotation alternates between -shakeDegrees and +shakeDegrees every 0.5% of a cycle
        // from 1% to 9.5%, is back at 0 by 10%, and stays still for the remaining 90%.
        PropertyValuesHolder rotationValue = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.01f, -shakeDegrees), Keyframe.ofFloat(0.015f, shakeDegrees),
                Keyframe.ofFloat(0.02f, -shakeDegrees), Keyframe.ofFloat(0.025f, shakeDegrees),
                Keyframe.ofFloat(0.03f, -shakeDegrees), Keyframe.ofFloat(0.035f, shakeDegrees),
                Keyframe.ofFloat(0.04f, -shakeDegrees), Keyframe.ofFloat(0.045f, shakeDegrees),
                Keyframe.ofFloat(0.05f, -shakeDegrees), Keyframe.ofFloat(0.055f, shakeDegrees),
                Keyframe.ofFloat(0.06f, -shakeDegrees), Keyframe.ofFloat(0.065f, shakeDegrees),
                Keyframe.ofFloat(0.07f, -shakeDegrees), Keyframe.ofFloat(0.075f, shakeDegrees),
                Keyframe.ofFloat(0.08f, -shakeDegrees), Keyframe.ofFloat(0.085f, shakeDegrees),
                Keyframe.ofFloat(0.09f, -shakeDegrees), Keyframe.ofFloat(0.095f, shakeDegrees),
                Keyframe.ofFloat(0.1f, 0f), Keyframe.ofFloat(1f, 0f));
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(giftLayout, rotationValue);
        // One cycle is duration + repeatDelay, so duration 1000 and repeatDelay 9000 give a 10000
        // ms cycle whose first 1000 ms shake.
        shakeAnimator.setDuration(duration + repeatDelay);
        // The Animation constants used here have the same values as ValueAnimator's INFINITE and
        // RESTART, so the shake repeats until stopShakeAnimator runs.
        shakeAnimator.setRepeatCount(Animation.INFINITE);
        shakeAnimator.setRepeatMode(Animation.RESTART);
        shakeAnimator.start();
    }

    @WithTryCatchRuntime
    public void stopShakeAnimator() {
        if (shakeAnimator != null) {
            // end() jumps to the final keyframe, so the gift button is left at rotation 0.
            shakeAnimator.end();
        }
    }

    /**
     * Implemented by the host to learn of keyboard changes, after this layout has updated
     * keyboardHidden and, on close, focus.
     */
    public interface SoftInputCallback {
        void onSoftInputVisible();

        void onSoftInputGone();
    }

    /**
     * Forwards keyboard callbacks through a weak reference; once the layout has been collected,
     * the callbacks do nothing.
     */
    static class InnerOnSoftInputVisibilityChangedListener extends OnSoftInputVisibilityChangedListener {

        private final WeakReference<LiveBarrageInputLayout> layoutRef;

        InnerOnSoftInputVisibilityChangedListener(@NonNull LiveBarrageInputLayout bottomView, View rootView) {
            super(rootView);
            this.layoutRef = new WeakReference<>(bottomView);
        }

        @WithTryCatchRuntime
        @Override
        protected void onSoftInputVisible() {
            LiveBarrageInputLayout bottomView = layoutRef.get();
            if (bottomView != null) {
                bottomView.onSoftInputVisible();
            }
        }

        @WithTryCatchRuntime
        @Override
        protected void onSoftInputGone() {
            LiveBarrageInputLayout bottomView = layoutRef.get();
            if (bottomView != null) {
                bottomView.onSoftInputGone();
            }
        }

    }

}
