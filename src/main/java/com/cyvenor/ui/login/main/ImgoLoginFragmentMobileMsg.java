/*
 * Drives the mobile-number and SMS-code login screen: it binds the account, code, voice-code,
 * login, fingerprint, mode-switch, protocol and partner views, and forwards the user's input to
 * the presenter and navigator supplied by BaseFragment2. A text watcher shared by the account and
 * code inputs keeps the login button's selected state current, and that state is the gate the
 * login submit checks. Each private click handler builds an AspectJ join point from a static part
 * prepared in the class initializer and passes it, wrapped in a closure, to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static methods that take the fragment as an
 * explicit parameter hold the click bodies. View fields are nulled in onDestroyView, so every
 * later callback first checks them.
 */
package com.cyvenor.ui.login.main;

import com.rallerel.imgo.base.BaseFragment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ImgoLoginExceptionInfo;
import com.cyvenor.ui.login.bean.ImgoLoginHistory;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginContract;
import com.cyvenor.ui.login.compat.LoginModeChecker;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthDialog;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthManager;
import com.cyvenor.ui.login.param.ReqParamCheckMsg;
import com.cyvenor.ui.login.param.ReqParamUserLoginMsg;
import com.cyvenor.ui.login.widget.BaseCheckLayout;
import com.cyvenor.ui.login.widget.BaseInputLayout;
import com.cyvenor.ui.login.widget.ImgoLoginAccountLayout;
import com.cyvenor.ui.login.widget.ImgoLoginCheckLayout;
import com.cyvenor.ui.login.widget.LinkSpan;
import com.cyvenor.ui.login.widget.LoginButton;
import com.cyvenor.ui.login.widget.LoginPartnerLayout;
import com.cyvenor.ui.me.CustomizeTitleBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.net.URLEncoder;
import java.util.List;

/**
 * <p>登录界面：手机验证码登录</p>
 */
public final class ImgoLoginFragmentMobileMsg extends BaseFragment2 implements View.OnClickListener,
        LoginContract.LoginView {

    public static final String  TAG = "ImgoLoginFragmentMobileMsg";

    private CustomizeTitleBar   titleBar;
    private ImgoLoginAccountLayout  accountLayout;
    private ImgoLoginCheckLayout    checkMsgLayout;
    private TextView voiceTipView;
    private LoginButton loginButton;
    private ImageView touchIdButton;
    private TextView switchModeView;
    private TextView protocolView;
    private LoginPartnerLayout partnerLayout;

    /**
     * Holds the last dialog built by showFingerprintLogin, so a second tap while it is still
     * showing does not open another one.
     */
    private FingerprintAuthDialog fingerprintDialog;

    /**
     * Set in onInitializeData only when an activity is attached; it stays null otherwise, which is
     * why both reporting sites check it first.
     */
    private StatisticsReporter  statisticsAgent;

    static {
        // The static-part fields below are declared later in the source without initializers, so
        // the values assigned here survive; adding "= null" to any of them would reset it, because
        // static initializers run in textual order.
        initJoinPoints();
    }

    // 切面连接点的静态信息，按顺序由同一个 Factory 创建
    private static void initJoinPoints() {
        // One factory bound to this class builds every static part; each signature names a private
        // method along with its parameter types, names and return type, and the makeJP calls in
        // the click handlers depend on these fields.
        Factory factory = new Factory("ImgoLoginFragmentMobileMsg.java", ImgoLoginFragmentMobileMsg.class);
        switchClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onSwitchClick", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "", "", "", "void"),
                337);
        checkMsgClickedPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onCheckMsgClicked", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "", "", "", "void"),
                346);
        checkMsgVoicePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onCheckMsgVoiceClicked", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "", "", "",
                        "void"), 366);
        loginBtnPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onLoginBtnClicked", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "", "", "", "void"),
                396);
        touchIdPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onTouchIdLoginClick", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "", "", "",
                        "void"), 422);
        loginModePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onLoginModeClicked", "com.cyvenor.ui.login.main.ImgoLoginFragmentMobileMsg", "int", "loginType",
                        "", "void"), 482);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_mobile_msg;
    }

    @Override
    protected void onInitializeUI(View root, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(root, savedInstanceState);
        // Without a presenter the method returns before any view is bound, leaving every view
        // field null; the later callbacks check those fields for that reason.
        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        // The fingerprint dialog's error and cancel callbacks restore this same scene value.
        presenter.setEntryScene(3);
        titleBar = root.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte componentType) {
                ImgoLoginFragmentMobileMsg.this.onTitleComponentClick(view, componentType);
            }
        });

        // With no activity attached, the left icon's visibility is left as the layout declares it.
        if (null != getActivity()) {
            FragmentManager fragmentManager = getFragmentManager();
            // The back icon shows only when an earlier fragment sits on the back stack; on the
            // first screen there is nothing to go back to.
            if (null != fragmentManager && 0 != fragmentManager.getBackStackEntryCount()) {
                titleBar.setLeftIconVisible(View.VISIBLE);
            } else {
                titleBar.setLeftIconVisible(View.GONE);
            }
        }

        accountLayout = root.findViewById(R.id.accountLayout);
        accountLayout.setMobileMode(true);

        checkMsgLayout = root.findViewById(R.id.checkMsgLayout);
        checkMsgLayout.setOnCheckClickedListener(new BaseCheckLayout.OnCheckClickedListener() {
            @Override
            public void onCheckClicked(boolean vagueCheck) {
                // A false flag is ignored, so the code request only starts when the check layout
                // reports true.
                if (!vagueCheck) {
                    return;
                }
                ImgoLoginFragmentMobileMsg.this.onCheckMsgClicked();
            }
        });

        BaseInputLayout.ContentTextChangedListener contentTextChangedListener = new BaseInputLayout.ContentTextChangedListener() {
            @Override
            public void onContentTextChanged(@Nullable String content) {
                // The same listener serves both inputs, and it can fire before loginButton is
                // bound, since loginButton is assigned further down, or after release.
                if (null == loginButton || null == accountLayout || null == checkMsgLayout) {
                    return;
                }
                boolean shouldEnable = true;
                // A hidden input never counts as empty. For example, a visible account holding a
                // number with an empty code enables the get-code button but leaves the login
                // button unselected.
                boolean accountEmpty = (accountLayout.getVisibility() == View.VISIBLE)
                        && TextUtils.isEmpty(accountLayout.getContentText());
                boolean checkMsgEmpty = (checkMsgLayout.getVisibility() == View.VISIBLE)
                        && TextUtils.isEmpty(checkMsgLayout.getContentText());
                // 获取验证码按钮
                checkMsgLayout.setCheckTextBtnEnabled(!accountEmpty);
                if (accountEmpty || checkMsgEmpty) {
                    shouldEnable = false;
                }
                // 登录按钮
                loginButton.setSelected(shouldEnable);
            }
        };
        accountLayout.setOnContentTextChangedListener(contentTextChangedListener);
        checkMsgLayout.setOnContentTextChangedListener(contentTextChangedListener);

        voiceTipView = root.findViewById(R.id.tvCheckMsgVoice2);
        voiceTipView.setOnClickListener(this);
        String voiceTips = getString(R.string.imgo_login_tips_check_msg_voice2);
        // The tip is wrapped in colour markup and then parsed as HTML, so the TextView draws it in
        // that colour.
        Spanned spanned = Html.fromHtml(StringUtil2.formatHtml(StringUtil2.wrapColor("#fc6020", voiceTips)));
        voiceTipView.setText(spanned);

        loginButton = root.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);

        touchIdButton = root.findViewById(R.id.btnTouchId);
        // The button is shown and wired only when the device supports fingerprints and fingerprint
        // login is enabled; otherwise no listener is attached.
        if (FingerprintAuthManager.getInstance().isSupportFingerprint()
                && FingerprintAuthManager.getInstance().isFingerprintLoginEnabled()) {
            touchIdButton.setVisibility(View.VISIBLE);
            touchIdButton.setOnClickListener(this);
        } else {
            touchIdButton.setVisibility(View.GONE);
        }

        switchModeView = root.findViewById(R.id.ivSwitchMode);
        switchModeView.setOnClickListener(this);

        // 登录协议
        protocolView = root.findViewById(R.id.tvProtocol);
        Context context = getContext();
        if (null != context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Resources resources = context.getResources();
            String valueAgree = resources.getString(R.string.imgo_login_protocol_agree);
            String valueUser = resources.getString(R.string.imgo_protocol_user);
            String valueAnd = resources.getString(R.string.imgo_protocol_and);
            String valuePrivacy = resources.getString(R.string.imgo_protocol_privacy);
            // Span offsets come from cumulative lengths. With parts of 6, 4, 1 and 4 characters,
            // the user link covers 6 to 10, the joining text 10 to 11 stays plain, and the privacy
            // link covers 11 to 15.
            builder.append(valueAgree).append(valueUser).append(valueAnd).append(valuePrivacy);
            int userStart = valueAgree.length();
            int userEnd = userStart + valueUser.length();
            int andEnd = userEnd + valueAnd.length();
            int privacyEnd = andEnd + valuePrivacy.length();
            LinkSpan userSpan = new LinkSpan(getContext());
            userSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserProtocol();
                }
            });
            builder.setSpan(userSpan, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LinkSpan privacySpan = new LinkSpan(getContext());
            privacySpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacyProtocol();
                }
            });
            builder.setSpan(privacySpan, andEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolView.setText(builder);
            // LinkMovementMethod is needed for the LinkSpan click listeners to receive taps, and
            // the transparent highlight hides the pressed-state tint.
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            protocolView.setHighlightColor(Color.TRANSPARENT);
        }

        // 第三方登录方式选择
        partnerLayout = root.findViewById(R.id.loginModeLayout);
        partnerLayout.setOnItemClickListener(new LoginPartnerLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int loginType) {
                ImgoLoginFragmentMobileMsg.this.onLoginModeClicked(loginType);
            }
        });

    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (null == getActivity()) {
            return;
        }
        // Left null when no activity is attached, because the method returns above.
        statisticsAgent = StatisticsReporter.getInstance(getActivity());
        // Runs before the presenter check, so any SMS codes the data provider already holds reach
        // the account layout even without a presenter.
        updateSmsCodeList();
        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        presenter.requestSmsAreaCode();

        // 上一次输入的账号
        ImgoLoginHistory loginHistory = ImgoLoginDataProvider.getLoginHistory();
        // The last used account, when it is non-empty, prefills the input so the user only has to
        // enter the code.
        if (null != loginHistory && !TextUtils.isEmpty(loginHistory.getAccount())) {
            accountLayout.setContentText(loginHistory.getAccount());
        }

        checkMsgLayout.initCheckState();

        List<Integer> loginModes = ImgoLoginDataProvider.getLoginTypeIds();
        // An empty mode list hides the partner row; otherwise the data is set before initView so
        // the view is built from it.
        if (loginModes.isEmpty()) {
            partnerLayout.setVisibility(View.GONE);
        } else {
            partnerLayout.setVisibility(View.VISIBLE);
            partnerLayout.setDataList(loginModes);
            partnerLayout.initView();
        }

        // The flag defaults to false, so nothing is reported unless it was stored as true; the
        // parameter string is URL-encoded before it is sent.
        boolean isUpdate = PrefUtils.getBoolean("huawei_login_icon", false);
        if (isUpdate) {
            BigDataReporter3.getInstance(context)
                    .report(GlobalConfig3.getInstance().sessionId, "", "", "113",
                            URLEncoder.encode("smod=1&itype=1"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the navigator's login id and entry are restored whenever this
        // screen returns to the front.
        LoginContract.LoginNavigator navigator = getNavigator();
        if (null == navigator) {
            return;
        }
        navigator.setLoginId("login_password");
        navigator.setLoginEntry("20");
    }

    @Override
    public void onDestroyView() {
        // Both layouts are released and nulled before the parent tears down the view, so later
        // calls such as updateSmsCodeList or clearCheckMsgInput return early.
        if (null != accountLayout) {
            accountLayout.release();
            accountLayout = null;
        }

        if (null != checkMsgLayout) {
            checkMsgLayout.release();
            checkMsgLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches only the four views that registered this fragment as listener; any other id
        // is ignored.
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

    @Override
    public void bindData(@NonNull ImgoLoginExceptionInfo exceptionInfo) {
        super.bindData(exceptionInfo);
    }

    @Override
    public void updateSmsCodeList() {
        // This is also a LoginContract.LoginView method that other code can call, so it guards
        // against a view that is unbound or already released.
        if (null == accountLayout) {
            return;
        }
        ImgoLoginDataProvider dataProvider = getDataProvider();
        if (null == dataProvider) {
            return;
        }
        accountLayout.setSmsCodeList(dataProvider.getSmsCodes());
    }

    @Override
    public void clearCheckMsgInput() {
        if (null == checkMsgLayout) {
            return;
        }
        // The text is emptied first, and then the check control is reset.
        checkMsgLayout.setContentText("");
        checkMsgLayout.resetCheck();
    }

    @Override
    public void clearCheckMsgInputAlt() {
        if (null == checkMsgLayout) {
            return;
        }
        checkMsgLayout.setContentText("");
        checkMsgLayout.resetCheck();
    }

    /**
     * 切换 登录方式
     */
    private static JoinPoint.StaticPart switchClickPointcut;

    @WithTryCatchRuntime
    private void onSwitchClick() {
        try {
            // Any Throwable from building the join point or from the aspect is rethrown unchanged
            // through rethrow, so checked exceptions pass without a throws clause.
            JoinPoint joinPoint = Factory.makeJP(switchClickPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new SwitchClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the switch-click body. It takes the fragment explicitly, needs the account layout
     * still bound and a navigator, then asks for the mobile login screen with true.
     */
    static final void showMobileLogin(ImgoLoginFragmentMobileMsg before, JoinPoint joinPoint) {
        if (null == before.accountLayout) {
            return;
        }
        LoginContract.LoginNavigator loginNavigator = before.getNavigator();
        if (null == loginNavigator) {
            return;
        }
        loginNavigator.showLoginMobile(true);
    }

    /**
     * 请求验证码
     */
    private static JoinPoint.StaticPart checkMsgClickedPointcut;

    @WithTryCatchRuntime
    private void onCheckMsgClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkMsgClickedPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new CheckMsgClickedClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the code-request body. It sends the typed account, the layout's SMS code and the fixed
     * scene "mobilecodelogin"; the account is not checked for emptiness here, because the text
     * watcher already disables the get-code button when it is empty.
     */
    static final void requestCheckMsg(ImgoLoginFragmentMobileMsg before, JoinPoint joinPoint) {
        if (null == before.accountLayout) {
            return;
        }
        ImgoLoginPresenter presenter = before.getPresenter();
        if (null == presenter) {
            return;
        }

        ReqParamCheckMsg checkMsg = new ReqParamCheckMsg();
        checkMsg.setAccount(before.accountLayout.getContentText());
        checkMsg.setSmsCode(before.accountLayout.getSmsCode());
        checkMsg.setScene("mobilecodelogin");
        presenter.requestCheckMsg(checkMsg);
    }

    /**
     * 获取语音验证码
     */
    private static JoinPoint.StaticPart checkMsgVoicePointcut;

    @WithTryCatchRuntime
    private void onCheckMsgVoiceClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkMsgVoicePointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new CheckMsgVoiceClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The countdown is tested before the enabled state, so a layout that is both counting down and
     * disabled shows the countdown toast; the request is built exactly as for the text code but
     * sent through requestCheckMsgVoice.
     */
    static final void requestCheckMsgVoice(ImgoLoginFragmentMobileMsg before, JoinPoint joinPoint) {
        if (null == before.checkMsgLayout) {
            return;
        }
        if (before.checkMsgLayout.isCountingDown()) {
            ToastUtils.show(R.string.imgo_login_toast_check_msg_countdown);
            return;
        }
        if (!before.checkMsgLayout.isCheckEnabled()) {
            ToastUtils.show(R.string.imgo_login_toast_check_msg_disable);
            return;
        }
        ImgoLoginPresenter presenter = before.getPresenter();
        if (null == presenter) {
            return;
        }
        ReqParamCheckMsg checkMsg = new ReqParamCheckMsg();
        checkMsg.setAccount(before.accountLayout.getContentText());
        checkMsg.setSmsCode(before.accountLayout.getSmsCode());
        checkMsg.setScene("mobilecodelogin");
        presenter.requestCheckMsgVoice(checkMsg);
    }

    /**
     * 手机验证码登录
     */
    private static JoinPoint.StaticPart loginBtnPointcut;

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(loginBtnPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new LoginBtnClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The login button's selected state, kept by the text watcher in onInitializeUI, acts as the
     * enabled flag: while either visible input is empty, taps do nothing.
     */
    static final void submitMobileLogin(ImgoLoginFragmentMobileMsg before, JoinPoint joinPoint) {
        if (null == before.loginButton || !before.loginButton.isSelected()) {
            return;
        }
        if (null == before.accountLayout || null == before.checkMsgLayout) {
            return;
        }
        ImgoLoginPresenter presenter = before.getPresenter();
        if (null == presenter) {
            return;
        }
        ReqParamUserLoginMsg userLoginMsg = new ReqParamUserLoginMsg();
        userLoginMsg.setAccount(before.accountLayout.getContentText());
        userLoginMsg.setSmsCode(before.accountLayout.getSmsCode());
        userLoginMsg.setCheckMsg(before.checkMsgLayout.getContentText());
        // The usage event is reported only after the request has been handed to the presenter, and
        // only when statisticsAgent was set.
        presenter.requestLoginMobileMessage(userLoginMsg);
        if (null != before.statisticsAgent) {
            before.statisticsAgent.reportEvent("loginnew", 200, 0, 0, 1, 2);
        }
    }

    /**
     * 指纹登录
     */
    private static JoinPoint.StaticPart touchIdPointcut;

    @WithTryCatchRuntime
    private void onTouchIdLoginClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(touchIdPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnInitializeDataClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Each guard returns quietly: no button, no activity, no presenter, or a dialog that is
     * already showing.
     */
    static final void showFingerprintLogin(ImgoLoginFragmentMobileMsg before, JoinPoint joinPoint) {
        if (null == before.touchIdButton) {
            return;
        }
        if (null == before.getActivity()) {
            return;
        }
        if (null == before.getPresenter()) {
            return;
        }

        if (null != before.fingerprintDialog && before.fingerprintDialog.isShowing()) {
            return;
        }

        // A fresh dialog replaces the field each time. Each callback fetches the presenter again
        // because it may be gone by the time authentication ends.
        before.fingerprintDialog = new FingerprintAuthDialog(before.getActivity());
        before.fingerprintDialog.setListener(new FingerprintAuthDialog.AuthListener() {
            @Override
            public void onAuthSucceeded() {
                if (null != before.getPresenter()) {
                    // A successful fingerprint hands off to the presenter's touch login; an error
                    // or a cancel only restores the scene set in onInitializeUI.
                    before.getPresenter().requestTouchLogin();
                }
            }

            @Override
            public void onAuthError() {
                if (null != before.getPresenter()) {
                    before.getPresenter().setEntryScene(3);
                }
            }

            @Override
            public void onCancel() {
                if (null != before.getPresenter()) {
                    before.getPresenter().setEntryScene(3);
                }
            }
        });
        before.fingerprintDialog.show();

        if (null != before.statisticsAgent) {
            before.statisticsAgent.reportEvent("loginnew", 200, 0, 0, 1, 2);
        }
    }

    /**
     * 联系客服
     */
    private void callServicePhone() {
        Activity activity = getActivity();
        // Nothing is dialled once the activity is gone or finishing. The application context is
        // used to read the number and to start the ACTION_CALL intent with a tel: URI.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        Context context = AppContext.getContext();
        String serviceNumber = context.getString(R.string.imgo_login_tips_service_phone);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceNumber));
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * <p>处理第三方登录方式选择</p>
     */
    private static JoinPoint.StaticPart loginModePointcut;

    @WithTryCatchRuntime
    private void onLoginModeClicked(int loginType) {
        try {
            // The int argument is boxed with Conversions.intObject both for the join point and for
            // the closure arguments, which are ordered fragment, type, join point, the same order
            // as handleLoginMode's parameters.
            JoinPoint joinPoint = Factory.makeJP(loginModePointcut, this, this, Conversions.intObject(loginType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, Conversions.intObject(loginType), joinPoint};
            aspect.excuteWithTryCatch(new LoginModeClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Network availability is checked first, before presenter or navigator. Type 1 opens mail
     * login, other types open third-party login only when LoginModeChecker accepts them, and any
     * remaining type is ignored.
     */
    static final void handleLoginMode(ImgoLoginFragmentMobileMsg before, int loginType, JoinPoint joinPoint) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(before.getActivity().getString(R.string.network_unavailable));
            return;
        }
        ImgoLoginPresenter presenter = before.getPresenter();
        if (null == presenter) {
            return;
        }
        LoginContract.LoginNavigator navigator = before.getNavigator();
        if (null == navigator) {
            return;
        }
        if (1 == loginType) {
            navigator.showLoginMail();
        } else {
            if (LoginModeChecker.isThirdLogin(loginType)) {
                // 第三方登录
                navigator.showLoginThird(loginType);
            }
        }
    }

    // 将异常原样抛出，不要求调用方声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
