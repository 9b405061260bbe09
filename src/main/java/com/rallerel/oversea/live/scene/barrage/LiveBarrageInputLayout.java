/*
 * A chat input bar for a live room that lets the user type, filter and send a message, then
 * handles the send result. It wires an EditText and a send icon, tracks keyboard visibility
 * through a detector on the host activity's content view, and sends text through
 * LiveHotChatPresenter, whose results arrive in onBarrageResult. The current live source and
 * config come from observers registered on LiveStorage in onFinishInflate; release unregisters
 * them along with the keyboard detector. The fullScreen flag, compared with the real orientation,
 * decides whether this bar is visible and when its text is posted as a "live_set_input_text"
 * beacon message.
 */
package com.rallerel.oversea.live.scene.barrage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatPresenter;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.widget.KeyboardVisibilityDetector;

import app.core.AppContext;
import app.livechat.BarrageResultCallback;
import login.LoginProvider;
import player.message.LiveMessage;
import report.LiveReporter;
import res.R;
import route.Router;
import live.scene.storage.LiveStorage;
import app.util7.ToastUtils;

import java.lang.ref.WeakReference;

public class LiveBarrageInputLayout extends SkinnableRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, BarrageResultCallback, CustomSlideSwitch.OnSwitchChangedListener {
    /**
     * Used both to delay showing the keyboard (showDelayedInput) and to delay hiding it
     * (hideInputIme).
     */
    public static final int INPUT_SHOW_DELAY = 250; //延迟展示输入法

    public EditText inputEdit;
    public ImageView sendIcon;

    /**
     * Starts true and is changed only by the keyboard detector callbacks, not by showInput or
     * hideInputIme themselves.
     */
    public boolean inputHidden = true;
    /**
     * Set through setFullScreen; a fullScreen instance is shown in landscape and hidden in
     * portrait, and the reverse holds otherwise.
     */
    public boolean fullScreen = false;
    public OnMessageSentListener liveLandCallback;
    @Nullable
    public SoftInputListener softInputListener;

    @Nullable
    public LiveHotChatPresenter chatPresenter;
    @Nullable
    public KeyboardVisibilityDetector softInputObserver;

    @Nullable
    public LiveSourceEntity sourceEntity;
    @Nullable
    public LiveConfigEntity configEntity;

    public LoginProvider loginProvider;

    public LiveBarrageInputLayout(Context context) {
        super(context);
    }

    public LiveBarrageInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBarrageInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the orientation from the host activity, falling back to this view's own context when
     * no activity is found.
     */
    private boolean isFullScreen() {
        Context context = SceneLiveUtils.getHostActivity(this);
        if (context == null) context = getContext();
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Keeps the latest live source; onClick sends nothing and onBarrageResult reports nothing
     * while it is null.
     */
    public Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(LiveSourceEntity liveSourceEntity) {
            sourceEntity = liveSourceEntity;
        }
    };

    /**
     * Routed through checkHiddenIcon, which ignores null and otherwise stores the config for later
     * rechecks.
     */
    public Observer2<LiveConfigEntity> configObserver = new Observer2<LiveConfigEntity>() {
        @Override
        public void onChanged(@Nullable LiveConfigEntity liveConfigEntity) {
            checkHiddenIcon(liveConfigEntity);
        }
    };

    private void onSoftInputVisible() {
        inputHidden = false;
        if (softInputListener != null) {
            softInputListener.onSoftInputVisible();
        }
    }

    private void onSoftInputGone() {
        inputHidden = true;
        // Clearing focus triggers onFocusChange(false), which hides the send icon once the
        // keyboard closes.
        inputEdit.clearFocus(); //防止停留获得焦点
        if (softInputListener != null) {
            softInputListener.onSoftInputGone();
        }
    }

    /**
     * Requests focus first because showSoftInput acts on the focused view; SHOW_IMPLICIT asks for
     * the keyboard without forcing it.
     */
    public final void showInput() {
        if (!inputEdit.isFocused()) {
            inputEdit.requestFocus();
        }

        InputMethodManager imm = (InputMethodManager) AppContext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist in the inflated layout, and inputEdit must be set before
        // setEditInput, which attaches listeners to it.
        inputEdit = (EditText) findViewById(R.id.edit_liveroom_input_hotchat);
        sendIcon = (ImageView) findViewById(R.id.comment_send_icon_unuse);
        sendIcon.setOnClickListener(this);

        setEditInput();

        // The presenter receives this layout, so it is created before any send can happen from
        // onClick.
        chatPresenter = new LiveHotChatPresenter(this);

        // 读取已缓存的直播源
        if (LiveStorage.get("key_source") != null) {
            // Reads the already stored source so sourceEntity is usable at once, before the
            // observer fires.
            sourceEntity = (LiveSourceEntity) LiveStorage.get("key_source");
        }
        LiveStorage.observe("key_source", sourceObserver);
        LiveStorage.observe("key_config", configObserver);

        // May yield null, in which case touchListener skips every login and certification check.
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
    }

    public void setSoftInputVisibilityChangedListener(@Nullable SoftInputListener softInputListener) {
        this.softInputListener = softInputListener;
    }

    public interface SoftInputListener {
        void onSoftInputVisible();

        void onSoftInputGone();
    }

    public void prefillReply(@Nullable LiveChatDataEntity replyTo) {
        if (replyTo == null || TextUtils.isEmpty(replyTo.nickname)) {
            return;
        }
        String prefixText = "@" + replyTo.nickname + " ";
        inputEdit.setText(prefixText);
        inputEdit.setSelection(prefixText.length());

        // Equivalent to isFullScreen() == fullScreen: only the instance matching the current
        // orientation raises the keyboard.
        if ((isFullScreen() && fullScreen) || (!isFullScreen() && !fullScreen)) {
            showDelayedInput();
        }
    }

    /**
     * The send icon is enabled only when text exists; in the non-fullScreen bar, empty text is
     * centered and typed text aligns to the start.
     */
    public final void textChanged() {
        if (inputEdit != null && inputEdit.getText() != null) {
            int len = inputEdit.getText().toString().length();
            sendIcon.setEnabled(len != 0);
            if (!fullScreen)
                inputEdit.setGravity(len != 0 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        } else {
            sendIcon.setEnabled(false);
            if (!fullScreen && inputEdit != null) inputEdit.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including programmatic setText calls such as clearing after a
        // send.
        textChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_liveroom_input_hotchat) {
            inputEdit.requestFocus();
        } else if (id == R.id.comment_send_icon_unuse) {
            String text = inputEdit.getText().toString();
            // 消息最多 150 个字符
            if (!TextUtils.isEmpty(text) && text.length() > 150) {
                ToastUtils.show(getContext().getString(R.string.live_send_msg_count));
                return;
            }
            // Only CR and LF are removed here; isEmptyText also ignores spaces, so "  \n " is
            // rejected while spaces inside real text are kept and sent.
            String filteredText = filterText(text);
            if (isEmptyText(filteredText)) {
                ToastUtils.show(getContext().getString(R.string.noah_notice_input_empty));
                return;
            }
            // The delayed hide is scheduled before the login check, so the keyboard closes on both
            // the login and send paths.
            hideInputIme();
            if (!SessionManager.isLoggedIn()) {
                // Not logged in: the login screen opens and the typed text stays in the field.
                new Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            } else if (sourceEntity != null && !TextUtils.isEmpty(filteredText)) {
                if (chatPresenter != null) {
                    chatPresenter.sendNormalMsg(sourceEntity.chatFlag, sourceEntity.chatKey, filteredText, sourceEntity.cameraId, sourceEntity.activityId);
                }
                // The field is cleared right after handing the text to the presenter, before any
                // result arrives.
                inputEdit.setText("");
                if (liveLandCallback != null) {
                    liveLandCallback.onMessageSent();
                }
            }
        }
    }

    /**
     * 显示输入框。
     */
    public void showDelayedInput() {
        showInputDelay(INPUT_SHOW_DELAY);
    }

    /**
     * Runs on this view's message queue after the delay; nothing here cancels it later.
     */
    public void showInputDelay(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        }, delayMillis);
    }

    /**
     * The window token is read when the runnable runs, 250 ms later, not when the hide is
     * requested.
     */
    public void hideInputIme() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, INPUT_SHOW_DELAY);
    }

    public void immediatelyHideInputIme() {
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Nullable
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * Places the cursor at the end of the new text, or at 0 when it is empty.
     */
    public void setInputText(@NonNull String text) {
        inputEdit.setText(text);
        if (TextUtils.isEmpty(text)) {
            inputEdit.setSelection(0);
        } else {
            inputEdit.setSelection(text.length());
        }
    }

    /**
     * Removes only plain spaces and LF, so a tab counts as content; CR is already stripped by
     * filterText before this call in onClick.
     */
    public final boolean isEmptyText(@NonNull String text) {
        if (TextUtils.isEmpty(text)) return true;
        text = text.replaceAll(" ", "");
        text = text.replaceAll("\n", "");
        return TextUtils.isEmpty(text);
    }

    public final String filterText(String str) {
        if (TextUtils.isEmpty(str)) return "";
        // The regex removes each CR and each LF separately; "a\r\nb" becomes "ab".
        return str.replaceAll("\r|\n", "");
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setEditInput() {
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);

        // Removing first keeps a repeated setEditInput call from registering the watcher twice.
        inputEdit.removeTextChangedListener(this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnTouchListener(touchListener);

        // Keyboard detection exists only when a host activity is found; otherwise inputHidden
        // stays true and softInputListener is never called.
        Activity activity = SceneLiveUtils.getHostActivity(this);
        if (activity != null) {
            softInputObserver = new SoftInputObserver(this, activity.findViewById(android.R.id.content));
            softInputObserver.addListener();
        }
    }

    /**
     * Holds the layout weakly so the detector does not keep it alive; callbacks are dropped once
     * the layout is collected.
     */
    public static class SoftInputObserver extends KeyboardVisibilityDetector {
        public final WeakReference<LiveBarrageInputLayout> layoutRef;

        public SoftInputObserver(@NonNull LiveBarrageInputLayout layout, View rootView) {
            super(rootView);
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onKeyboardShown() {
            LiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputVisible();
            }
        }

        @Override
        public void onKeyboardHidden() {
            LiveBarrageInputLayout layout = layoutRef.get();
            if (layout != null) {
                layout.onSoftInputGone();
            }
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only finger-up is checked; returning true consumes the event so the field does not
            // take focus or receive the click.
            if (event.getAction() == MotionEvent.ACTION_UP){
                if (loginProvider != null) {
                    //没有登录
                    if (!loginProvider.isLogin()) {
                        loginProvider.login(getContext(), 0);
                        return true;
                    }

                    UserInfo mUserInfo = loginProvider.getUserInfo();
                    if (mUserInfo != null && mUserInfo.isLogined()) {
                        // VIP accounts whose iscert is not 1 see a dialog; the left button only
                        // dismisses it, the right opens account verification and then dismisses.
                        if (loginProvider.isVip() && mUserInfo.iscert != 1) {
                            final ExceptionDialog exceptionDialog = new ExceptionDialog(SceneLiveUtils.getHostActivity(LiveBarrageInputLayout.this));
                            exceptionDialog.setTitleText(AppContext.getContext().getString(R.string.live_check_account_certification))
                                    .setLeftTextRes(R.string.imgo_login_binding_phone_left)
                                    .setRightTextRes(R.string.imgo_login_binding_phone_right)
                                    .setDialogCanceledOnTouchOutside(false)
                                    .setListener(new ExceptionDialog.DismissingListener(exceptionDialog) {
                                        @Override
                                        public void onLeftButtonClicked() {
                                            if (null != exceptionDialog && exceptionDialog.isShowing()) {
                                                exceptionDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onRightButtonClicked() {
                                            SceneLiveUtils.openVerifyAccount(SceneLiveUtils.getHostActivity(LiveBarrageInputLayout.this));
                                            if (null != exceptionDialog && exceptionDialog.isShowing()) {
                                                exceptionDialog.dismiss();
                                            }
                                        }
                                    });
                            exceptionDialog.showSafely();
                            return true;
                        }
                    }
                }
            }
            // Returning false lets the EditText handle the touch normally.
            return false;
        }
    };

    /**
     * Restyles for landscape; the non-fullScreen bar, now hidden, posts its current text as a
     * beacon message.
     */
    public void onLandScape() {
        updateEditInput(false);
        setVisibility(fullScreen ? VISIBLE : GONE);
        if (!fullScreen)
            sendSetInputEvent(inputEdit.getText().toString());
    }

    /**
     * Mirror of onLandScape: portrait styling, and the fullScreen bar, now hidden, posts its text.
     */
    public void onPortrait() {
        updateEditInput(true);
        setVisibility(fullScreen ? GONE : VISIBLE);
        if (fullScreen)
            sendSetInputEvent(inputEdit.getText().toString());
    }

    /**
     * Turning off both focus modes stops taps and keys from focusing the field, so the keyboard
     * cannot attach to it.
     */
    public void disableInput() {
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
    }

    private void hideInputView() {
        inputEdit.setVisibility(GONE);
    }

    /**
     * Portrait uses a gray hint with white text; landscape uses a black background with white hint
     * and text.
     */
    public final void updateEditInput(boolean portrait) {
        if (portrait) {
            inputEdit.setBackgroundResource(R.drawable.shape_live_port_chat);
            inputEdit.setHintTextColor(getResources().getColor(R.color.base_middle_gray));
            inputEdit.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else {
            inputEdit.setBackgroundResource(R.drawable.shape_live_land_black);
            inputEdit.setHintTextColor(getResources().getColor(R.color.white));
            inputEdit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Focus is dropped on every rotation so the keyboard does not stay tied to the bar being
        // hidden.
        inputEdit.clearFocus();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullScreen) {
                sendSetInputEvent(inputEdit.getText().toString());
            }
        } else {
            if (fullScreen)
                sendSetInputEvent(inputEdit.getText().toString());
        }

        // Reapplies hidden icons with the stored config; does nothing before a config has arrived.
        checkHiddenIcon(configEntity);
    }

    @Override
    public void onSwitchChanged(@NonNull CustomSlideSwitch slideSwitch, boolean open) {
    }

    /**
     * Builds a local chat entry of type 1 and posts it as "live_self_edit_chat";
     * createLocalChatData can return null without user info, and the message is still posted with
     * null data.
     */
    public final void reportSelfChat(LiveBarrageResultEntity barrageEntity) {
        if (barrageEntity != null && !TextUtils.isEmpty(barrageEntity.content)) {
            LiveChatDataEntity chatDataEntity = createLocalChatData(1, barrageEntity);
            LiveMessage liveMessage = BeaconBuilder.create(LiveMessage.class, "live_self_edit_chat")
                    .withData(chatDataEntity)
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
        }
    }

    /**
     * Posts even when inputText is null; onBarrageResult passes "" after a successful send.
     */
    public final void sendSetInputEvent(@Nullable String inputText) {
        LiveMessage liveMessage = BeaconBuilder.create(LiveMessage.class, "live_set_input_text")
                .withData(inputText)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
    }

    /**
     * The send icon is visible only while the field has focus, and its enabled state is refreshed
     * first.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textChanged();
        if (hasFocus) {
            sendIcon.setVisibility(View.VISIBLE);
        } else {
            sendIcon.setVisibility(View.GONE);
        }

        checkHiddenIcon(configEntity);
    }

    /**
     * A "chat" entry hides the EditText; nothing here makes it visible again later.
     */
    public void checkHiddenIcon(@Nullable LiveConfigEntity configEntity) {
        if (configEntity == null) return;
        this.configEntity = configEntity;
        if (configEntity.hiddenIcons != null && !configEntity.hiddenIcons.isEmpty()) {
            for (String icon : configEntity.hiddenIcons) {
                if (TextUtils.equals(icon, "chat")) {
                    hideInputView();
                }
            }
        }

        // The non-fullScreen bar hides entirely when its field is hidden, while the fullScreen bar
        // stays visible.
        if (inputEdit.getVisibility() != View.VISIBLE && !fullScreen) {
            setVisibility(GONE);
        }
    }

    /**
     * Reports "1" or "2" for success or failure, and for barrage sends also "20" on success or "0"
     * otherwise; reporting needs a cached source.
     */
    @Override
    public void onBarrageResult(boolean isBararge, boolean isSuccess, LiveBarrageResultEntity entity) {
        if (null != sourceEntity) {
            if (isBararge) {
                LiveReporter.reportBarrage(sourceEntity.cameraId, sourceEntity.activityId, isSuccess ? "1" : "2", isSuccess ? "20" : "0");
            } else {
                LiveReporter.reportBarrageFailed(sourceEntity.cameraId, sourceEntity.activityId, isSuccess ? "1" : "2");
            }
        }

        // On success: toast, local echo of the sent text, then a "" input message.
        if (isSuccess) {
            ToastUtils.showBottomResourceToast(R.string.toast_commentsuccess_str);
            reportSelfChat(entity);
            sendSetInputEvent("");
        }
    }

    /**
     * Returns null when there is no user copy or the content is empty; level and role are copied
     * only when result.data exists, and count is fixed at 1.
     */
    public final LiveChatDataEntity createLocalChatData(int type, @NonNull LiveBarrageResultEntity result) {
        UserInfo userInfoCopy = SessionManager.getInstance().getUserInfoCopy();
        if (userInfoCopy == null || result == null || TextUtils.isEmpty(result.content)) {
            return null;
        }
        LiveChatDataEntity chatDataEntity = new LiveChatDataEntity();
        chatDataEntity.nickname = userInfoCopy.nickname;
        chatDataEntity.uuid = userInfoCopy.uuid;
        chatDataEntity.avatar = userInfoCopy.getAvatar();
        chatDataEntity.type = type;
        chatDataEntity.barrageContent = result.content;
        chatDataEntity.tip = result.content;
        if (result.data != null) {
            chatDataEntity.level = result.data.level;
            chatDataEntity.role = result.data.role;
        }
        chatDataEntity.targetUuid = "";
        chatDataEntity.leadNick = "";
        chatDataEntity.count = 1L;
        return chatDataEntity;
    }

    public boolean isInputHidden() {
        return inputHidden;
    }

    public void setmLiveLandCallback(OnMessageSentListener mLiveLandCallback) {
        this.liveLandCallback = mLiveLandCallback;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
    }

    /**
     * Undoes the registrations made in onFinishInflate and setEditInput; the layout stops getting
     * source, config and keyboard updates afterwards.
     */
    public void release() {
        inputEdit.removeTextChangedListener(this);
        if (softInputObserver != null) {
            softInputObserver.removeListener();
        }
        if (sourceObserver != null) {
            LiveStorage.remove("key_source", sourceObserver);
        }
        if (configObserver != null) {
            LiveStorage.remove("key_config", configObserver);
        }
    }

    /**
     * Called after a message is handed to the presenter and the field is cleared, not after the
     * send result.
     */
    public interface OnMessageSentListener {
        void onMessageSent();
    }
}
