/*
 * Runs a login screen that signs in with a code sent to an e-mail address. It reads the address
 * and two flags from the arguments, may request a code, shows the address, opens the keyboard and
 * starts a 60-second countdown on the submit button. Digits typed into one EditText are split into
 * single characters and mirrored into six boxes, and a sixth character sends a mail login request
 * through the presenter. The submit button becomes the resend control once the countdown drops
 * below zero. The listeners, the text watcher and the handler hold the fragment weakly, and
 * onDestroyView detaches the watcher and stops the countdown messages.
 */
package com.rallerel.oversea.login.verificationcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import contract.LoginContract;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.main.ImgoLoginFragmentBase;
import com.rallerel.oversea.login.main.ImgoLoginPresenter;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import presenter.WeakHandler;
import image.ImageUtil;
import login.AppResources;
import req.ReqParamMailCode;
import req.ReqParamMailLogin;
import app.util7.CollectionUtils;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import app.login.verify.RiskResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 邮箱验证码页面
 */
public class ImgoLoginFragmentMailCode extends ImgoLoginFragmentBase implements LoginContract.LoginVerifyView {
    public static final String TAG = "ImgoLoginFragmentMailCode";

    /**
     * Argument keys read in onCreate: the mail address string and the two boolean flags that are
     * stored in the fields below.
     */
    public static final String ARG_MAIL_CODE = "PARAMS_MAIL_CODE";
    public static final String ARG_FIRST_GET_CODE = "PARAMS_FIRST_GET_CODE";
    public static final String ARG_FROM_HISTORY = "PARAMS_FROM_HISTORY";
    public ImageView backIcon;
    public TextView mailText;
    public ImageView closeIcon;
    public EditText codeInput;
    /**
     * The six boxes only display characters copied from codeInput by checkCode; the code value
     * itself is always read back from codeInput.
     */
    public TextView codeBox1;
    public TextView codeBox2;
    public TextView codeBox3;
    public TextView codeBox4;
    public TextView codeBox5;
    public TextView codeBox6;
    /**
     * Receives the error message chosen in onExceptionInfo.
     */
    public TextView notifyText;
    /**
     * Serves as both countdown label and resend button: it is disabled and shows seconds while
     * counting, and enabled with the retry text once countdownSeconds is negative.
     */
    public TextView submitButton;
    /**
     * 邮箱信息
     */
    public String mailAddress;
    /**
     * 是否首次获取验证码
     */
    public boolean firstGetCode;
    /**
     * 是否从历史列表进来的
     */
    public boolean fromHistory;
    /**
     * 读秒总时长
     */
    public static final int COUNTDOWN_TOTAL_SECONDS = 60;
    /**
     * 文本监听
     */
    @Nullable
    public TextWatcher textWatcher;
    /**
     * 读秒处理handler
     */
    @Nullable
    public InnerHandler countdownHandler;
    /**
     * 读秒计数，-1表示没有开始读秒或取消读秒
     */
    public int countdownSeconds = -1;

    /**
     * Supplies the mail-code layout whose view ids initViews looks up.
     */
    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_imgo_login_code_mail;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mailAddress stays null and both flags stay false, so setTitle,
        // requestMailCode and codeLogin each return early and no code is requested on entry.
        if (getArguments() != null) {
            mailAddress = getArguments().getString(ARG_MAIL_CODE);
            firstGetCode = getArguments().getBoolean(ARG_FIRST_GET_CODE);
            fromHistory = getArguments().getBoolean(ARG_FROM_HISTORY);
        }
    }

    @Override
    public void setExtraLob(LoginBaseCvLob lob) {
         // Tags every report built by the base class for this page with the login type value.
         lob.login_type = "phone_email";
    }

    @Override
    public String getPageCvId() {
        // The history flag selects which of the two report page ids this screen uses.
        return fromHistory
                ? LoginPopPages.PHONE_PASS_HIS_CODE_LOGIN_POP
                : LoginPopPages.PHONE_EMAIL_CODE_LOGIN_POP;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // 获取View
        initViews(contentView);
        // handler
        countdownHandler = new InnerHandler(this);
        // 获取Presenter
        ImgoLoginPresenter presenter = getPresenter();
        // Without a presenter the method returns before the watcher and the click listeners are
        // attached, so typing and clicks do nothing on this screen.
        if (presenter == null) {
            return;
        }
        presenter.setLoginType(7);
        textWatcher = new MailCodeTextWatcher(this);
        // 添加文本改变监听
        codeInput.addTextChangedListener(textWatcher);
        // 设置键盘类型
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 返回按钮
        backIcon.setOnClickListener(new BackClickListener(this));
        // 关闭按钮
        closeIcon.setOnClickListener(new CloseClickListener(this));
        // 提交按钮
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // 提交按钮状态
        submitButton.setEnabled(false);
        // 加载返回按钮图标
        ImageUtil.display(ImageUtil.createOptions(null), backIcon);
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // 是否要请求邮箱验证码
        if (firstGetCode) {
            requestMailCode();
        }
        // 设置标题
        setTitle();
        // 显示输入框
        showInput();
        // 开始读秒
        startCountDown();
    }

    /**
     * 绑定控件
     */
    @WithTryCatchRuntime
    private void initViews(View contentView) {
        backIcon = contentView.findViewById(AppResources.ViewIds.ivBack);
        mailText = contentView.findViewById(AppResources.ViewIds.tvMail);
        closeIcon = contentView.findViewById(AppResources.ViewIds.ivClose);
        codeInput = contentView.findViewById(AppResources.ViewIds.etContent);
        codeBox1 = contentView.findViewById(AppResources.ViewIds.tvCode1);
        codeBox2 = contentView.findViewById(AppResources.ViewIds.tvCode2);
        codeBox3 = contentView.findViewById(AppResources.ViewIds.tvCode3);
        codeBox4 = contentView.findViewById(AppResources.ViewIds.tvCode4);
        codeBox5 = contentView.findViewById(AppResources.ViewIds.tvCode5);
        codeBox6 = contentView.findViewById(AppResources.ViewIds.tvCode6);
        notifyText = contentView.findViewById(AppResources.ViewIds.tvNotify);
        submitButton = contentView.findViewById(AppResources.ViewIds.tvBtn);
    }

    /**
     * Left empty, so this screen ignores risk-control verification requests.
     */
    @Override
    public void showRiskControlVerify(@NonNull ImgoLoginRiskControlVerifyInfo verifyInfo) {

    }

    @WithTryCatchRuntime
    @Override
    public void onExceptionInfo(@NonNull RiskResult exceptionInfo) {
        // The server message takes priority, and the code is used only to pick a local string when
        // that message is empty.
        int code = exceptionInfo.getCode();
        String message = exceptionInfo.getMessage();
        if (TextUtils.isEmpty(message)) {
            // Each listed code maps to its own login error string resource, and any other code
            // falls back to the unknown-error string.
            switch (code) {
                case -99992: {
                    message = getString(AppResources.LoginStringRes.imgo_login_toast_error_param_invalid);
                    break;
                }
                case -99993: {
                    message = getString(AppResources.LoginStringRes.imgo_login_toast_error_network_error);
                    break;
                }
                case 52001: {
                    message = getString(AppResources.LoginStringRes.imgo_login_toast_error_check_code_pic);
                    break;
                }
                default: {
                    message = getString(AppResources.LoginStringRes.imgo_login_toast_error_unknown);
                    break;
                }
            }
        }
        // 显示错误信息
        if (notifyText != null) {
            notifyText.setText(message);
        }
        // 清空输入框
        if (codeInput != null) {
            // Clearing the text fires the watcher, so checkCode also blanks all six boxes and the
            // user retypes the whole code.
            codeInput.setText("");
        }
    }

    @WithTryCatchRuntime
    @Override
    public void needVerify(VerifyData verifyData) {

    }

    @Override
    public void onVerifyResult(VerifyResult verifyResult) {

    }

    @Override
    public void onVerifyPassed() {

    }

    @Override
    public void onVerifyCancelled() {

    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // The watcher and the handler are cleared here because they outlive the view; if a
        // countdown message stayed queued, it would keep touching views after they are destroyed.
        super.onDestroyView();
        // 移除文本监听
        if (codeInput != null) {
            codeInput.removeTextChangedListener(textWatcher);
        }
        textWatcher = null;
        // 销毁handler
        if (countdownHandler != null) {
            // Removing the pending message ends the one-second reschedule chain that
            // handleMsgCountdown keeps up.
            countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
            countdownHandler.clearRef();
            countdownHandler = null;
        }
    }

    @WithTryCatchRuntime
    private void checkCode() {
        // Called on every text change. An empty text clears the boxes; otherwise the characters
        // fill the boxes from the left and leftover boxes are blanked.
        String currentCode = getContentText();
        // 清空
        if (TextUtils.isEmpty(currentCode)) {
            clearCode();
            return;
        }
        // Splitting on the empty pattern gives one string per char. Any empty element, such as a
        // leading one on older Java runtimes, is dropped by the loop below, so "123" becomes [1,
        // 2, 3].
        List<String> codeNumArray = Arrays.asList(currentCode.split(""));
        if (CollectionUtils.isEmpty(codeNumArray)) {
            return;
        }
        List<String> result = new ArrayList<>();
        for (String item : codeNumArray) {
            if (!TextUtils.isEmpty(item)) {
                result.add(item);
            }
        }
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        // 根据结果设置
        switch (result.size()) {
            case 1: {
                codeBox1.setText(result.get(0));
                codeBox2.setText("");
                codeBox3.setText("");
                codeBox4.setText("");
                codeBox5.setText("");
                codeBox6.setText("");
                break;
            }
            case 2: {
                codeBox1.setText(result.get(0));
                codeBox2.setText(result.get(1));
                codeBox3.setText("");
                codeBox4.setText("");
                codeBox5.setText("");
                codeBox6.setText("");
                break;
            }
            case 3: {
                codeBox1.setText(result.get(0));
                codeBox2.setText(result.get(1));
                codeBox3.setText(result.get(2));
                codeBox4.setText("");
                codeBox5.setText("");
                codeBox6.setText("");
                break;
            }
            case 4: {
                codeBox1.setText(result.get(0));
                codeBox2.setText(result.get(1));
                codeBox3.setText(result.get(2));
                codeBox4.setText(result.get(3));
                codeBox5.setText("");
                codeBox6.setText("");
                break;
            }
            case 5: {
                codeBox1.setText(result.get(0));
                codeBox2.setText(result.get(1));
                codeBox3.setText(result.get(2));
                codeBox4.setText(result.get(3));
                codeBox5.setText(result.get(4));
                codeBox6.setText("");
                break;
            }
            default: {
                codeBox1.setText(result.get(0));
                codeBox2.setText(result.get(1));
                codeBox3.setText(result.get(2));
                codeBox4.setText(result.get(3));
                codeBox5.setText(result.get(4));
                codeBox6.setText(result.get(5));
                break;
            }
        }
        // 如果输入完成验证码，则马上去请求登录
        if (result.size() == 6) {
            codeLogin();
        }
    }

    @WithTryCatchRuntime
    private void clearCode() {
        // 清空现有的验证码值
        codeBox1.setText("");
        codeBox2.setText("");
        codeBox3.setText("");
        codeBox4.setText("");
        codeBox5.setText("");
        codeBox6.setText("");
    }

    /**
     * 显示邮箱地址
     */
    @WithTryCatchRuntime
    private void setTitle() {
        // A null or empty address leaves the layout's own text in place.
        if (TextUtils.isEmpty(mailAddress)) {
            return;
        }
        mailText.setText(mailAddress);
    }

    /**
     * 显示输入框
     */
    @WithTryCatchRuntime
    private void showInput() {
        // 弹出键盘
        if (codeInput != null && !codeInput.isFocused()) {
            codeInput.requestFocus();
        }
        // Uses the application context, so the lookup does not depend on the fragment still being
        // attached to an activity.
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 重新开始计数
     */
    @WithTryCatchRuntime
    private void startCountDown() {
        // Null only after onDestroyView, so a late call after the view is gone does nothing.
        if (countdownHandler == null) {
            return;
        }
        // Drops any tick already queued so that a restart never runs two chains at once.
        countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
        countdownSeconds = COUNTDOWN_TOTAL_SECONDS;
        // The first tick comes after 300 ms and lowers 60 to 59. Later ticks come every second, so
        // -1 is reached about 60.3 s after the start and the button turns back into the retry
        // control.
        countdownHandler.sendEmptyMessageDelayed(InnerHandler.MSG_COUNTDOWN, 300);
    }

    /**
     * 处理进行计数
     */
    @WithTryCatchRuntime
    private void handleMsgCountdown() {
        if (countdownHandler == null) {
            return;
        }
        // Checked before the decrement. The tick that moves 0 to -1 still queues one more message,
        // and that message ends up here and stops the chain without scheduling another.
        if (countdownSeconds < 0) {
            countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
            return;
        }
        // The label runs from 59s down to 0s; after that the value becomes -1 and the retry text
        // is shown.
        countdownSeconds--;
        updateCountdownView();
        countdownHandler.sendEmptyMessageDelayed(InnerHandler.MSG_COUNTDOWN, 1000);
    }

    /**
     * 更新读秒控件
     * <p>
     */
    @WithTryCatchRuntime
    private void updateCountdownView() {
        if (submitButton == null) {
            return;
        }
        // Negative means the countdown has finished, so resending is allowed; any value from 0 to
        // 59 keeps the button locked.
        setBtnClickable(countdownSeconds < 0);
        submitButton.setText(countdownSeconds >= 0
                ? countdownSeconds + "s"
                : getResources().getString(AppResources.LoginStringRes.string_login_code_send_retry));
    }

    @WithTryCatchRuntime
    private void setBtnClickable(boolean clickable) {
        if (submitButton != null) {
            // The background changes together with the enabled state, so the look of the button
            // always matches whether it can be clicked.
            submitButton.setBackgroundResource(clickable
                    ? AppResources.DrawableRes2.bg_login_code_btn_light
                    : AppResources.DrawableRes2.bg_login_code_btn_dark);
            submitButton.setEnabled(clickable);
        }
    }

    /**
     * 请求邮箱验证码
     */
    @WithTryCatchRuntime
    private void requestMailCode() {
        // Shows a network toast and sends nothing when offline. The submit listener still restarts
        // the countdown afterwards, so the user waits another 60 seconds before retrying.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.imgo_login_toast_error_network_error);
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        if (TextUtils.isEmpty(mailAddress)) {
            return;
        }
        ReqParamMailCode req = new ReqParamMailCode();
        req.mail = mailAddress;
        // Marks the requested code as one for login.
        req.type = "login";
        presenter.requestMailCode(req);
    }

    @WithTryCatchRuntime
    private void codeLogin() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.imgo_login_toast_error_network_error);
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        if (TextUtils.isEmpty(mailAddress)) {
            return;
        }
        ReqParamMailLogin req = new ReqParamMailLogin();
        req.mail = mailAddress;
        // The code is read again from the input field, not taken from the split list, so it is the
        // full text at the time of the call.
        req.verifyCode = getContentText();
        presenter.requestLoginMailMessage(req);
    }

    @WithTryCatchRuntime
    private String getContentText() {
        // Every consumer of the typed code goes through this one read of codeInput.
        return LoginViewUtil.getText(codeInput);
    }

    /**
     * 验证码编辑文本监听器
     */
    private static class MailCodeTextWatcher implements TextWatcher {

        /**
         * A weak reference, so the EditText holding this watcher does not keep a destroyed
         * fragment in memory; once the fragment is collected, callbacks are ignored.
         */
        private final WeakReference<ImgoLoginFragmentMailCode> weakReference;

        public MailCodeTextWatcher(ImgoLoginFragmentMailCode fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reacts in onTextChanged, so each insertion, deletion or programmatic setText leads
            // to one checkCode pass.
            ImgoLoginFragmentMailCode fragment = weakReference.get();
            if (fragment != null) {
                fragment.checkCode();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 返回图标点击事件处理操作类
     */
    private static class BackClickListener implements View.OnClickListener {

        private final WeakReference<ImgoLoginFragmentMailCode> reference;

        public BackClickListener(ImgoLoginFragmentMailCode fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            ImgoLoginFragmentMailCode fragment = reference.get();
            if (fragment != null) {
                // 返回
                fragment.onComponentClick(v, (byte) 1);
            }
        }
    }

    /**
     * 关闭图标点击事件处理操作类
     */
    private static class CloseClickListener implements View.OnClickListener {

        private final WeakReference<ImgoLoginFragmentMailCode> reference;

        public CloseClickListener(ImgoLoginFragmentMailCode fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            ImgoLoginFragmentMailCode fragment = reference.get();
            if (fragment != null) {
                // 关闭
                fragment.onComponentClick(v, (byte) 2);
            }
        }
    }

    /**
     * 重新发送按钮点击事件处理操作类
     */
    private static class SubmitClickListener implements View.OnClickListener {

        private final WeakReference<ImgoLoginFragmentMailCode> reference;

        public SubmitClickListener(ImgoLoginFragmentMailCode fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            ImgoLoginFragmentMailCode fragment = reference.get();
            // 读秒结束后才能重新获取验证码
            if (fragment != null && fragment.countdownSeconds < 0) {
                // The countdown is restarted even when the request returns early, which locks the
                // button again for a full 60 seconds.
                fragment.requestMailCode();
                fragment.startCountDown();
            }
        }
    }

    /**
     * 自定义Handler
     */
    public static final class InnerHandler extends WeakHandler<ImgoLoginFragmentMailCode> {

        /**
         * The only message this handler acts on; startCountDown, handleMsgCountdown and
         * onDestroyView all queue or remove it by this value.
         */
        public static final int MSG_COUNTDOWN = 1;

        public InnerHandler(ImgoLoginFragmentMailCode owner) {
            super(owner);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessageSticky(@NonNull ImgoLoginFragmentMailCode owner, @NonNull Message msg) {
            // Any other message value falls through and is ignored.
            switch (msg.what) {
                case MSG_COUNTDOWN: {
                    owner.handleMsgCountdown();
                    break;
                }
            }
        }
    }
}
