/*
 * Shows the e-mail and password login form. Both input layouts share one listener that keeps the
 * login button's selected state in step with their content, and that selected state gates
 * onLoginBtnClicked. A login sends the typed account and password to the presenter's requestLogin
 * and records a statistics event. The forgot-password link goes to the presenter, and each resume
 * reports a fixed event and page id. onDestroyView releases the layouts and detaches the click
 * listeners.
 */
package com.cyvenor.ui.login.main;

import com.rallerel.imgo.base.BaseFragment2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ImgoLoginExceptionInfo;
import com.cyvenor.ui.login.compat.LoginContract;
import com.cyvenor.ui.login.request.MobileLoginRequest;
import com.cyvenor.ui.login.widget.ImgoLoginAccountLayout;
import com.cyvenor.ui.login.widget.ImgoLoginBaseLayout;
import com.cyvenor.ui.login.widget.ImgoLoginPasswordLayout;
import com.cyvenor.ui.login.widget.LinkSpan;
import com.cyvenor.ui.login.widget.LoginButton;
import com.cyvenor.ui.me.CustomizeTitleBar;

/**
 * 登录邮箱Fragment
 */
public final class ImgoLoginFragmentMail extends BaseFragment2 implements View.OnClickListener, LoginContract.LoginMailView {
    public static final String TAG = "ImgoLoginFragmentMail";
    private CustomizeTitleBar titleBar;

    private ImgoLoginAccountLayout accountLayout;
    private ImgoLoginPasswordLayout passwordLayout;

    private View forgetPwdView;
    private LoginButton loginButton;

    private TextView protocolText;

    private StatisticsReporter statistics;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_mail;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Entry scene is always 1 here, whereas the history screen uses the saved login type.
        presenter.setEntryScene(1);
        titleBar = rootView.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte component) {
                onTitleBarClick(view, component);
            }
        });
        accountLayout = rootView.findViewById(R.id.accountLayout);
        accountLayout.setClearEnabled(false);
        passwordLayout = rootView.findViewById(R.id.passwordLayout);
        forgetPwdView = rootView.findViewById(R.id.tvForgetPwd);
        forgetPwdView.setOnClickListener(this);
        loginButton = rootView.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);

        // One listener serves both layouts, so editing either field re-checks both. A hidden
        // layout never counts as empty. For example, account "a@b" with a visible, empty password
        // gives passwordContentEmpty true, so the button is unselected. The selected state changes
        // only on a text change, so before the first edit it is whatever the layout gives.
        ImgoLoginBaseLayout.ContentTextChangedListener listener = new ImgoLoginBaseLayout.ContentTextChangedListener() {
            @Override
            public void onContentTextChanged(@Nullable String text) {
                if (loginButton == null || accountLayout == null || passwordLayout == null) {
                    return;
                }
                boolean accountContentEmpty = (accountLayout.getVisibility() == View.VISIBLE)
                        && TextUtils.isEmpty(accountLayout.getContentText());
                boolean passwordContentEmpty = passwordLayout.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(passwordLayout.getContentText());
                loginButton.setSelected(!(accountContentEmpty || passwordContentEmpty));
            }
        };
        accountLayout.setOnContentTextChangedListener(listener);
        passwordLayout.setOnContentTextChangedListener(listener);

        protocolText = rootView.findViewById(R.id.tvProtocol);
        // Without a context the protocol text stays unset; the fields and button are already
        // wired.
        Context context = getContext();
        if (context == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Resources resources = context.getResources();
        String agree = resources.getString(R.string.imgo_login_protocol_agree);
        String user = resources.getString(R.string.imgo_protocol_user);
        String and = resources.getString(R.string.imgo_protocol_and);
        String privacy = resources.getString(R.string.imgo_protocol_privacy);
        ssb.append(agree)
                .append(user)
                .append(and)
                .append(privacy);
        // Offsets follow the append order. With lengths 4, 6, 1 and 6, the user link covers [4,10)
        // and the privacy link [11,17).
        int endAgree = agree.length();
        int startUser = endAgree;
        int endUser = startUser + user.length();
        int startAnd = endUser;
        int endAnd = startAnd + and.length();
        int startPrivacy = endAnd;
        int endPrivacy = startPrivacy + privacy.length();
        LinkSpan userSpan = new LinkSpan(getContext());
        userSpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserProtocol();
            }
        });
        ssb.setSpan(userSpan, startUser, endUser, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LinkSpan privacySpan = new LinkSpan(getContext());
        privacySpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyProtocol();
            }
        });
        ssb.setSpan(privacySpan, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(ssb);
        // LinkMovementMethod is required for the LinkSpan clicks to fire; the transparent
        // highlight hides the tap background.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // statistics stays null without an activity, and onLoginBtnClicked then skips its report.
        statistics = StatisticsReporter.create(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both reports repeat on every resume, not only on first display.
        LoginContract.LoginNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.reportEvent("login_email");
        navigator.reportPageId("86");
    }

    @Override
    public void onDestroyView() {
        // Each layout is released and every reference is dropped before super, so the destroyed
        // views are not held.
        if (accountLayout != null) {
            accountLayout.release();
            accountLayout = null;
        }
        if (passwordLayout != null) {
            passwordLayout.release();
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
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tvForgetPwd) {
            onForgetClicked();
        } else if (id == R.id.btnLogin) {
            onLoginBtnClicked();
        }
    }

    @Override
    public void onLoginError(@NonNull ImgoLoginExceptionInfo exceptionInfo) {
        // Only delegates to the base class. Unlike the history screen, no saved data is cleared
        // here.
        super.onLoginError(exceptionInfo);
    }

    @WithTryCatchRuntime
    private void onForgetClicked() {
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.showForgetPasswordMail();
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        // An unselected button means one visible field is still empty. Taps are ignored silently,
        // with no message.
        if (loginButton == null || !loginButton.isSelected() || accountLayout == null
                || passwordLayout == null) {
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // Only account and password are set; no uuid is sent, unlike the history login.
        MobileLoginRequest request = new MobileLoginRequest();
        request.setAccount(accountLayout.getContentText());
        request.setPassword(passwordLayout.getContentText());
        // Always requestLogin; this screen never uses requestMobileLogin.
        presenter.requestLogin(request);
        if (statistics != null) {
            // Reported once the request is sent, before any login result is known.
            statistics.report("loginnew", 200, 0, 0, 1, 0);
        }
    }
}
