/*
 * Drives a six-digit SMS code login screen. It reads a phone number and an area-code value from
 * its arguments, can ask the presenter to send a code, and runs a 60-second countdown on a weak
 * handler that keeps the resend button disabled until the countdown ends. Each edit of the numeric
 * input spreads its characters over six boxes, and exactly six characters send a login request
 * through the presenter. When the presenter asks for verification, a risk-control fragment opens
 * and its result feeds back into the code request. Errors are shown in the notify text and clear
 * the input.
 */
package com.rallerel.oversea.login.verificationcode;

import android.content.Context;
import android.content.res.Configuration;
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
import app.core.AppContext;
import app.login.verify.RiskResult;
import app.util7.CollectionUtils;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.main.ImgoLoginFragmentBase;
import com.rallerel.oversea.login.main.ImgoLoginPresenter;
import com.rallerel.oversea.login.main.ImgoLoginRiskControlFragment;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import image.ImageUtil;
import login.AppResources.DrawableRes2;
import login.AppResources.IdRes2;
import login.AppResources.LayoutRes2;
import login.AppResources.LoginStringRes;
import presenter.WeakHandler;
import req.MobileCodeLoginRequest;
import req.MobileMessageRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Of the callbacks overridden here, showRiskControlVerify, onVerifyPassed, onVerifyCancelled and
 * onVerifyResult are left empty, so only onExceptionInfo and needVerify react to the presenter.
 */
public class ImgoLoginFragmentPhoneCode extends ImgoLoginFragmentBase implements LoginContract.LoginVerifyView {
    /**
     * Starting value of countdown. The first tick comes after 300 ms and each later tick after
     * 1000 ms, one decrement per tick, so the resend button unlocks about 60.3 seconds after
     * startCountDown.
     */
    public static final int COUNTDOWN_SECONDS = 60;
    public static final String TAG = "ImgoLoginFragmentPhoneCode";
    /**
     * Argument keys read once in onCreate. KEY_PHONE_CODE carries the phone number, and
     * KEY_AREA_CODE carries a serialized ImgoLoginSmsCode whose getSmsCode() becomes smsCode.
     */
    public static final String KEY_FROM_HISTORY = "PARAMS_FROM_HISTORY";
    public static final String KEY_PHONE_CODE = "PARAMS_PHONE_CODE";
    public static final String KEY_AREA_CODE = "PARAMS_AREA_CODE";
    public static final String KEY_FIRST_GET_CODE = "PARAMS_FIRST_GET_CODE";
    public ImageView backView;
    public TextView phoneText;
    public ImageView closeView;
    public EditText codeInput;
    public TextView code1Text;
    public TextView code2Text;
    public TextView code3Text;
    public TextView code4Text;
    public TextView code5Text;
    public TextView code6Text;
    public TextView notifyText;
    public TextView submitButton;

    /**
     * Both must be non-empty for the title, the code request and the login request; if either is
     * missing, those steps return silently.
     */
    public String phoneNum;
    public String smsCode;

    /**
     * firstGetCode makes onInitializeData request a code at once, while fromHistory only chooses
     * which page id getPageCvId reports.
     */
    public boolean firstGetCode;
    public boolean fromHistory;

    // 倒计时
    public int countdown = -1;

    /**
     * Kept in a field so onDestroyView can detach the same instance from codeInput.
     */
    @Nullable
    public TextWatcher textWatcher;

    // 管理风控的fragment
    public ImgoLoginRiskControlFragment riskControlFragment;

    /**
     * Created in onInitializeUI and nulled in onDestroyView. Every countdown method returns early
     * while it is null.
     */
    @Nullable
    public InnerHandler countdownHandler;

    public static final class InnerHandler extends WeakHandler<ImgoLoginFragmentPhoneCode> {

        public static final int MSG_COUNTDOWN = 1;

        public InnerHandler(ImgoLoginFragmentPhoneCode obj) {
            super(obj);
        }

        /**
         * Routes each countdown tick to the fragment passed in by WeakHandler; other message codes
         * are ignored.
         */
        @Override
        @WithTryCatchRuntime
        public void handleMessageSticky(@NonNull ImgoLoginFragmentPhoneCode layout, @NonNull Message msg) {
            if (MSG_COUNTDOWN == msg.what) {
                layout.handleMsgCountdown();
            }
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return LayoutRes2.fragment_imgo_login_code_phone;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any visible risk-control dialog is dismissed on a configuration change, with state loss
        // allowed so the dismiss can still run after state has been saved.
        if (riskControlFragment != null && riskControlFragment.isVisible()) {
            riskControlFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults (null and false), so no code request,
        // title or login takes place.
        if (getArguments() != null) {
            phoneNum = getArguments().getString(KEY_PHONE_CODE);
            ImgoLoginSmsCode loginAreaCode = (ImgoLoginSmsCode) getArguments().getSerializable(KEY_AREA_CODE);
            if (loginAreaCode != null) {
                smsCode = loginAreaCode.getSmsCode();
            }
            firstGetCode = getArguments().getBoolean(KEY_FIRST_GET_CODE);
            fromHistory = getArguments().getBoolean(KEY_FROM_HISTORY);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        if (codeInput != null) {
            codeInput.removeTextChangedListener(textWatcher);
        }
        textWatcher = null;
        // Pending ticks are removed and the handler's reference is cleared, so a queued message
        // cannot reach this fragment after its views are gone. The field is nulled last so later
        // countdown calls return early.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
            countdownHandler.clearRef();
            countdownHandler = null;
        }
    }

    /**
     * Picks the text to show: the delivered message when there is one, otherwise a local string
     * chosen by the code. For example, an empty message with code 52001 shows
     * imgo_login_toast_error_check_code_pic, and any unlisted code shows the unknown-error string.
     */
    @Override
    @WithTryCatchRuntime
    public void onExceptionInfo(@NonNull RiskResult info) {
        int code = info.getCode();
        String msg = info.getMessage();
        if (TextUtils.isEmpty(msg)) {
            // no message delivered: fall back to a local text for the error code
            switch (code) {
                case -99993:
                    msg = getString(LoginStringRes.imgo_login_toast_error_network_error);
                    break;
                case -99992:
                    msg = getString(LoginStringRes.imgo_login_toast_error_param_invalid);
                    break;
                case 52001:
                    msg = getString(LoginStringRes.imgo_login_toast_error_check_code_pic);
                    break;
                default:
                    msg = getString(LoginStringRes.imgo_login_toast_error_unknown);
                    break;
            }
        }
        if (null != notifyText) {
            notifyText.setText(msg);
        }
        // Emptying the input also fires the text watcher, whose checkCode call then blanks all six
        // boxes.
        if (null != codeInput) {
            codeInput.setText("");
        }
    }

    @Override
    public void showRiskControlVerify(@NonNull ImgoLoginRiskControlVerifyInfo riskInfo) {
        // do nothing
    }

    @Override
    public void onVerifyPassed() {
        // do nothing
    }

    @Override
    public void onVerifyCancelled() {
        // do nothing
    }

    @Override
    public void onVerifyResult(VerifyResult result) {
        // do nothing
    }

    /**
     * Runs the optional code request first, then the title, then the countdown. The countdown
     * starts even when no request is sent, so the resend button stays locked for the full period
     * either way.
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (firstGetCode) {
            requestMsgCode(null);
        }
        setTitle();
        startCountDown();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        initViews(contentView);

        // The handler is created before the presenter check, so the countdown can run without a
        // presenter. The watcher, the input type and the click listeners are set up only when a
        // presenter exists.
        countdownHandler = new InnerHandler(this);
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.setLoginType(3);
        textWatcher = new PhoneCodeTextWatcher(this);
        codeInput.addTextChangedListener(textWatcher);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        backView.setOnClickListener(v -> onComponentClick(v, (byte) 1));
        closeView.setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // Stays disabled until updateCountdownView sees countdown below zero.
        submitButton.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested on every resume, so the code can be typed
        // without tapping the field.
        showInput();
    }

    @WithTryCatchRuntime
    private void showInput() {
        if (null != codeInput && !codeInput.isFocused()) {
            codeInput.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setExtraLob(LoginBaseCvLob cvData) {
        cvData.login_type = "phone_code";
    }

    @Override
    public String getPageCvId() {
        return fromHistory ? LoginPopPages.PHONE_PASS_HIS_CODE_LOGIN_POP : LoginPopPages.PHONE_EMAIL_CODE_LOGIN_POP;
    }

    /**
     * Rebuilds all six boxes from the full input text on each change, not from the edited range.
     * Splitting on the empty pattern gives one string per character, and empty strings are dropped
     * in case the split yields a leading one. For example, "1234" gives four entries: boxes 1 to 4
     * show 1, 2, 3 and 4, and boxes 5 and 6 are blanked.
     */
    @WithTryCatchRuntime
    private void checkCode() {
        String content = getContentText();
        if (TextUtils.isEmpty(content)) {
            clearCode();
            return;
        }

        List<String> filledList = Arrays.asList(content.split(""));
        if (CollectionUtils.isEmpty(filledList)) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (String code : filledList) {
            if (!TextUtils.isEmpty(code)) {
                list.add(code);
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int length = list.size();
        if (length == 1) {
            code1Text.setText(list.get(0));
            code2Text.setText("");
            code3Text.setText("");
            code4Text.setText("");
            code5Text.setText("");
            code6Text.setText("");
        } else if (length == 2) {
            code1Text.setText(list.get(0));
            code2Text.setText(list.get(1));
            code3Text.setText("");
            code4Text.setText("");
            code5Text.setText("");
            code6Text.setText("");
        } else if (length == 3) {
            code1Text.setText(list.get(0));
            code2Text.setText(list.get(1));
            code3Text.setText(list.get(2));
            code4Text.setText("");
            code5Text.setText("");
            code6Text.setText("");
        } else if (length == 4) {
            code1Text.setText(list.get(0));
            code2Text.setText(list.get(1));
            code3Text.setText(list.get(2));
            code4Text.setText(list.get(3));
            code5Text.setText("");
            code6Text.setText("");
        } else if (length == 5) {
            code1Text.setText(list.get(0));
            code2Text.setText(list.get(1));
            code3Text.setText(list.get(2));
            code4Text.setText(list.get(3));
            code5Text.setText(list.get(4));
            code6Text.setText("");
        } else if (length >= 6) {
            code1Text.setText(list.get(0));
            code2Text.setText(list.get(1));
            code3Text.setText(list.get(2));
            code4Text.setText(list.get(3));
            code5Text.setText(list.get(4));
            code6Text.setText(list.get(5));
        }
        // Login fires on every change that leaves exactly six characters. Seven characters do not
        // send it, and deleting back from seven to six sends it again.
        if (list.size() == 6) {
            codeLogin();
        }
    }

    @WithTryCatchRuntime
    private void clearCode() {
        code1Text.setText("");
        code2Text.setText("");
        code3Text.setText("");
        code4Text.setText("");
        code5Text.setText("");
        code6Text.setText("");
    }

    @WithTryCatchRuntime
    private String getContentText() {
        return LoginViewUtil.getText(codeInput);
    }

    /**
     * Called with null for a plain send or resend, and by the risk-control fragment with its
     * VerifyResult. A successful result adds its token, reqId and suid to the request. With no
     * network a toast is shown; a missing presenter, phone or area value returns silently.
     */
    @WithTryCatchRuntime
    private void requestMsgCode(VerifyResult result) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(LoginStringRes.imgo_login_toast_error_network_error);
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            return;
        }
        MobileCodeLoginRequest request = new MobileCodeLoginRequest();
        request.setMobile(phoneNum);
        request.setSmsCode(smsCode);
        request.setType("mobilecodelogin");
        if (result != null && result.isSuccess()) {
            request.token = result.data.token;
            request.reqId = result.reqId;
            request.suid = result.suid;
        }
        presenter.requestMsgCode(request);
    }

    @WithTryCatchRuntime
    private void startCountDown() {
        if (null == countdownHandler) {
            return;
        }
        // countdown also serves as the state flag: -1 means idle with the button enabled, and any
        // value of 0 or more means a countdown is running. Removing pending messages first keeps a
        // restart from running two tick chains at once.
        countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
        countdown = COUNTDOWN_SECONDS;
        // The first tick comes after 300 ms; handleMsgCountdown schedules every later tick 1000 ms
        // apart.
        countdownHandler.sendEmptyMessageDelayed(InnerHandler.MSG_COUNTDOWN, 300);
    }

    /**
     * Each tick decrements and then redraws, so the first value shown is 59s. At countdown 0 the
     * tick sets it to -1, enables the button, shows the retry text and schedules one more tick.
     * That last tick sees -1, removes pending messages and ends the chain.
     */
    @WithTryCatchRuntime
    private void handleMsgCountdown() {
        if (null == countdownHandler) {
            return;
        }
        if (countdown < 0) {
            countdownHandler.removeMessages(InnerHandler.MSG_COUNTDOWN);
            return;
        }
        --countdown;
        updateCountdownView();
        countdownHandler.sendEmptyMessageDelayed(InnerHandler.MSG_COUNTDOWN, 1000);
    }

    @WithTryCatchRuntime
    private void updateCountdownView() {
        if (submitButton == null) {
            return;
        }
        // The button is enabled only once countdown is below zero. While it is 0 or above, the
        // text shows the seconds left, e.g. "12s".
        setBtnClickable(countdown < 0);
        submitButton.setText(countdown >= 0 ?
                (countdown + "s") :
                getResources().getString(LoginStringRes.string_login_code_send_retry));
    }

    @WithTryCatchRuntime
    private void initViews(View contentView) {
        backView = contentView.findViewById(IdRes2.ivBack);
        phoneText = contentView.findViewById(IdRes2.tvPhone);
        closeView = contentView.findViewById(IdRes2.ivClose);
        codeInput = contentView.findViewById(IdRes2.etContent);
        code1Text = contentView.findViewById(IdRes2.tvCode1);
        code2Text = contentView.findViewById(IdRes2.tvCode2);
        code3Text = contentView.findViewById(IdRes2.tvCode3);
        code4Text = contentView.findViewById(IdRes2.tvCode4);
        code5Text = contentView.findViewById(IdRes2.tvCode5);
        code6Text = contentView.findViewById(IdRes2.tvCode6);
        notifyText = contentView.findViewById(IdRes2.tvNotify);
        submitButton = contentView.findViewById(IdRes2.tvBtn);
        ImageUtil.display(ImageUtil.createOptions(null), backView);
    }

    /**
     * Background and enabled state change together, so the light drawable always goes with a
     * clickable button.
     */
    @WithTryCatchRuntime
    private void setBtnClickable(boolean clickable) {
        if (submitButton != null) {
            submitButton.setBackgroundResource(clickable ? DrawableRes2.bg_login_code_btn_light : DrawableRes2.bg_login_code_btn_dark);
            submitButton.setEnabled(clickable);
        }
    }

    /**
     * Sends the phone number, the area value and the typed code as a MobileMessageRequest, behind
     * the same network, presenter and non-empty checks as requestMsgCode.
     */
    @WithTryCatchRuntime
    private void codeLogin() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(LoginStringRes.imgo_login_toast_error_network_error);
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            return;
        }
        MobileMessageRequest request = new MobileMessageRequest();
        request.setMobile(phoneNum);
        request.setSmsCode(smsCode);
        // Reads the input again instead of the six boxes, so the whole input content is sent.
        request.setVerifyCode(getContentText());
        presenter.requestLoginMobileMessage(request);
    }

    @WithTryCatchRuntime
    private void setTitle() {
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            return;
        }
        // The format string receives the area value first and the phone number second.
        phoneText.setText(getResources().getString(LoginStringRes.string_login_code_phone, smsCode, phoneNum));
    }

    /**
     * Copies the phone number into the verify data and creates the risk-control fragment through
     * newInstance. The fragment is kept in riskControlFragment so a configuration change can
     * dismiss it. Its callback is requestMsgCode, so a finished check sends the code request again
     * with the returned token. Without verify data or a phone number, nothing opens.
     */
    @WithTryCatchRuntime
    @Override
    public void needVerify(VerifyData verifyData) {
        if (verifyData == null || TextUtils.isEmpty(phoneNum)) {
            return;
        }
        verifyData.phoneNum = phoneNum;
        riskControlFragment = ImgoLoginRiskControlFragment.newInstance(getChildFragmentManager(), verifyData, this::requestMsgCode);
    }

    // refreshes the six code boxes whenever the input changes
    public final static class PhoneCodeTextWatcher implements TextWatcher {

        /**
         * The weak reference keeps this listener from holding the fragment alive; once it is
         * cleared, the callback does nothing.
         */
        private WeakReference<ImgoLoginFragmentPhoneCode> weak;

        public PhoneCodeTextWatcher(ImgoLoginFragmentPhoneCode fragment) {
            weak = new WeakReference<>(fragment);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        @WithTryCatchRuntime
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null == weak || null == weak.get()) {
                return;
            }
            ImgoLoginFragmentPhoneCode fragment = weak.get();
            // Only onTextChanged reacts; the before and after callbacks are empty.
            fragment.checkCode();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // clears the entered code
    public final static class CloseClickListener implements View.OnClickListener {

        private WeakReference<ImgoLoginFragmentPhoneCode> weak;

        public CloseClickListener(ImgoLoginFragmentPhoneCode fragment) {
            weak = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            ImgoLoginFragmentPhoneCode fragment = weak.get();
            if (null == fragment || null == fragment.codeInput) {
                return;
            }
            // Clearing the text fires the watcher, which blanks the six boxes through checkCode.
            fragment.codeInput.setText("");
        }
    }

    // requests a new code once the countdown has run out
    public final static class SubmitClickListener implements View.OnClickListener {

        private WeakReference<ImgoLoginFragmentPhoneCode> weak;

        public SubmitClickListener(ImgoLoginFragmentPhoneCode fragment) {
            weak = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            ImgoLoginFragmentPhoneCode fragment = weak.get();
            // Ignores clicks while countdown is 0 or above, matching the disabled button state
            // during the wait.
            if (null == fragment || fragment.countdown >= 0) {
                return;
            }
            fragment.requestMsgCode(null);
            // Restarts the countdown right after the request call, even when requestMsgCode
            // returned early for lack of network, presenter or data.
            fragment.startCountDown();
        }
    }

}
