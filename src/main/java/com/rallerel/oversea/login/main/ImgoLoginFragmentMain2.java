/*
 * Drives the first login step, where one field takes either a phone number or an email address and
 * the continue button is selected only while that field is non-empty. Continue first checks
 * protocol agreement and then classifies the text in submitLogin. A phone number opens the
 * SMS-code screen. An email is checked through the activity-scoped LoginViewModel, whose answer
 * comes back through accountExistsLiveData to onLoginStateChanged. That method opens either the
 * password page or a web registration page, and in the registration case also registers a session
 * listener that finishes the activity on the next login change. The static
 * ImgoLoginActivity.agreeProtocol carries agreement across screens, and a posted layout pass
 * collapses or expands the header depending on how high the bottom sheet sits.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.core.AppContext;
import contract.LoginContract;
import guard.LoginGuard;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.compat.LoginType;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.ImgoLoginEmailPhoneLayout;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.login.widget.LoginButton;
import com.rallerel.oversea.login.widget.LoginPartnerLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.report.LoginBasePvLob;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import config.UrlConfig;

import sessionapi.OnSessionChangedListener;

import login.AppResources;

import route.Router;

public class ImgoLoginFragmentMain2 extends ImgoLoginFragmentBase {

    public static final String TAG = "ImgoLoginFragmentMain2";

    /**
     * Scoped to the host activity, so every fragment of that activity gets this same instance;
     * initObserve dereferences it, so it must be assigned first.
     */
    public LoginViewModel loginViewModel;/*ViewModel*/

    /**
     * Last area code delivered by smsCodeLiveData; it stays null until the first update, and
     * onInitializeUI then falls back to the default area code.
     */
    public ImgoLoginSmsCode smsCode;

    public ImgoLoginEmailPhoneLayout emailPhoneLayout;

    public ImgoLoginProtocolLayout protocolLayout;

    public LoginButton loginButton;

    public LoginPartnerLayout partnerLayout;

    public TextView passwordLoginText;

    /**
     * Current text of the account field, updated on every edit; it survives view recreation and is
     * read by submitLogin and onLoginStateChanged.
     */
    public String accountText;

    /**
     * Set only while a registration page is open for an unknown email; it is cleared either by the
     * listener itself when it fires or in onDestroy.
     */
    public OnSessionChangedListener loginListener;

    public ImgoLoginFragmentMain2() {
        super();
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_imgo_login_main2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        }
        // Must follow the ViewModel lookup; observing with the fragment as owner ties both
        // subscriptions to the fragment's lifecycle rather than the view's.
        initObserve();
        // Reset only here, once per fragment instance, so a recreated view gets back the text
        // typed before.
        accountText = "";
    }

    @Override
    public void onDestroy() {
        if (loginListener != null) {
            SessionManager.getInstance().removeListener(loginListener);
            loginListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);

        View content_layout = view.findViewById(AppResources.IdRes2.content_layout);
        // Top padding equal to the status bar height keeps the content from drawing under it.
        content_layout.setPadding(0,ScreenUtil.getStatusBarHeight(getActivity()),0,0);

        setupBottomSheetHeight(view);

        emailPhoneLayout = view.findViewById(AppResources.IdRes2.accountLayout);
        // A local copy, so the default area code is shown without overwriting the field; a later
        // LiveData update still replaces it.
        ImgoLoginSmsCode smsCode = this.smsCode;
        if (smsCode == null) {
            smsCode = LoginViewModel.createDefaultAreaCode();
        }
        emailPhoneLayout.updateSmsCodeText(smsCode);
        emailPhoneLayout.setContentText(accountText);

        loginButton = view.findViewById(AppResources.IdRes2.btn_continue);

        passwordLoginText = view.findViewById(AppResources.IdRes2.password_login);
        SpannableStringBuilder passwordLoginStr = new SpannableStringBuilder(getText(AppResources.LoginStringRes.login_mode_mobile_passport));
        passwordLoginStr.setSpan(new UnderlineSpan(), 0, passwordLoginStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordLoginText.setText(passwordLoginStr);

        protocolLayout = view.findViewById(AppResources.IdRes2.protocol_content);
        protocolLayout.setAgree(ImgoLoginActivity.agreeProtocol);

        partnerLayout = view.findViewById(AppResources.IdRes2.loginModeLayout);
        partnerLayout.setDataList(ImgoLoginDataProvider.buildLoginChannelList());
        partnerLayout.initView();

        if (!TextUtils.isEmpty(accountText)) {
            emailPhoneLayout.setContentText(accountText);

            // Inside this branch accountText is non-empty, so disable evaluates false and restored
            // text selects the button again.
            boolean disable = (emailPhoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accountText));
            loginButton.setSelected(!disable);
        }

        // Runs last because it dereferences every view found above.
        setListener();
    }

    private void initObserve() {
        loginViewModel.smsCodeLiveData.observe(this, this::onSmsCodeUpdated);
        loginViewModel.accountExistsLiveData.observe(this, this::onLoginStateChanged);
    }

    private void setListener() {
        emailPhoneLayout.setOnPickAreaCodeListener(this::showAreaCodePicker);
        emailPhoneLayout.setOnContentTextChangedListener(this::onContentTextChanged);
        passwordLoginText.setOnClickListener(this::onPasswordLoginClicked);
        loginButton.setOnClickListener(this::onContinueButtonClick);
        partnerLayout.setOnItemClickListener(this::onPartnerItemClicked);
    }

    public final void setupBottomSheetHeight(View view) {
        ConstraintLayout bottom = view.findViewById(AppResources.IdRes2.content_main_bottom);
        // Height is the larger of 66% of the screen and 450dp; e.g. a 2000 px screen gives 1320
        // px, while 450dp at density 3 is 1350 px, so 1350 px is used.
        int maxHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * HEIGHT_RATIO);
        int minHeight = ScreenUtil.toPixelsFromDp(getActivity(), MIN_HEIGHT_DP);
        maxHeight = Math.max(maxHeight, minHeight);
        ConstraintLayout.LayoutParams cl_lp = (ConstraintLayout.LayoutParams) bottom.getLayoutParams();
        cl_lp.height = maxHeight;
        bottom.setLayoutParams(cl_lp);

        // Deferred with post so that getTop in onLayoutMeasured reads the position after layout
        // rather than 0.
        bottom.post(()->onLayoutMeasured(bottom, view));
    }

    public final void onLayoutMeasured(ConstraintLayout measuredView, View bottomSheet) {
        int top = measuredView.getTop();
        // Example: at density 2 the threshold is 380 px, so a bottom area whose top is at 300 px
        // collapses the header.
        final int compareCriticalValue = ScreenUtil.toPixelsFromDp(getActivity(), TITLE_THRESHOLD_DP);
        updateTitleBar(top < compareCriticalValue, bottomSheet);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Re-reads the static flag so that agreement given through onAgreeAndContinue or
        // onAgreeThirdLogin while this page was hidden shows up on the checkbox.
        if (visible && protocolLayout != null) {
            protocolLayout.setAgree(ImgoLoginActivity.agreeProtocol);
        }
    }

    /**
     * Collapsed hides the mascot, both titles, the divider and the description and puts the main
     * title text into the title bar; expanded shows the header views and hides the title bar text.
     */
    public final void updateTitleBar(boolean collapsed, View view)  {
        if (getActivity() == null) return;
        CustomizeTitleBar titleBar = view.findViewById(AppResources.IdRes2.titleBar);
        titleBar.setVisibility(View.VISIBLE);

        ImageView mascot = view.findViewById(AppResources.IdRes2.mascot);
        TextView left_title = view.findViewById(AppResources.IdRes2.text_title_left);
        TextView right_title = view.findViewById(AppResources.IdRes2.text_title_right);
        View line = view.findViewById(AppResources.IdRes2.dividerVertical);
        TextView desc = view.findViewById(AppResources.IdRes2.desc);

        if (collapsed) {
            mascot.setVisibility(View.GONE);
            left_title.setVisibility(View.GONE);
            right_title.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);

            titleBar.titleText.setText(getActivity().getString(AppResources.LoginStringRes.string_login_main_title));
            int color_id = AppResources.ColorIds.color_FFFFFF_90;
            int color = getActivity().getResources().getColor(color_id);
            titleBar.titleText.setTextColor(color);
        } else {
            mascot.setVisibility(View.VISIBLE);
            left_title.setVisibility(View.VISIBLE);
            right_title.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);

            titleBar.titleText.setVisibility(View.GONE);
        }
        titleBar.setBackgroundResource(AppResources.ColorIds.transparent);
        // The icon is hidden by default; the back-stack check below decides its final state.
        titleBar.setLeftIconVisible(View.GONE);

        titleBar.setOnComponentClickListener(this::onTitleBarComponentClick);

        if (getActivity() != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // A non-empty back stack means this page was pushed over another, so the back icon is
            // shown; with no FragmentManager it stays hidden.
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() != 0) {
                titleBar.setLeftIconVisible(View.VISIBLE);
            } else {
                titleBar.setLeftIconVisible(View.GONE);
            }
        }
    }

    public final void onTitleBarComponentClick(View component, byte position) {
        onComponentClick(component,position);
    }

    /**
     * Also stores the text for submitLogin. Example: an empty string with the field visible gives
     * disable true, so the button is deselected and onContinueClicked ignores taps.
     */
    public final void onContentTextChanged(String text) {
        if (loginButton == null || emailPhoneLayout == null) return;

        boolean disable = (emailPhoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(text));
        this.accountText = text;
        loginButton.setSelected(!disable);
    }

    /**
     * Called by the area-code dialog so the field's arrow returns to its closed state.
     */
    public final void onAreaCodeArrowReset() {
        if (emailPhoneLayout != null) {
            emailPhoneLayout.markAreaCodeArrowFlag(false);
        }
    }

    public final void showAreaCodePicker() {
        ImgoLoginAreaCodeFragment.showAreaCodeDialog(getChildFragmentManager(), this::onAreaCodeArrowReset);
    }

    /**
     * Dispatches by code: 1 mail, 2 mobile, 3 SMS code with params, 4 gateway, 5 password with
     * params. Other codes go to thirdLogin only if LoginType recognises them. Without a network a
     * toast is shown; a missing presenter or host makes the call do nothing.
     */
    @WithTryCatchRuntime
    private void onLoginItemClicked(int type, Bundle params) {
       if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomToast(getActivity().getString(AppResources.LoginStringRes.network_unavailable));
            return;
        }

        if (getPresenter() == null) return;
        final LoginContract.ImgoLoginHostAct host = getLoginHost();
        if (host == null) return;
        switch (type) {
            case 1:
                host.showLoginMail();
                break;
            case 2:
                host.showLoginMobile(true);
                break;
            case 3:
                host.showLoginMobileMessage(params, true);
                break;
            case 4:
                host.showLoginGateway(true);
                break;
            case 5:
                host.showLoginPassword(true, params);
                break;
            default:
                if (LoginType.isKnownLoginType(type)) {
                    thirdLogin(type, host);
                }
                break;
        }
    }

    public final void onContinueButtonClick(View view) {
        onContinueClicked();
    }

    public final void onPasswordLoginClicked(View view) {
        reportPasswordLoginClick();
        onLoginItemClicked(5, null);
    }

    /**
     * The partner list passes its own type code, which falls into the default branch unless it is
     * one of 1 to 5.
     */
    public final void onPartnerItemClicked(int type) {
        onLoginItemClicked(type, null);
    }

    /**
     * An unselected button means an empty field, so nothing happens. A null protocol layout counts
     * as agreed; otherwise LoginGuard.checkLogin receives onAgreeAndContinue as its callback.
     */
    public final void onContinueClicked() {
        if (loginButton == null || emailPhoneLayout == null) return;
        if (!loginButton.isSelected()) return;

        boolean isAgree = protocolLayout == null || protocolLayout.isAgreementEnabled();
        if (!isAgree) {
            LoginGuard.checkLogin(getActivity(), this::onAgreeAndContinue);
        } else {
            submitLogin();
        }
    }

    /**
     * Sets the static flag and the checkbox before re-entering onContinueClicked, so that the
     * repeated agreement check sees the agreement and reaches submitLogin.
     */
    public final void onAgreeAndContinue() {
        ImgoLoginActivity.agreeProtocol = true;
        protocolLayout.setAgree(true);
        onContinueClicked();
    }

    /**
     * Phone is tested before email, and each branch sends its own login_intel type (1 phone, 2
     * email, 3 neither). Only the phone branch navigates right away; the email branch waits for
     * accountExistsLiveData.
     */
    public final void submitLogin() {
        // 1. 手机号码检测
        if (ImgoLoginEmailPhoneLayout.isPhoneNum(accountText)) {
            reportPhoneLoginIntel();
            // The area code is read from the layout at submit time, not from this.smsCode.
            ImgoLoginSmsCode smsCode = emailPhoneLayout.getAreaCode();
            Bundle params = new Bundle();
            params.putBoolean("com.mirevio.oversea.login.autoSendSms", true);
            params.putSerializable("com.mirevio.oversea.login.areacode", smsCode);
            params.putString("com.mirevio.oversea.login.phonenum", accountText);
            // Code 3 opens the SMS-code screen with auto-send set, so a code is requested for this
            // number and area code.
            onLoginItemClicked(3, params);
        } else if (ImgoLoginEmailPhoneLayout.isEmail(accountText)) {
            // 2. 邮箱检测
            reportEmailLoginIntel();
            // 邮箱登录
            loginViewModel.checkAccount(accountText);
        } else {
            // 3. 都不是 ? 弹出提示
            reportLoginError();
            ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.string_login_main2_login_email_phone_error);
        }
    }

    /**
     * An update that arrives while there is no view is neither shown nor stored in the field.
     */
    public final void onSmsCodeUpdated(ImgoLoginSmsCode smsCode) {
        if (emailPhoneLayout != null) {
            emailPhoneLayout.updateSmsCodeText(smsCode);
            this.smsCode = smsCode;
        }
    }

    public final void onLoginStateChanged(Boolean accountExists) {
        // True opens the password page (code 5) with redirect "email_page" and the typed account;
        // false sends the user to email registration.
        if (accountExists) {
            Bundle params = new Bundle();
            params.putString("com.mirevio.oversea.login.redirect.page", "email_page");
            params.putString("com.mirevio.oversea.login.account", accountText);
            onLoginItemClicked(5, params);
        } else {
            // Created and registered once; released when it fires or when the fragment is destroyed.
            if (loginListener == null) {
                // Registered at most once even if the account check fails repeatedly; the listener
                // holds this fragment until it is removed.
                loginListener = new LoginChangeListener(this);
                SessionManager.getInstance().addListener(loginListener);//注册登录态监听
            }

            // Navigation starts from the application context rather than the activity.
            new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", UrlConfig.getEmailRegisterUrl())
                .build()
                .navigateFrom(AppContext.getContext());
        }
    }

    /**
     * The same agreement gate as continue; after agreement, onAgreeThirdLogin calls back in with
     * the same type and host.
     */
    public final void thirdLogin(int type, @NonNull LoginContract.ImgoLoginHostAct host) {
        boolean isAgree = protocolLayout == null || protocolLayout.isAgreementEnabled();
        if (!isAgree) {
            LoginGuard.checkLogin(getActivity(), () -> onAgreeThirdLogin(type, host));
        } else {
            host.showLoginThird(type);
        }
    }

    public final void onAgreeThirdLogin(int type, LoginContract.ImgoLoginHostAct host) {
        ImgoLoginActivity.agreeProtocol = true;
        protocolLayout.setAgree(true);
        thirdLogin(type, host);
    }

    /**
     * Sends a "login_intel" click with action "1" and parameter "type=<type>".
     */
    public final void reportLoginIntel(String type) {
        String param = "type=" + type;
        EventClickData clickData = new EventClickData("login_intel", "1", param);
        ClickEventReporter2 clickEventReporter = ClickEventReporter2.getInstance(AppContext.getContext());
        clickEventReporter.sendClick(clickData);
    }

    public final void reportPhoneLoginIntel() {
        reportLoginIntel("1");
    }

    public final void reportEmailLoginIntel() {
        reportLoginIntel("2");
    }

    public final void reportLoginError() {
        reportLoginIntel("3");
    }

    /**
     * Same event name as reportLoginIntel but with action "2" and an empty parameter.
     */
    public final void reportPasswordLoginClick() {
        String param = "";
        EventClickData clickData = new EventClickData("login_intel", "2", param);
        ClickEventReporter2 clickEventReporter = ClickEventReporter2.getInstance(AppContext.getContext());
        clickEventReporter.sendClick(clickData);
    }

    @Override
    public void reportPageView() {
        ReportManager.getInstance().reportPv("login_intelmgtv", new LoginBasePvLob());
    }

    /**
     * A static nested class, so it keeps only the explicit fragment reference. On any login
     * change, including a null UserInfo, it unregisters itself through fragment.loginListener and
     * finishes the host activity if one is attached.
     */
    public static class LoginChangeListener extends SessionManager.LoginStateListener {
        private final ImgoLoginFragmentMain2 fragment;

        public LoginChangeListener(ImgoLoginFragmentMain2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoginChanged(@Nullable UserInfo loginUserInfo) {
            SessionManager.getInstance().removeListener(fragment.loginListener);// 注销登录监听
            fragment.loginListener = null;
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }

    /**
     * MIN_HEIGHT_DP is the lower bound of the bottom area, HEIGHT_RATIO its share of screen
     * height, and TITLE_THRESHOLD_DP the top offset below which the header collapses.
     */
    public static final int MIN_HEIGHT_DP = 450;
    public static final int TITLE_THRESHOLD_DP  = 190;
    public static final float HEIGHT_RATIO = 0.66f;
}
