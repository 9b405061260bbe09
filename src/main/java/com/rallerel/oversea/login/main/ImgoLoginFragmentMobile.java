/*
 * Handles login with a mobile number and password. The login button is selected only while both
 * visible fields are non-empty. A click checks protocol agreement, using ProtocolAgreeDialog when
 * needed, then builds a LoginRequest for the presenter's requestMobileLogin and sends a report.
 * Area-code updates come from the activity-scoped LoginViewModel's smsCodeLiveData, agreement is
 * kept in the static ImgoLoginActivity.protocolAgreed, and views are released in onDestroyView so
 * later callbacks hit their null checks.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.core.AppContext;
import app.login.verify.RiskResult;
import contract.LoginContract;
import dialog.ProtocolAgreeDialog;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.ImgoLoginAccountLayout;
import com.rallerel.oversea.login.widget.ImgoLoginPasswordLayout;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.login.widget.LoginButton;
import com.rallerel.oversea.report.EventReporter;
import com.rallerel.oversea.report.LoginBasePvLob;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import req.LoginRequest;

import config.UrlConfig;

import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;

import login.AppResources;

import route.Router;

public final class ImgoLoginFragmentMobile extends ImgoLoginFragmentBase implements LoginContract.LoginErrorView, View.OnClickListener {

    public static final String TAG = "ImgoLoginFragmentMobile";
    public LoginViewModel loginViewModel;/*ViewModel*/
    public ImgoLoginAccountLayout accountLayout;
    public ImgoLoginPasswordLayout passwordLayout;
    public View forgetPwdView;
    public LoginButton loginButton;
    public ImgoLoginProtocolLayout protocolLayout;
    /**
     * Created in onInitializeData only when an activity is attached; stays null otherwise, so the
     * login click checks it before reporting.
     */
    public EventReporter reporter;

    public ImgoLoginFragmentMobile() {
        super();
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_imgo_login_mobile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        }
        initObserve();
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getActivity() == null) return;
        reporter = EventReporter.create(getActivity());
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // If the presenter or data provider is missing, setup stops here and the view fields stay
        // null; every handler below checks for that.
        final ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) return;

        // Marks the presenter with login type 2 before any view is wired.
        presenter.setLoginType(2);
        if (getDataProvider() == null) return;
        accountLayout = view.findViewById(AppResources.IdRes2.accountLayout);
        accountLayout.setMobileMode(true);
        accountLayout.setOnPickAreaCodeListener(this::showAreaCodePickerMobile);

        passwordLayout = view.findViewById(AppResources.IdRes2.passwordLayout);
        forgetPwdView = view.findViewById(AppResources.IdRes2.tvForgetPwd);
        forgetPwdView.setOnClickListener(this);
        loginButton = view.findViewById(AppResources.IdRes2.btnLogin);
        loginButton.setOnClickListener(this);
        // One listener serves both fields; it ignores the string passed to it and re-reads both
        // fields, so an edit in either one updates the button.
        OnContentTextChangedListener listener = this::updateLoginButtonState;
        accountLayout.setOnContentTextChangedListener(listener);
        passwordLayout.setOnContentTextChangedListener(listener);


        protocolLayout = view.findViewById(AppResources.IdRes2.protocol_content);
        protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);

        TextView registerView = view.findViewById(AppResources.IdRes2.register);
        registerView.setOnClickListener(ImgoLoginFragmentMobile::openRegisterPage);

        // Starts from the default area code; smsCodeLiveData updates replace it later.
        accountLayout.updateSmsCodeText(LoginViewModel.createDefaultAreaCode());
    }

    public final void initObserve() {
        loginViewModel.smsCodeLiveData.observe(this, this::onSmsCodeUpdated);
    }

    /**
     * Example: account "123" and an empty visible password give passwordEmpty true, so the button
     * is deselected; a hidden field never blocks.
     */
    public final void updateLoginButtonState(String string) {
        if (loginButton != null && accountLayout != null && passwordLayout != null) {
            boolean emptyError = accountLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accountLayout.getContentText());
            boolean passwordEmpty = passwordLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(passwordLayout.getContentText());
            loginButton.setSelected(!emptyError && !passwordEmpty);
        }

    }

    private void resetAreaCode() {
        if (accountLayout != null) {
            accountLayout.updateArrow(false, false);
        }
    }

    public final void showAreaCodePickerMobile() {
        ImgoLoginAreaCodeFragment.showAreaCodeDialog(getChildFragmentManager(), this::resetAreaCode);
    }

    public final void onSmsCodeUpdated(ImgoLoginSmsCode smsCode) {
        if (accountLayout == null) return;
        accountLayout.updateSmsCodeText(smsCode);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes2.tvForgetPwd) {
            onForgetClicked();
        } else if (id == AppResources.IdRes2.btnLogin) {
            onLoginBtnClicked();
        }
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        // The isSelected check keeps empty input from being sent; the null checks cover a
        // destroyed or never-initialised view.
        if (loginButton == null || !loginButton.isSelected() || accountLayout == null ||  passwordLayout == null) {
            return;
        }

        // When not agreed, the dialog is already showing and onAgreeAndLogin will call this method
        // again.
        if (!checkAgreeementState()) {
            return;
        }

        final ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) return;

        // Mobile number and area code come from the account layout and the password from its own
        // layout, all read at click time.
        final LoginRequest request = new LoginRequest();
        request.setMobile(accountLayout.getContentText());
        request.setSmsCode(accountLayout.getSmsCode());
        request.setPassword(passwordLayout.getContentText());
        presenter.requestMobileLogin(request);
        if (reporter != null) {
            // Sent right after the request is handed to the presenter, with fixed arguments plus
            // ImgoLoginActivity.fcvCode.
            reporter.reportHttpResult("loginnew", 200, 0, 0, 1, 0, ImgoLoginActivity.fcvCode);
        }
    }

    @Override
    public void reportPageView() {
        ReportManager.getInstance().reportPv("login_mgtv", new LoginBasePvLob());
    }

    @WithTryCatchRuntime
    private void onForgetClicked() {
        final ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) return;
        presenter.showForgetPasswordMobile();
    }


    /**
     * Static and ignores the clicked view; it opens the registration URL from UrlConfig in the web
     * activity.
     */
    private static void openRegisterPage(View view) {
        new Router.RouterBuilder()
        .withPath("/xweb/XWebActivity")
                .withString("url", UrlConfig.getRegisterUrl())
                .build()
                .navigateFrom(AppContext.getContext());
    }

    /**
     * Destroys both input layouts and detaches click listeners, then nulls the fields so LiveData
     * or text callbacks after this point do nothing.
     */
    @Override
    public void onDestroyView() {
        if (accountLayout != null) {
            accountLayout.destroy();
            accountLayout = null;
        }

        if (passwordLayout != null) {
            passwordLayout.destroy();
            passwordLayout = null;
        }

        if (forgetPwdView != null) {
            forgetPwdView.setOnClickListener(null);
            forgetPwdView = null;
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(null);
            loginButton = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onExceptionInfo(@NonNull RiskResult riskResult) {
        super.onExceptionInfo(riskResult);
    }

    /**
     * A null protocol layout counts as agreed. Otherwise a false result also shows the agreement
     * dialog with onAgreeAndLogin as its callback.
     */
    private boolean checkAgreeementState() {
        if (protocolLayout == null) return true;
        boolean isAgree = protocolLayout.isAgreementEnabled();
        if (!isAgree) {
            ProtocolAgreeDialog.show(getActivity(),this::onAgreeAndLogin);
        }
        return isAgree;
    }

    /**
     * The flag and checkbox are set before retrying so the repeated check in onLoginBtnClicked
     * passes.
     */
    public final void onAgreeAndLogin() {
        ImgoLoginActivity.protocolAgreed = true;
        protocolLayout.setAgree(true);
        onLoginBtnClicked();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Resyncs the checkbox with the static flag each time the page becomes visible again.
        if (visible && protocolLayout != null) {
            protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);
        }
    }
}
