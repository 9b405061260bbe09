/*
 * Hosts the login flow, showing one login fragment at a time in the container frame. On start it
 * first tries the fingerprint dialog, then login history, then a shortcut from the last login, and
 * falls back to the main login fragment. It forwards presenter callbacks for verification and
 * login errors to the current fragment when that fragment supports them. Dragging or flinging the
 * top bar downward slides the content out and finishes the page. The static fcvCode, loginFlag and
 * protocolAgreed are shared with the rest of the login code, and onCreate resets the first two.
 */
package com.rallerel.oversea.login.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthDialog;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthManager;
import com.rallerel.oversea.login.fingerprint.FingerprintBindDialog;
import com.rallerel.oversea.login.thirdparty.LoginByGoogle;
import com.rallerel.oversea.login.thirdparty.FacebookLogin;
import com.rallerel.oversea.login.thirdparty.HuaweiLogin;
import com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider;
import com.rallerel.oversea.login.thirdparty.QqLogin;
import com.rallerel.oversea.login.thirdparty.WeiboLoginProvider;
import com.rallerel.oversea.login.thirdparty.TwitterLoginProvider;
import com.rallerel.oversea.login.thirdparty.WeChatLoginProvider;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.rallerel.oversea.login.util.StatusBarTranslucentHelper;
import com.rallerel.oversea.login.verificationcode.ImgoLoginFragmentMailCode;
import com.rallerel.oversea.login.verificationcode.ImgoLoginFragmentPhoneCode;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.report.LoginBasePvLob;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;


import app.device.ScreenUtils;
import app.device.ToastUtil;
import app.login.R;
import contract.LoginContract;

import app.core.AppContext;

import bus.AppEventBus;

import app.login.verify.VerifyRecord;
import app.login.verify.RiskResult;
import bean.ImgoLoginHistory;

import events.CloseLoginPageEvent;

import launcher.InvitationLoginLauncher;


/**
 * 登陆页
 */
@Route(path = "/mglogin/ImgoLoginActivity")
public final class ImgoLoginActivity extends RootActivity implements LoginContract.ImgoLoginHostAct {

    /**
     * 向下快速滑动关闭页面的速度阈值
     */
    public static final int FLING_DISMISS_VELOCITY = 5;
    /**
     * 拖拽关闭页面的距离阈值
     */
    public static final int dragThresholdPx = ScreenUtils.dp2px(AppContext.getContext(), 100f);
    /**
     * This is static and reset to empty in onCreate. reportLoginPv attaches it as fcv to each page
     * view it sends.
     */
    public static String fcvCode = "";
    /**
     * This static flag is reset to false in onCreate. Because it is static, the value set through
     * setLoginFlag is seen by every instance of this page.
     */
    public static boolean loginFlag = false;
    /**
     * Whether the user agreed to the terms and privacy policy on this page: static, shared by the
     * page's parts, which set it and show it in their agreement boxes.
     */
    public static boolean protocolAgreed;
    /**
     * 按下时内容区的 top
     */
    public int contentTopOffset;
    /**
     * Created in onInitializeData and set to null in onDestroy. Callers check for null so that
     * callbacks arriving after destruction return early.
     */
    @Nullable
    public ImgoLoginPresenter presenter;
    /**
     * Bound in onInitializeUI and hidden by showBindFingerprint so that only the binding dialog
     * stays visible. Fragment transactions use the container id directly, not this field.
     */
    @Nullable
    public FrameLayout fragmentContainer;
    /**
     * This overlay is toggled by showLoading. While it is visible, the back key hides it instead
     * of leaving the page. It is set to null in onDestroy.
     */
    @Nullable
    public View loadingView;
    /**
     * This view moves while the top bar is dragged and slides and fades out in
     * hideFragmentAndFinish. Its top at touch-down is stored in contentTopOffset.
     */
    @Nullable
    public View animContent;
    /**
     * Acts as the drag handle. It fades in at startup and receives the touch listener that moves
     * animContent.
     */
    @Nullable
    public View topBar;
    /**
     * Replaced on each showLoginFingerprint. onStop stops fingerprint auth, and onResume restarts
     * it only while this dialog is showing.
     */
    @Nullable
    public FingerprintAuthDialog authDialog;
    /**
     * Replaced on each showBindFingerprint. Dismissing it finishes the page.
     */
    @Nullable
    public FingerprintBindDialog bindDialog;
    /**
     * Created lazily by registerLoginListener. On the first login change it removes itself and
     * finishes the page, and onDestroy removes it if it is still set.
     */
    public SessionManager.LoginStateListener loginListener;
    /**
     * Registered by addLoginObserve in onCreate and removed in onDestroy. It finishes the page on
     * any login state change.
     */
    @Nullable
    private SessionChangeFinisher sessionObserver;

    @Override
    public int obtainLayoutResourceId() {
        // The layout holds containerFrame, loadingFrame, anim_content and top_bar, which
        // replaceFragment and onInitializeUI look up by id.
        return R.layout.activity_imgo_login;
    }

    /**
     * 显示登陆历史记录页
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginHistory(boolean addToStack) {
        // Returning early when the same fragment type is already shown stops repeated calls from
        // stacking duplicate screens or replaying the transition. Every show method below follows
        // the same rule.
        if (getCurrentFragment() instanceof ImgoLoginFragmentHistory) {
            return;
        }
        replaceFragment(new ImgoLoginFragmentHistory(), "ImgoLoginFragmentHistory", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showLoginMobile(boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMobile) {
            return;
        }
        replaceFragment(new ImgoLoginFragmentMobile(), "ImgoLoginFragmentMobile", addToStack);
    }

    @Override
    public void showLoginFragment(boolean addToStack, Bundle bundle) {
        if (getCurrentFragment() instanceof ImgoAreaCodeFragment2) {
            return;
        }
        ImgoAreaCodeFragment2 fragment = new ImgoAreaCodeFragment2();
        // With a null bundle the fragment gets no arguments at all, rather than an empty Bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, "ImgoAreaCodeFragment2", addToStack);
    }

    @Override
    public void showRegisterPage(boolean addToStack, Bundle bundle) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMobileMail) {
            return;
        }
        ImgoLoginFragmentMobileMail fragment = new ImgoLoginFragmentMobileMail();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, "ImgoLoginFragmentMobileMail", addToStack);
    }

    @Override
    public void showLoginPage(boolean addToStack, Bundle bundle) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentVerifyCode) {
            return;
        }
        ImgoLoginFragmentVerifyCode fragment = new ImgoLoginFragmentVerifyCode();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, "ImgoLoginFragmentVerifyCode", addToStack);
    }

    /**
     * 第三方登陆
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginThird(int loginType) {
        // Without a presenter, meaning before onInitializeData or after onDestroy, nothing is
        // reported and no provider is built.
        if (getPresenter() == null) {
            return;
        }
        ThirdPartyLoginProvider thirdPartyLogin = null;
        // Codes 3001 to 3007 each report their own page view and build one provider. Codes 3001,
        // 3002 and 3004 also set the VIP login source, and 3003 sends a click event instead. Code
        // 3008 builds no provider and only calls registerLoginListener, and any other code does
        // nothing.
        switch (loginType) {
            case 3001:
                VipEventHelper.setLoginSource(2);
                reportLoginPv("login_tengxun");
                thirdPartyLogin = new QqLogin();
                break;
            case 3002:
                VipEventHelper.setLoginSource(3);
                reportLoginPv("login_weixin");
                thirdPartyLogin = new WeChatLoginProvider();
                break;
            case 3003:
                EventClickData clickData = new EventClickData("btclick", "4", "");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(clickData);// 华为帐号登录点击按钮
                reportLoginPv("login_huawai");
                thirdPartyLogin = new HuaweiLogin();
                break;
            case 3004:
                VipEventHelper.setLoginSource(4);
                reportLoginPv("login_xinlang");
                thirdPartyLogin = new WeiboLoginProvider();
                break;
            case 3005:
                reportLoginPv("login_facebook");
                thirdPartyLogin = new FacebookLogin();
                break;
            case 3006:
                reportLoginPv("login_twitter");
                thirdPartyLogin = new TwitterLoginProvider();
                break;
            case 3007:
                reportLoginPv("login_google");
                thirdPartyLogin = new LoginByGoogle();
                break;
            case 3008:
                registerLoginListener();
                break;
            default:
                break;
        }

        // Only codes with a provider reach the presenter. For example, 3005 reports
        // login_facebook, sets login type 3005, and requests a login with a FacebookLogin bound to
        // this activity.
        if (thirdPartyLogin != null) {
            thirdPartyLogin.setActivity(this);
            getPresenter().setLoginType(loginType);
            getPresenter().requestLoginThirdParty(thirdPartyLogin);
        }
    }

    /**
     * 显示邮箱登陆
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginMail() {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMail) {
            return;
        }
        // Unlike the other show methods, this one always adds to the back stack, so back returns
        // to the previous fragment with the sideways pop animation.
        replaceFragment(new ImgoLoginFragmentMail(), "ImgoLoginFragmentMail", true);
    }

    /**
     * 显示登陆主界面
     *
     * @param addToStack true 时加入回退栈
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginMain(boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMain) {
            return;
        }
        // checkShowLoginOther calls this as its last fallback, with addToStack false.
        replaceFragment(new ImgoLoginFragmentMain(), "ImgoLoginFragmentMain", addToStack);
    }

    /**
     * 显示登陆网关
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginGateway(boolean addToStack) {

    }

    /**
     * 邮箱验证码
     */
    @WithTryCatchRuntime
    @Override
    public void showMailMsgCodeFragment(boolean addToStack, Bundle bundle) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentMailCode) {
            return;
        }
        ImgoLoginFragmentMailCode fragment = new ImgoLoginFragmentMailCode();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, "ImgoLoginFragmentMailCode", addToStack);
    }

    @WithTryCatchRuntime
    @Override
    public void showPasswordFragment(boolean addToStack) {
        if (getCurrentFragment() instanceof ImgoLoginPasswordFragment) {
            return;
        }
        replaceFragment(new ImgoLoginPasswordFragment(), "ImgoLoginPasswordFragment", addToStack);
    }

    /**
     * 手机验证码
     *
     * @param addToStack 是否加入回退栈
     */
    @WithTryCatchRuntime
    @Override
    public void showPhoneMsgCodeFragment(boolean addToStack, Bundle bundle) {
        if (getCurrentFragment() instanceof ImgoLoginFragmentPhoneCode) {
            return;
        }
        ImgoLoginFragmentPhoneCode fragment = new ImgoLoginFragmentPhoneCode();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, "ImgoLoginFragmentPhoneCode", addToStack);
    }

    /**
     * 手机验证码页
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginMobileMessage(Bundle bundle, boolean addToStack) {

    }

    @Override
    public void showLoading(boolean show) {
        // After onDestroy sets loadingView to null, calls do nothing.
        if (null == loadingView) {
            return;
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // super.finish runs first. The keyboard is hidden only if a focused view still has a
        // window token, and overridePendingTransition(0, 0) makes the page leave without the
        // default window animation.
        super.finish();
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            hideSoftInput();
        }
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // While a fragment is shown and the loading overlay is visible, back only hides the
        // overlay. Otherwise the normal handling pops the fragment back stack or finishes the
        // page.
        if (getCurrentFragment() != null && loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            showLoading(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate, so the window content is kept out of
        // screenshots and non-secure displays from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // 打开登录时清空 fcv
        fcvCode = "";
        ScreenUtils.setFullScreen(this, false);
        StatusBarTranslucentHelper.setTranslucentStatusBar(this);
        int currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_0A0A0A));
        // Android 8.0 上不固定屏幕方向
        if (currentApiVersion != Build.VERSION_CODES.O) {
            //设置屏幕不能横向显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The flag is static, so it is reset on every open to avoid carrying over a value from an
        // earlier login page.
        loginFlag = false;
        // This page view uses a fresh LoginBasePvLob, so unlike reportLoginPv it carries no fcv.
        ReportManager.getInstance().reportPv("login_mgtv", new LoginBasePvLob());
        addLoginObserve();
    }

    @Override
    public void onDestroy() {
        // Both session listeners are removed here so that SessionManager keeps no reference to
        // this destroyed page through them.
        if (loginListener != null) {
            SessionManager.getInstance().removeListener(loginListener);
        }
        if (sessionObserver != null) {
            SessionManager.getInstance().removeListener(sessionObserver);
            sessionObserver = null;
        }
        // Setting the overlay to null makes any later showLoading call a no-op.
        loadingView = null;
        LoginViewUtil.dismissIfShowing(authDialog);
        LoginViewUtil.dismissIfShowing(bindDialog);
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // The close event is posted on every destroy, whatever the cause. Any exception from the
        // bus is swallowed so that super.onDestroy still runs.
        try {
            // 通过总线通知登录页关闭
            CloseLoginPageEvent closeLoginPageEvent = new CloseLoginPageEvent();
            closeLoginPageEvent.name = "MGADEVENT_CLOSE_LOGIN_PAGE";
            AppEventBus.of(CloseLoginPageEvent.class).post(closeLoginPageEvent);
        } catch (Exception e) {
            // ignore
        }
        super.onDestroy();
    }

    @Override
    public void refreshStatusBar() {
        mStatusBarSupport.setStatusBarColor2(this, Color.BLACK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the presenter before super, which dispatches them to fragments. The
        // third-party providers are bound to this activity through setActivity.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        ImgoLoginDataProvider dataProvider = new ImgoLoginDataProvider();
        // The presenter is built before any screen is chosen, because checkShowLoginHistory and
        // the fingerprint callbacks depend on it.
        presenter = new ImgoLoginPresenter(dataProvider, this);

        // 拿到page_from 再跳转
        if (getIntent() != null) {
            // This is 0 when the launching intent has no extra_page_from. The source type is set
            // before presenter.onCreate runs.
            int pageFrom = getIntent().getIntExtra("extra_page_from", 0);
            presenter.setSourceType(pageFrom);
        }
        presenter.onCreate(savedInstanceState);

        // enableDebugLogging is static, so this turns on FragmentManager logging for the whole
        // process, not just this page.
        FragmentManager.enableDebugLogging(true);
        // When the fingerprint dialog is shown, no fragment is placed yet. FingerprintCallback
        // runs checkShowLoginOther on error or cancel.
        if (checkShowLoginFingerprint()) {
            return;
        }

        checkShowLoginOther();

    }

    /**
     * 依次尝试历史记录、网关、快捷入口, 都不满足时显示登陆主界面
     */
    @WithTryCatchRuntime
    private void checkShowLoginOther() {
        // The order matters here. History types 3 and 7 are not matched by checkShowLoginHistory,
        // so they fall through to tryShowLoginShortcut, and checkShowLoginGateway always returns
        // false.
        if (checkShowLoginHistory()) {
            return;
        }

        if (checkShowLoginGateway()) {
            return;
        }

        if (tryShowLoginShortcut()) {
            return;
        }

        showLoginMain(false);
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // finish does not end this method, so the views below are still bound and the listeners
        // set on a page that is already closing.
        if (SessionManager.isLoggedIn()) {
            finish();
        }
        fragmentContainer = findViewById(R.id.containerFrame);
        loadingView = findViewById(R.id.loadingFrame);
        animContent = findViewById(R.id.anim_content);
        topBar = findViewById(R.id.top_bar);
        showTopBarAnim();
        handleTouchListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }

        // Fingerprint scanning is restarted on return with the auth dialog open, because onStop
        // stops it whenever the page leaves the screen.
        if (authDialog != null && authDialog.isShowing()) {
            FingerprintAuthManager.getInstance().startAuth();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auth stops on every stop, whether or not a dialog is showing.
        FingerprintAuthManager.getInstance().stopAuth();
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * 判断唤醒 登陆快捷入口
     */
    public final boolean tryShowLoginShortcut() {
        // With no saved login history there is no shortcut. Type 3 opens the verification code
        // page with the account and the saved area code, type 7 opens it with the account only,
        // and any other type returns false.
        ImgoLoginHistory historyEntry = ImgoLoginDataProvider.loadLoginHistory();
        if (historyEntry == null) {
            return false;
        }
        if (historyEntry.getLoginType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("com.mirevio.oversea.login.phonenum", historyEntry.getAccount());
            ImgoLoginSmsCode sms = new ImgoLoginSmsCode();
            sms.setSmsCode(historyEntry.getSmsCode());
            bundle.putSerializable("com.mirevio.oversea.login.areacode", sms);
            // Not added to the back stack, so the page slides up as the first screen.
            showLoginPage(false, bundle);
            return true;
        } else if (historyEntry.getLoginType() == 7) {
            Bundle bundle = new Bundle();
            bundle.putString("com.mirevio.oversea.login.phonenum", historyEntry.getAccount());
            showLoginPage(false, bundle);
            return true;
        }
        return false;
    }

    @Nullable
    public final ImgoLoginFragmentBase getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns null both when the container is empty and when it holds a fragment that is not
        // an ImgoLoginFragmentBase. Callers treat both cases as having no login fragment.
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentById(R.id.containerFrame);
        if (!(fragment instanceof ImgoLoginFragmentBase)) {
            return null;
        }
        return (ImgoLoginFragmentBase) fragment;
    }

    public boolean getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean bind) {
        // This writes the static field, so the value is visible to every instance of the page.
        loginFlag = bind;
    }

    public final void registerLoginListener() {
        // The listener is created only once, but the same object is added to SessionManager on
        // each call.
        if (loginListener == null) {
            loginListener = new SessionManager.LoginStateListener() {
                @Override
                public void onLoginChanged(@Nullable UserInfo userInfo) {
                    // The listener removes itself and clears the field before finishing, so
                    // onDestroy does not try to remove it again.
                    SessionManager.getInstance().removeListener(ImgoLoginActivity.this.loginListener);
                    ImgoLoginActivity.this.loginListener = null;
                    ImgoLoginActivity.this.finish();
                }
            };
        }

        SessionManager.getInstance().addListener(loginListener);
        // The listener is added before the launch, so a login completed in the launched flow is
        // caught.
        InvitationLoginLauncher.launch(this);
    }

    @Override
    @Nullable
    public ImgoLoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onExceptionInfo(@NonNull RiskResult loginExceptionInfo) {
        // Errors are ignored while the page is finishing, so a closing page shows no toast or
        // dialog.
        if (isFinishing()) {
            return;
        }

        int errCode = loginExceptionInfo.getCode();

        // For 623/624 there is no toast. The dialog appears only when the payload is an
        // VerifyRecord.
        if (623 == errCode || 624 == errCode) {
            Object obj = loginExceptionInfo.getData();
            if (obj != null && obj instanceof VerifyRecord) {
                onLoginException((VerifyRecord) obj);
            }
        } else {
            String message = loginExceptionInfo.getMessage();
            // The server message is used when present, and only an empty one is replaced by a
            // local string. For example, code -99993 with no message shows the network error
            // string, and code 500 with no message shows the unknown error string.
            if (TextUtils.isEmpty(message)) {
                switch (errCode) {
                    case -99993:
                        message = getString(R.string.imgo_login_toast_error_network_error);
                        break;
                    case -99992:
                        message = getString(R.string.imgo_login_toast_error_param_invalid);
                        break;
                    case 52001:
                        message = getString(R.string.imgo_login_toast_error_check_code_pic);
                        break;
                    default:
                        message = getString(R.string.imgo_login_toast_error_unknown);
                        break;
                }
            }
            ToastUtil.showText(message);
        }

        // Every error, including 623 and 624, is then forwarded to the current fragment. If the
        // container holds no login fragment, the page finishes instead.
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (null == fragment) {
            finish();
            return;
        }

        fragment.onExceptionInfo(loginExceptionInfo);
    }

    public final boolean isAgreementAccepted() {
        // The flag is static, so agreement given on any instance of this page counts here.
        return protocolAgreed;
    }

    /**
     * 显示指纹登陆弹框
     */
    @WithTryCatchRuntime
    @Override
    public void showLoginFingerprint() {
        // These are the same checks as in checkShowLoginFingerprint, so direct calls also skip
        // devices without fingerprint support or without a valid token.
        if (!FingerprintAuthManager.getInstance().isSupportFingerprint()) {
            return;
        }
        if (!FingerprintAuthManager.getInstance().hasValidToken()) {
            return;
        }

        // Any earlier auth dialog is dismissed before the field is replaced, so at most one dialog
        // is tracked.
        LoginViewUtil.dismissIfShowing(authDialog);

        authDialog = new FingerprintAuthDialog(this);
        authDialog.setListener(new FingerprintCallback(this));
        authDialog.show();
    }

    /**
     * 显示绑定指纹弹框
     */
    @WithTryCatchRuntime
    @Override
    public void showBindFingerprint() {
        // Skipped unless FingerprintAuthManager.fingerprintEnabled is set. The form is hidden so only the
        // dialog is visible, and its dismissal finishes the page.
        if (!FingerprintAuthManager.fingerprintEnabled) {
            return;
        }
        LoginViewUtil.setVisibilityIfChanged(fragmentContainer, View.GONE);
        LoginViewUtil.dismissIfShowing(bindDialog);
        bindDialog = new FingerprintBindDialog(this);
        bindDialog.setOnDismissListener(new BindDialogDismissListener(this));
        bindDialog.show();
    }

    @Override
    public void needVerify(VerifyData verifyData) {
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        // Verification callbacks reach the fragment only when it implements LoginVerifyView.
        // Otherwise they are dropped silently, as in the three methods below.
        if (!(fragment instanceof LoginContract.LoginVerifyView)) {
            return;
        }

        ((LoginContract.LoginVerifyView) fragment).needVerify(verifyData);
    }

    @Override
    public void onVerifyPassed() {
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (!(fragment instanceof LoginContract.LoginVerifyView)) {
            return;
        }

        // The toast is shown before the fragment handles the passed verification.
        ToastUtil.showTextRes(R.string.imgo_login_toast_check_voice_send);
        ((LoginContract.LoginVerifyView) fragment).onVerifyPassed();
    }

    @Override
    public void onVerifyCancelled() {
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (!(fragment instanceof LoginContract.LoginVerifyView)) {
            return;
        }

        ToastUtil.showTextRes(R.string.imgo_login_toast_check_msg_send);
        ((LoginContract.LoginVerifyView) fragment).onVerifyCancelled();
    }

    @Override
    public void onVerifyResult(VerifyResult verifyResult) {
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (!(fragment instanceof LoginContract.LoginVerifyView)) {
            return;
        }

        ((LoginContract.LoginVerifyView) fragment).onVerifyResult(verifyResult);
    }

    /**
     * 风控校验
     */
    @Override
    public void showRiskControlVerify(@NonNull ImgoLoginRiskControlVerifyInfo info) {
        ImgoLoginFragmentBase fragment = getCurrentFragment();
        if (!(fragment instanceof LoginContract.LoginVerifyView)) {
            return;
        }

        ((LoginContract.LoginVerifyView) fragment).showRiskControlVerify(info);
    }

    public final void reportLoginPv(String pv) {
        // Empty names are not reported. Each report carries the current fcvCode.
        if (TextUtils.isEmpty(pv)) {
            return;
        }
        LoginBasePvLob loginBasePvLob = new LoginBasePvLob();
        loginBasePvLob.fcv = fcvCode;
        ReportManager.getInstance().reportPv(pv, loginBasePvLob);
    }

    public void hideSoftInput() {
        // Uses the focused view's window token and skips the call when nothing has focus.
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 尝试显示指纹登录入口
     */
    @WithTryCatchRuntime
    public boolean checkShowLoginFingerprint() {
        // Returning true means the auth dialog is now showing, so startup must not place a
        // fragment yet.
        if (FingerprintAuthManager.getInstance().isSupportFingerprint() && FingerprintAuthManager.getInstance().hasValidToken()) {
            showLoginFingerprint();
            return true;
        }
        return false;
    }

    /**
     * 尝试显示登陆历史页
     */
    @WithTryCatchRuntime
    public boolean checkShowLoginHistory() {
        // Needs a presenter as well as a saved history. A null result from the second load still
        // returns false.
        if (presenter != null && ImgoLoginDataProvider.loadLoginHistory() != null) {
            ImgoLoginHistory history = ImgoLoginDataProvider.loadLoginHistory();
            if (history == null) {
                return false;
            }

            int loginFrom = history.getLoginType();
            // Types 1, 2 and 3001 to 3007 open the history page, and all other types return false
            // for the next check. For example, a last login of type 3007, the code showLoginThird
            // uses for LoginByGoogle, opens the history page, while type 7 moves on to the
            // shortcut.
            switch (loginFrom) {
                case 1:
                case 2:
                case 3001:
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                case 3006:
                case 3007:
                    showLoginHistory(false);
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @WithTryCatchRuntime
    private boolean checkShowLoginGateway() {
        // This is fixed at false, so checkShowLoginOther always moves on to tryShowLoginShortcut.
        return false;
    }

    /**
     * 顶部栏淡入动画
     */
    @WithTryCatchRuntime
    private void showTopBarAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 拖拽顶部栏移动内容区, 超过阈值时关闭页面, 否则回弹
     */
    @WithTryCatchRuntime
    private void handleTouchListener() {
        // Without a top bar, the page cannot be closed by dragging or flinging.
        if (topBar == null) {
            return;
        }
        // The detector sees each event first. Its onTouchEvent returns true only when onFling has
        // already closed the page or snapped it back, and in that case the manual drag handling
        // below is skipped.
        GestureDetector gestureDetector = new GestureDetector(this, new FlingDismissListener(this));
        topBar.setOnTouchListener(new View.OnTouchListener() {

            // 手指按下时的Y坐标
            float touchStartY;

            @WithTryCatchRuntime
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true with no content view still claims the gesture, so nothing under
                // the bar reacts to it.
                if (animContent == null) {
                    return true;
                }
                boolean isTouchConsumed = gestureDetector.onTouchEvent(event);
                if (isTouchConsumed) {
                    return true;
                }
                int action = event.getAction();
                float currentY = event.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 手指按下时记录必要数据,纵坐标
                        contentTopOffset = animContent.getTop();
                        touchStartY = currentY;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // 记录移动后的纵坐标，并计算偏移量
                        float moveY = currentY - touchStartY;
                        // Upward movement is clamped to 0, so the content only moves down. For
                        // example, with touch-down at y 400, moving to 350 gives 0, and moving to
                        // 520 gives 120 px.
                        if (moveY < 0) {
                            moveY = 0;
                        }
                        // 平移内容区
                        animContent.setTranslationY(moveY);
                        // 返回true，表示已经完成触摸事件，不再处理
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel, the total downward travel is compared with
                        // dragThresholdPx, which is 100 dp. At density 3 that is 300 px, so a 350
                        // px drag slides the page out and finishes it, while a 250 px drag springs
                        // back.
                        moveY = currentY - touchStartY;
                        if (moveY > dragThresholdPx) {
                            hideFragmentAndFinish();
                        } else {
                            returnToOriginPlace();
                        }
                        return true;
                    default:
                        break;
                }

                // Only other actions, such as an extra pointer, reach this line. They are passed
                // to the detector and its result is returned.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 显示登陆异常弹框
     */
    @WithTryCatchRuntime
    private void onLoginException(@NonNull final VerifyRecord entity) {
        // 只处理 623、624 两种异常
        int err = entity.getType();
        int title;
        // The title comes from the record's own type, not from the result code checked in
        // onExceptionInfo, so a record whose type is neither 623 nor 624 shows nothing.
        if (623 == err) {
            title = R.string.me_login_exception_dlg_title_overflow;
        } else if (624 == err) {
            title = R.string.me_login_exception_dlg_title_location;
        } else {
            return;
        }

        // This is checked after choosing the title, so no dialog is built for a page that is
        // closing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CommonDialog confirmDialog = new CommonDialog(this);
        // The content shows getButtonText. The right button uses the verify label when the record
        // has a description and the bind label when the description is empty.
        confirmDialog.setTitleRes(title)
                .setContent(entity.getButtonText())
                .setLeftTextRes(R.string.me_login_exception_dlg_btn_cancel)
                .setRightTextRes(TextUtils.isEmpty(entity.getDesc()) ? R.string.me_login_exception_dlg_btn_bind : R.string.me_login_exception_dlg_btn_verify)
                .setButtonListener(new AbnormalLoginDialogListener(this, confirmDialog, entity, confirmDialog))
                .setOnDismissListener(new ExceptionDialogDismissListener(this));
        confirmDialog.showIfActivityAlive();
    }

    /**
     * 替换内容区 Fragment
     */
    @WithTryCatchRuntime
    private void replaceFragment(@NonNull ImgoLoginFragmentBase fragment, @NonNull String tag, boolean addToBackStack) {
        // No transaction is started on a page that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // 加入回退栈时左右切换, 否则上下滑动
        if (addToBackStack) {
            // The four animations are the forward enter and exit, followed by the pop enter and
            // pop exit that run when back undoes the step.
            beginTransaction.setCustomAnimations(
                    R.anim.anim_login_right_enter,
                    R.anim.anim_login_left_out,
                    R.anim.anim_login_left_enter,
                    R.anim.anim_login_right_out);
        } else {
            // The two-argument form sets no pop animations. These transactions are never added to
            // the back stack, so they are never popped.
            beginTransaction.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down);
        }
        // The tag is also used as the back-stack entry name when the transaction is added.
        beginTransaction.replace(R.id.containerFrame, fragment, tag);
        if (addToBackStack) {
            beginTransaction.addToBackStack(tag);
        }
        // Committing is allowed even after the state is saved, but a change made then is not kept
        // in the saved state.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 内容区回弹到原位置
     */
    @WithTryCatchRuntime
    private void returnToOriginPlace() {
        if (animContent == null) {
            return;
        }
        // The target is contentTopOffset minus the current top, which is 0 when the top has not
        // moved since touch-down. For example, after an 80 px drag the translation animates from
        // 80 to 0 over 250 ms.
        int animateOffset = contentTopOffset - animContent.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(animContent, "translationY", animateOffset);
        animator.setDuration(250);
        animator.start();
    }

    /**
     * 内容区下滑淡出后关闭页面
     */
    @WithTryCatchRuntime
    public void hideFragmentAndFinish() {
        // Without a content view, the page finishes at once with no animation.
        if (animContent == null) {
            finish();
            return;
        }
        // The content moves down far enough to put its top at the bottom of the screen. For
        // example, with a screen of 2400 px and a top of 200 px, it moves 2200 px while fading out
        // over 200 ms, and then FinishOnAnimationEnd finishes the page.
        int descendPx = ScreenUtils.getScreenHeight(this) - animContent.getTop();
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(animContent, "translationY", descendPx);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animContent, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new FinishOnAnimationEnd(this));
        set.setDuration(200);
        set.playTogether(yAnimator, alphaAnimator);
        set.start();
    }

    /**
     * session 变化后关闭登陆页
     */
    @WithTryCatchRuntime
    private void addLoginObserve() {
        // onCreate calls this once per instance, and onDestroy removes this same observer.
        sessionObserver = new SessionChangeFinisher(this);
        SessionManager.getInstance().addListener(sessionObserver);
    }

    /**
     * 向下快速滑动时关闭页面, 否则回弹
     */
    public static class FlingDismissListener extends GestureDetector.SimpleOnGestureListener {

        private final ImgoLoginActivity activity;

        public FlingDismissListener(ImgoLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX,
                               float velocityY) {
            // velocityY is measured in pixels per second and is positive for a downward fling.
            // Anything above 5 closes the page, so nearly any downward fling closes it, while an
            // upward fling springs back.
            if (velocityY > FLING_DISMISS_VELOCITY) {
                // 执行关闭动画.
                activity.hideFragmentAndFinish();
            } else {
                activity.returnToOriginPlace();
            }
            // Returning true makes the detector's onTouchEvent return true, so the touch listener
            // skips its own release handling.
            return true;
        }
    }

    /**
     * 指纹登陆弹框回调
     */
    public static class FingerprintCallback implements FingerprintAuthDialog.AuthDialogListener {

        private final ImgoLoginActivity activity;

        public FingerprintCallback(ImgoLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuthError() {
            // Error and cancel both continue startup with the chain that does not use fingerprint,
            // which places the first fragment.
            activity.checkShowLoginOther();
        }

        @Override
        public void onAuthSuccess() {
            if (activity.getPresenter() != null) {
                // Success asks the presenter for a fingerprint login. Nothing happens if the
                // presenter has already been released.
                activity.getPresenter().requestTouchLogin();
            }
        }

        @Override
        public void onCancel() {
            activity.checkShowLoginOther();
        }
    }
}
