/*
 * Runs the phone-number-plus-SMS-code login screen. onCreate reads the area code, phone number and
 * auto-send flag from the arguments and takes the activity-scoped view model. onInitializeUI then
 * binds every view and listener. User actions become presenter requests for a text or voice code,
 * a login, or a slide-captcha challenge, and the presenter answers through the risk-view callbacks
 * here. A passed captcha sends the code request again with its token. Login and code requests
 * share the protocol-agreement gate, whose state lives in the static ImgoLoginActivity.loginFlag.
 */
package com.rallerel.oversea.login.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import base.AppContext;
import app.login.view.LoginViewContracts;
import data.ImgoLoginExceptionInfo;
import data.LoginHistoryEntry;
import dialog.ProtocolAgreeDialog;
import listener.ContentTextChangedListener;
import request.LoginParamMobileLogin;
import request.MsgCodeLoginRequest;
import app.login.R;
import app.report.state.ReportInfo;
import app.util7.PrefsKeys;
import app.device.ScreenUtils;
import app.device.ToastUtil;

import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthDialog;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthManager;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.CheckLayout;
import com.rallerel.oversea.login.widget.ImgoLoginAccountLayout;
import com.rallerel.oversea.login.widget.ImgoLoginCaptchaCheckLayout;
import com.rallerel.oversea.login.widget.ImgoLoginCheckLayout;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout;
import com.rallerel.oversea.login.widget.LoginButton;
import com.rallerel.oversea.report.LoginBasePvLob;
import com.rallerel.oversea.report.LoginReporter;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.URLEncoder;

/**
 * Implements the risk-view contract so the presenter can push verify prompts and results back
 * here. It is also the single click listener for the voice-code, login, touch-ID and switch-mode
 * views.
 */
public final class ImgoLoginFragmentMobileMsg extends ImgoLoginFragmentBase implements LoginViewContracts.LoginRiskView, View.OnClickListener {
    public static final String TAG = "ImgoLoginFragmentMobileMsg";

    public static final String KEY_AUTO_SEND_SMS = "com.mirevio.oversea.login.autoSendSms";
    public static final String KEY_PHONE_NUM = "com.mirevio.oversea.login.phonenum";
    /**
     * This key carries a serialized ImgoLoginSmsCode, not a string, and onCreate casts it back.
     */
    public static final String KEY_AREA_CODE = "com.mirevio.oversea.login.areacode";
    public ImgoLoginAccountLayout accountLayout;
    public ImgoLoginCheckLayout checkMsgLayout;
    public LoginButton loginButton;
    public ImgoLoginProtocolLayout protocolLayout;
    public ImageView btnTouchId;
    public LoginReporter reporter;
    public LoginViewModel loginViewModel;
    /**
     * Starts as the view model's default area code and is replaced only when the arguments hold a
     * non-null one.
     */
    public ImgoLoginSmsCode smsCode = LoginViewModel.getDefaultSmsCode();
    /**
     * Stays empty unless the arguments supply a number, and an empty value lets onInitializeData
     * prefill the account from login history.
     */
    public String phoneNum = "";
    public boolean autoSendSms = false;
    public SkinnableConstraintLayout riskContainer;
    public ImgoLoginRiskControlLayout riskControlLayout;
    public ImgoLoginCaptchaCheckLayout captchaCheckLayout;
    /**
     * While the slide captcha is showing but not finished, the voice-code click is refused with a
     * toast. updateCaptchaVisibility reads both flags to lay out the captcha.
     */
    public boolean slideVisible, slideCompleted;
    /**
     * Kept so that a second touch-ID tap while this dialog is still showing does not open another
     * one.
     */
    public FingerprintAuthDialog fingerprintDialog;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_mobile_msg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the view exists. loginViewModel is scoped to the host activity, so the
        // area-code LiveData observed later is the one the activity shares.
        super.onCreate(savedInstanceState);
        if (getHostActivity() != null) {
            loginViewModel = ViewModelProviders.of(getHostActivity()).get(LoginViewModel.class);
        }
        if (getArguments() != null) {
            ImgoLoginSmsCode mSmsCode = (ImgoLoginSmsCode) getArguments().getSerializable(KEY_AREA_CODE);
            if (mSmsCode != null) {
                smsCode = mSmsCode;
            }
            // Missing keys fall back to an empty number and no automatic send.
            phoneNum = getArguments().getString(KEY_PHONE_NUM, "");
            autoSendSms = getArguments().getBoolean(KEY_AUTO_SEND_SMS, false);
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getHostActivity() == null) {
            return;
        }
        reporter = LoginReporter.getInstance(getHostActivity());
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }

        final LoginHistoryEntry loginHistoryEntry = ImgoLoginDataProvider.loadLoginHistory();
        if (TextUtils.isEmpty(phoneNum) && loginHistoryEntry != null && !TextUtils.isEmpty(loginHistoryEntry.getAccount())) {
            accountLayout.setContentText(loginHistoryEntry.getAccount());
        }
        checkMsgLayout.initState();

        // When this preference flag is set, one big-data event is sent with a URL-encoded
        // parameter string.
        if (PrefsKeys.getBoolean("huawei_login_icon", false)) {
            BigDataReporter.getInstance(mActivity)
                .sendEvent(ReportInfo.getInstance().action, "", "", "113", URLEncoder.encode("smod=1&itype=1"));
        }
    }

    @Override
    public void onInitializeUI(View mRoot, @Nullable Bundle savedInstanceState) {
        // Returns early without a presenter, leaving the views unbound; the null checks in the
        // click handlers and callbacks cover that case.
        super.onInitializeUI(mRoot, savedInstanceState);
        mRoot.findViewById(R.id.content_layout)
            .setPadding(0, ScreenUtils.getStatusBarHeight(getHostActivity()), 0, 0);
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        // Sets the same mode value that FingerprintAuthCallback restores after a fingerprint error
        // or cancel.
        p.setLoginMode(3);
        CustomizeTitleBar titleBar = mRoot.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {

            @Override
            public void onComponentClick(View v, byte b) {
                ImgoLoginFragmentMobileMsg.this.handleCloseAction(v, b);
            }
        });
        titleBar.setBackgroundResource(R.color.transparent);
        titleBar.titleText.setTextColor(getHostActivity().getResources()
            .getColor(R.color.color_FFFFFF_90));
        riskContainer = mRoot.findViewById(R.id.risk_container);
        riskControlLayout = mRoot.findViewById(R.id.risk_control);
        accountLayout = mRoot.findViewById(R.id.accountLayout);
        accountLayout.setAreaCodeEnabled(true);
        // The picker dialog calls back resetAccountLayout when it finishes.
        accountLayout.setOnPickAreaCodeListener(this::showAreaCodePicker);
        checkMsgLayout = mRoot.findViewById(R.id.checkMsgLayout);

        checkMsgLayout.setOnCheckClickedListener(new CheckLayout.OnCheckClickedListener() {
            @Override
            public void onCheckClicked(boolean fromVoice) {
                // A plain code request with no verify result, so no captcha token is attached.
                requestMsgCode(null);
            }
        });


        // Shared by the account and code fields, so an edit in either one recomputes both buttons.
        // A field that is not visible counts as filled.
        final ContentTextChangedListener textChangedListener = new ContentTextChangedListener() {
            @Override
            public void onContentTextChanged(@Nullable String text) {
                if (loginButton == null || accountLayout == null || checkMsgLayout == null) {
                    return;
                }
                boolean inputAccountEmpty = accountLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accountLayout.getContentText());
                boolean inputMsgCodeEmpty = checkMsgLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(checkMsgLayout.getContentText());
                if (slideVisible && !slideCompleted) {
                    // nothing
                } else {
                    checkMsgLayout.setCheckTextBtnEnabled(!inputAccountEmpty);
                }
                checkMsgLayout.setCheckTextBtnEnabled(!inputAccountEmpty);
                // Login is selectable only when both visible fields have text. For example, a
                // typed number with an empty code leaves it unselected, and onLoginBtnClicked
                // ignores taps then.
                loginButton.setSelected(!inputAccountEmpty && !inputMsgCodeEmpty);
            }
        };
        accountLayout.setOnContentTextChangedListener(textChangedListener);
        checkMsgLayout.setOnContentTextChangedListener(textChangedListener);

        TextView checkMsgVoice = mRoot.findViewById(R.id.tvCheckMsgVoice2);
        checkMsgVoice.setOnClickListener(this);

        loginButton = mRoot.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);

        btnTouchId = mRoot.findViewById(R.id.btnTouchId);
        // Touch ID is offered only when the device supports fingerprint and fingerprint login is
        // enabled. Otherwise the button is GONE and gets no click listener.
        if (FingerprintAuthManager.getInstance().isSupportFingerprint() && FingerprintAuthManager.getInstance()
            .isFingerprintLoginEnabled()) {
            btnTouchId.setVisibility(View.VISIBLE);
            btnTouchId.setOnClickListener(this);
        } else {
            btnTouchId.setVisibility(View.GONE);
        }

        LoginButton myBtn = mRoot.findViewById(R.id.ivSwitchMode);
        myBtn.setOnClickListener(this);
        if (getHostActivity() != null) {
            FragmentManager manager = getFragmentManager();
            // With a non-empty back stack, the title-bar back arrow shows and the switch-mode
            // button is hidden. With an empty back stack the reverse holds.
            if (manager != null && manager.getBackStackEntryCount() != 0) {
                titleBar.setLeftIconVisible(View.VISIBLE);
                myBtn.setVisibility(View.GONE);
            } else {
                titleBar.setLeftIconVisible(View.GONE);
                myBtn.setVisibility(View.VISIBLE);
            }
        }

        protocolLayout = mRoot.findViewById(R.id.protocol_content);
        // The observer is bound to this fragment's view lifecycle. It relies on loginViewModel having
        // been set in onCreate from the host activity.
        addObserve();
        if (protocolLayout != null) {
            // The agreement state is the static ImgoLoginActivity.loginFlag, and onResume re-reads
            // it.
            protocolLayout.setAgree(ImgoLoginActivity.loginFlag);
        }
        accountLayout.updateSmsCodeText(smsCode);
        accountLayout.setContentText(phoneNum);
        // Arguments are applied only after all layouts exist. With autoSendSms a code request goes
        // out at once, still behind the agreement gate in requestMsgCode.
        if (autoSendSms) {
            requestMsgCode(null);
        }
    }

    @Override
    public void reportPageView() {
        ReportManager.getInstance().reportPv("login_certification", new LoginBasePvLob());
        MGDCManager.getInstance().enterScene("login_sms", this);
        MGDCManager.getInstance().onEvent("page");
    }

    @Override
    public void onExceptionInfo(@NonNull ImgoLoginExceptionInfo info) {
        super.onExceptionInfo(info);
    }

    @Override
    public void showRiskControlVerify(@NonNull final ImgoLoginRiskControlVerifyInfo info) {
        final Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (info == null) {
            ToastUtil.showText(getString(R.string.string_login_verify_default_close_error));
            riskContainer.setVisibility(View.GONE);
            return;
        }
        if (info.needToCloseDialog()) {
            ToastUtil.showText(info.getErrorMsg(activity));
            riskContainer.setVisibility(View.GONE);
            return;
        }
        if (activity instanceof ImgoLoginActivity) {
            ((ImgoLoginActivity) activity).hideSoftInput();
        }
        riskContainer.setVisibility(View.VISIBLE);
        riskControlLayout.setOnRiskControlListener(new ImgoLoginRiskControlLayout.OnRiskControlListener() {
            @Override
            public void onSlideVerified(ImgoLoginRiskControlLayout.SlideResult result) {
                if (isVerifyInfoMissing(info)) {
                    return;
                }
                VerifyData data = info.verifyData;
                data.type = "SLIDE_NEW";
                // The answer is the user's horizontal value joined by a colon to the vertical one
                // from the info, so values 42 and 30 give "42:30". The info's own verifyData is
                // changed in place before it is sent.
                data.result = result.percentageX + ":" + info.data.percentageY;
                checkVerifyData(data);
            }

            @Override
            public void onClose() {
                riskContainer.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh() {
                if (isVerifyInfoMissing(info)) {
                    return;
                }
                // Asks for a fresh challenge with the same verifyData, which requestVerifyData
                // stamps with the current phone number.
                requestVerifyData(info.verifyData);
            }
        });
        riskControlLayout.setData(info);
    }

    /**
     * True when there is no info or no verifyData to send; the slide and refresh callbacks return
     * early in that case.
     */
    public final boolean isVerifyInfoMissing(@Nullable ImgoLoginRiskControlVerifyInfo info) {
        return info == null || info.verifyData == null;
    }

    @Override
    public void onVerifyResult(final VerifyResult result) {
        if (getHostActivity() == null) {
            return;
        }
        if (result != null && result.isSuccess()) {
            riskControlLayout.showSuccessState();
            riskControlLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // requestMsgCode copies token, reqId and suid from this successful result into
                    // the request.
                    requestMsgCode(result);
                    riskContainer.setVisibility(View.GONE);
                }
            }, 1000L);
        } else if (result != null && result.needToRefreshVerifyDialog()) {
            riskControlLayout.showErrorLayout(getString(R.string.string_login_risk_control_control_error));
        } else {
            riskContainer.setVisibility(View.GONE);
            if (result != null) {
                String message = result.getCloseDialogMsg(getHostActivity());
                ToastUtil.showText(message);
            }
        }
    }

    @Override
    public void needVerify(VerifyData data) {
        requestVerifyData(data);
    }

    @Override
    public void onVerifyCancelled() {
        if (checkMsgLayout == null) {
            return;
        }
        checkMsgLayout.setContentText("");
        checkMsgLayout.resetState();
    }

    @Override
    public void onVerifyPassed() {
        // Does nothing once onDestroyView has cleared the layout.
        if (checkMsgLayout == null) {
            return;
        }
        checkMsgLayout.setContentText("");
        checkMsgLayout.resetState();
    }

    public final void addObserve() {
        // Uses the view lifecycle owner, so it must run while a view exists, and updates stop when
        // that view is destroyed. LiveData also delivers its current value to the new observer.
        loginViewModel.smsCodeData.observe(getViewLifecycleOwner(), new Observer<ImgoLoginSmsCode>() {
            @Override
            public void onChanged(ImgoLoginSmsCode mSmsCode) {
                updateSmsCode(mSmsCode);
            }
        });
    }

    public final void updateSmsCode(ImgoLoginSmsCode smsCode) {
        // Writes the chosen area code into the account layout.
        accountLayout.updateSmsCodeText(smsCode);
    }

    private void showAreaCodePicker() {
        ImgoLoginAreaCodeFragment.showDialog(getChildFragmentManager(), () -> resetAccountLayout());
    }

    public final void resetAccountLayout() {
        // The null check covers a callback that arrives after onDestroyView has cleared
        // accountLayout.
        if (accountLayout != null) {
            accountLayout.resetLayout(false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed are ignored.
        int id = v.getId();
        if (id == R.id.tvCheckMsgVoice2) {
            onCheckMsgVoiceClicked();
        } else if (id == R.id.btnLogin) {
            onLoginBtnClicked();
        } else if (id == R.id.btnTouchId) {
            onTouchIdLoginClick();
        } else if (id == R.id.ivSwitchMode) {
            onSwitchClick();
        }
    }

    @WithTryCatchRuntime
    private void onTouchIdLoginClick() {
        if (btnTouchId == null) {
            return;
        }
        if (getHostActivity() == null) {
            return;
        }
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            return;
        }
        FingerprintAuthDialog dialog = new FingerprintAuthDialog(getHostActivity());
        fingerprintDialog = dialog;
        dialog.setListener(new FingerprintAuthCallback(this));
        fingerprintDialog.show();

        //弹出生物识别验证框
        if (reporter != null) {
            // Sends the same report arguments as the login button.
            reporter.report("loginnew", 200, 0, 0, 1, 2, ImgoLoginActivity.fcvCode);
        }
    }

    @WithTryCatchRuntime
    private void onSwitchClick() {
        // Returns to the main login screen only while accountLayout is still set, that is, while
        // the view has not been destroyed.
        if (accountLayout != null && getLoginHost() != null) {
            getLoginHost().showLoginMain(true);
        }
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        if (loginButton == null || !loginButton.isSelected() || accountLayout == null || checkMsgLayout == null) {
            return;
        }
        if (protocolLayout != null && !protocolLayout.isAgree()) {
            ProtocolAgreeDialog.show(getHostActivity(), new Runnable() {
                @Override
                public void run() {
                    agreeAndLogin();
                }
            });
            return;
        }
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        // The request combines the typed phone number, the area code held by the account layout
        // and the typed SMS code.
        LoginParamMobileLogin param = new LoginParamMobileLogin();
        param.setMobile(accountLayout.getContentText());
        param.setSmsCode(accountLayout.getSmsCode());
        param.setCode(checkMsgLayout.getContentText());
        p.requestLoginMobileMessage(param);
        if (reporter != null) {
            reporter.report("loginnew", 200, 0, 0, 1, 2, ImgoLoginActivity.fcvCode);
        }

    }

    public final void agreeAndLogin() {
        // Setting the static flag before calling back in lets onLoginBtnClicked pass its agreement
        // check on the second pass.
        ImgoLoginActivity.loginFlag = true;
        protocolLayout.setAgree(true);
        onLoginBtnClicked();
    }

    public final void callServicePhone() {
        // Only while the host activity exists and is not finishing, it starts a direct-call intent
        // for the service number from resources, using the application context.
        final Activity activity = getHostActivity();
        if (activity != null && !activity.isFinishing()) {
            Context context = AppContext.getContext();
            String phoneNum = context.getString(R.string.imgo_login_tips_service_phone);
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
            LoginViewUtil.startActivitySafely(context, intent);
        }
    }

    @Override
    public void onResume() {
        // Re-syncs the agreement checkbox with the static flag.
        super.onResume();
        if (protocolLayout != null) {
            protocolLayout.setAgree(ImgoLoginActivity.loginFlag);
        }
    }

    @WithTryCatchRuntime
    private void onCheckMsgClicked() {
        if (accountLayout == null) {
            return;
        }
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        MsgCodeLoginRequest req = new MsgCodeLoginRequest();
        req.setMobile(accountLayout.getContentText());
        req.setSmsCode(accountLayout.getSmsCode());
        req.setType("mobilecodelogin");
        p.requestCheckMsg(req);

    }

    @WithTryCatchRuntime
    private void onCheckMsgVoiceClicked() {
        if (checkMsgLayout == null) {
            return;
        }
        if (slideVisible && !slideCompleted) {
            ToastUtil.showRes(R.string.imgo_login_toast_slided_to_get_msg);
            return;
        }
        if (checkMsgLayout.isCountingDown()) {
            ToastUtil.showRes(R.string.imgo_login_toast_check_msg_countdown);
            return;
        }
        if (!checkMsgLayout.isCheckEnabled()) {
            ToastUtil.showRes(R.string.imgo_login_toast_check_msg_disable);
            return;
        }
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        MsgCodeLoginRequest req = new MsgCodeLoginRequest();
        req.setMobile(accountLayout.getContentText());
        req.setSmsCode(accountLayout.getSmsCode());
        req.setType("mobilecodelogin");
        p.requestCheckMsgVoice(req);
    }

    @Override
    public void onDestroyView() {
        if (accountLayout != null) {
            accountLayout.destroy();
            accountLayout = null;
        }
        if (checkMsgLayout != null) {
            checkMsgLayout.destroy();
            checkMsgLayout = null;
        }
        super.onDestroyView();
    }

    @WithTryCatchRuntime
    private void requestMsgCode(VerifyResult verifyResult) {
        if (accountLayout == null) {
            return;
        }
        if (protocolLayout != null && !protocolLayout.isAgree()) {
            ProtocolAgreeDialog.show(getHostActivity(), new Runnable() {
                @Override
                public void run() {
                    // The result is captured so the retry after agreeing keeps the verify token.
                    agreeAndRequestMsgCode(verifyResult);
                }
            });
            return;
        }
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        MsgCodeLoginRequest req = new MsgCodeLoginRequest();
        req.setMobile(accountLayout.getContentText());
        req.setSmsCode(accountLayout.getSmsCode());
        req.setType("mobilecodelogin");
        if (verifyResult != null && verifyResult.isSuccess()) {
            req.token = verifyResult.data.token;
            req.reqId = verifyResult.reqId;
            req.suid = verifyResult.suid;
        }
        p.requestMsgCode(req);
    }

    public final void agreeAndRequestMsgCode(final VerifyResult verifyResult) {
        ImgoLoginActivity.loginFlag = true;
        // Like agreeAndLogin, it sets the flag before the call, so requestMsgCode passes its gate
        // the second time.
        protocolLayout.setAgree(true);
        requestMsgCode(verifyResult);
    }

    @WithTryCatchRuntime
    private void requestVerifyData(@NonNull VerifyData data) {
        // Returns early without a presenter. Otherwise it stamps the current phone number onto the
        // challenge data before the presenter sends it.
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        data.phoneNum = accountLayout.getContentText();
        p.requestVerifyData(data);
    }

    /**
     * 提交验证数据进行校验
     *
     * @param verifyData 待校验的验证数据
     */
    private void checkVerifyData(@NonNull VerifyData verifyData) {
        // The verify data is not sent when no presenter exists.
        ImgoLoginPresenter p = getPresenter();
        if (p == null) {
            return;
        }
        p.checkVerifyData(verifyData);
    }

    public final void updateCaptchaVisibility() {
        // Returns early while captchaCheckLayout or checkMsgLayout is null. The captcha is visible
        // only while slideVisible is set. A completed slide pins it at progress 10000 and disables
        // its thumb, while an unfinished one hides the check-text button instead.
        if (captchaCheckLayout == null || checkMsgLayout == null) {
            return;
        }
        if (slideVisible) {
            captchaCheckLayout.setVisibility(View.VISIBLE);
            if (slideCompleted) {
                captchaCheckLayout.setProgress(10000);
                captchaCheckLayout.setThumbEnable(false);
                captchaCheckLayout.setStartOREndText(false);
            } else {
                checkMsgLayout.setCheckTextBtnVisibility(View.INVISIBLE);
            }
        } else {
            captchaCheckLayout.setVisibility(View.GONE);
        }
    }

}
