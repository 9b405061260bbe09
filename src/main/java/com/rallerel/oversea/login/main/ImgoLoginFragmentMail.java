/*
 * Shows an account-and-password login page. Both input fields share one text listener that enables
 * the login button only while each visible field has text. A tap on login first asks for protocol
 * agreement through a dialog when needed, then sends the typed account and password to
 * presenter.requestLogin. The page also links to forgot-password through the presenter and to
 * registration through a web route. The account can be prefilled from fragment arguments, and
 * onDestroyView releases the view references and listeners.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.login.verify.RiskResult;

import contract.LoginContract;

import dialog.ProtocolAgreeDialog;

import com.rallerel.oversea.login.widget.ImgoLoginAccountLayout;
import com.rallerel.oversea.login.widget.ImgoLoginPasswordLayout;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.login.widget.LoginButton;
import com.rallerel.oversea.report.EventReporter;
import com.rallerel.oversea.report.LoginBasePvLob;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import config.UrlConfig;

import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;

import login.AppResources.Ids;
import login.AppResources.LayoutIds;

import req.LoginRequest;

import route.Router;

public final class ImgoLoginFragmentMail extends ImgoLoginFragmentBase implements LoginContract.LoginErrorView, View.OnClickListener {
    public static final String TAG = "ImgoLoginFragmentMail";
    public ImgoLoginAccountLayout accountLayout;
    public ImgoLoginPasswordLayout passwordLayout;
    public ImgoLoginProtocolLayout protocolLayout;

    public View forgetPwdView;
    public LoginButton loginButton;

    public EventReporter reporter;

    /**
     * Defaults to empty so the prefill step in onInitializeUI is skipped when no argument was
     * given.
     */
    public String account = "";

    @Override
    public int obtainLayoutResourceId() {
        return LayoutIds.fragment_imgo_login_mail;
    }

    @Override
    public void reportPageView() {
        ReportManager.getInstance().reportPv("login_email", new LoginBasePvLob());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing key falls back to "", which again means no prefill.
            account = getArguments().getString("com.mirevio.oversea.login.account", "");
        }
    }

    @Override
    public void onDestroyView() {
        // Layouts and listeners are released and the fields nulled; the text listener and the
        // login handler check these fields for null, so late callbacks after the view is gone
        // return early.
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
    public void onExceptionInfo(@NonNull RiskResult info) {
        super.onExceptionInfo(info);
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (null == getActivity()) {
            return;
        }
        reporter = EventReporter.create(getActivity());
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);

        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        // Fixes the presenter to type 1 for this page, whereas the history page passes the stored
        // type.
        presenter.setLoginType(1);
        accountLayout = rootView.findViewById(Ids.accountLayout);
        accountLayout.setMobileMode(false);
        passwordLayout = rootView.findViewById(Ids.passwordLayout);
        forgetPwdView = rootView.findViewById(Ids.tvForgetPwd);
        forgetPwdView.setOnClickListener(this);
        loginButton = rootView.findViewById(Ids.btnLogin);
        loginButton.setOnClickListener(this);
        // Example: account "a@b" visible and password visible but empty gives passwordEmpty =
        // true, so the button is deselected; a hidden field never counts as empty.
        OnContentTextChangedListener l = new OnContentTextChangedListener() {
            @Override
            public void onContentTextChanged(@Nullable String content) {
                if (null == loginButton || accountLayout == null || passwordLayout == null) {
                    return;
                }

                boolean accountEmpty = accountLayout.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(accountLayout.getContentText());
                boolean passwordEmpty  = passwordLayout.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(passwordLayout.getContentText());
                loginButton.setSelected(!accountEmpty && !passwordEmpty);
            }
        };
        accountLayout.setOnContentTextChangedListener(l);
        passwordLayout.setOnContentTextChangedListener(l);
        protocolLayout = rootView.findViewById(Ids.protocol_content);
        // The checkbox starts from the activity-wide flag shared with the other login pages.
        protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);

        ((TextView) rootView.findViewById(Ids.register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the register page in the web activity route, using the application
                // context.
                new Router.RouterBuilder().
                        withPath("/xweb/XWebActivity").
                        withString("url", UrlConfig.getRegisterUrl()).
                        build().navigateFrom(AppContext.getContext());
            }
        });

        // Prefill happens after the listeners are attached.
        if (!TextUtils.isEmpty(account)) {
            accountLayout.setContentText(account);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // One click handler serves both views, dispatching on view id; other ids are ignored.
        if (id == Ids.tvForgetPwd) {
            onForgetClicked();
        } else if (id == Ids.btnLogin) {
            onLoginBtnClicked();
        }
    }

    @WithTryCatchRuntime
    private void onForgetClicked() {
        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        presenter.showForgetPasswordMail();
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        // The button's selected state doubles as its enabled state, so a tap with an empty visible
        // field does nothing.
        if (null == loginButton || !loginButton.isSelected() || null == accountLayout
                || null == passwordLayout) {
            return;
        }

        // ask for the agreement first, then log in again once it is accepted
        if (protocolLayout != null && !protocolLayout.isAgreementEnabled()) {
            // On acceptance the shared flag and checkbox are set before re-entering this method,
            // so the second pass gets past the agreement check and logs in.
            ProtocolAgreeDialog.show(getActivity(), ()->{
                ImgoLoginActivity.protocolAgreed = true;
                protocolLayout.setAgree(true);
                onLoginBtnClicked();
            });
            return;
        }

        ImgoLoginPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }

        LoginRequest info = new LoginRequest();
        // The account text, such as an email, is sent through the mobile field of the request.
        info.setMobile(accountLayout.getContentText());
        info.setPassword(passwordLayout.getContentText());
        presenter.requestLogin(info);

        if (reporter != null) {
            reporter.reportHttpResult("loginnew", 200, 0, 0, 1, 0, ImgoLoginActivity.fcvCode);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Refreshes the checkbox whenever the page becomes visible, since another page may have
        // changed the shared flag.
        if (isVisible) {
            if (protocolLayout != null) {
                protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);
            }
        }
    }
}
