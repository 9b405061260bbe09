/*
 * Runs the mobile-number login screen. It binds the inputs, the login button, a tappable agreement
 * sentence and a row of other login modes, and passes user actions to the presenter and navigator
 * supplied by the base fragment. onInitializeUI binds views and listeners, but it stops early if
 * there is no presenter or data provider, which leaves every view field null. onInitializeData
 * then fills the SMS code list and the login-mode row. Each handler null-checks the view fields,
 * because onDestroyView clears them and callbacks may still arrive after that.
 */
package com.cyvenor.ui.login.main;

import com.rallerel.imgo.base.BaseFragment2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ImgoLoginExceptionInfo;
import com.cyvenor.ui.login.compat.ImgoLoginContract;
import com.cyvenor.ui.login.compat.ImgoLoginContract.LoginNavigator;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginModeChecker;
import com.cyvenor.ui.login.request.MobileLoginRequest;
import com.cyvenor.ui.login.widget.BaseLoginInputLayout.ContentTextChangedListener;
import com.cyvenor.ui.login.widget.ImgoLoginAccountLayout;
import com.cyvenor.ui.login.widget.ImgoLoginPasswordLayout;
import com.cyvenor.ui.login.widget.LinkSpan;
import com.cyvenor.ui.login.widget.LoginButton;
import com.cyvenor.ui.login.widget.LoginPartnerLayout;
import com.cyvenor.ui.me.CustomizeTitleBar;

import java.util.List;

/**
 * Implements OnClickListener to receive the forget-password and login taps, and LoginView so the
 * presenter can call refreshSmsCodeList and bindData.
 */
public final class ImgoLoginFragmentMobile extends BaseFragment2
        implements View.OnClickListener, ImgoLoginContract.LoginView {

    public static final String TAG = "ImgoLoginFragmentMobile";

    /**
     * View references stay null until onInitializeUI binds them; some are reset to null again in
     * onDestroyView.
     */
    private CustomizeTitleBar titleBar;
    private ImgoLoginAccountLayout accountLayout;
    private ImgoLoginPasswordLayout passwordLayout;
    private View forgetPwdView;
    private LoginButton loginButton;
    private TextView protocolView;
    private LoginPartnerLayout partnerLayout;

    /**
     * Set only in onInitializeData while an activity is attached; when it stays null the login
     * report is skipped.
     */
    private StatisticsReporter statistics;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_mobile;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // Returning here happens before any view lookup, so all view fields stay null and later
        // handlers exit early.
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.setEntryScene(2);
        if (getDataProvider() == null) {
            return;
        }
        titleBar = view.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte id) {
                onTitleBarClicked(v, id);
            }
        });
        accountLayout = view.findViewById(R.id.accountLayout);
        accountLayout.setMobileMode(true);
        passwordLayout = view.findViewById(R.id.passwordLayout);
        forgetPwdView = view.findViewById(R.id.tvForgetPwd);
        forgetPwdView.setOnClickListener(this);
        loginButton = view.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        // One listener is shared by both inputs and always recomputes from both fields, whichever
        // one changed.
        ContentTextChangedListener listener = new ContentTextChangedListener() {
            @Override
            public void onContentTextChanged(@Nullable String s) {
                if (loginButton == null || accountLayout == null || passwordLayout == null) {
                    return;
                }
                // A hidden layout never counts as empty. With the password layout hidden, only the
                // account text decides. With both visible and the password blank, isPasswordEmpty
                // is true and the button stays unselected.
                boolean isAccountEmpty = accountLayout.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(accountLayout.getContentText());
                boolean isPasswordEmpty = passwordLayout.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(passwordLayout.getContentText());
                // The selected flag acts as the enabled state; onLoginBtnClicked ignores taps
                // while it is false.
                loginButton.setSelected(!isAccountEmpty && !isPasswordEmpty);
            }
        };
        accountLayout.setOnContentTextChangedListener(listener);
        passwordLayout.setOnContentTextChangedListener(listener);
        protocolView = view.findViewById(R.id.tvProtocol);
        Context context = getContext();
        if (context != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Resources resources = context.getResources();
            String firstText = resources.getString(R.string.imgo_login_protocol_agree);
            String userText = resources.getString(R.string.imgo_protocol_user);
            String secondText = resources.getString(R.string.imgo_protocol_and);
            String priText = resources.getString(R.string.imgo_protocol_privacy);
            builder.append(firstText).append(userText).append(secondText).append(priText);
            // Span offsets come from the string lengths, so they stay right for any translation.
            // For lengths 5, 4, 1 and 4, the user span covers [5,9) and the privacy span covers
            // [10,14).
            int start0 = firstText.length();
            int end0 = start0 + userText.length();
            int start1 = end0 + secondText.length();
            int end1 = start1 + priText.length();
            LinkSpan span0 = new LinkSpan(getContext());
            span0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserProtocol();
                }
            });
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            builder.setSpan(span0, start0, end0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            LinkSpan span1 = new LinkSpan(getContext());
            span1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacyProtocol();
                }
            });
            builder.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolView.setText(builder);
            // LinkMovementMethod routes touches on the text to its clickable spans. The
            // transparent highlight removes the tint shown when a link is pressed.
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
            protocolView.setHighlightColor(Color.TRANSPARENT);
        }
        partnerLayout = view.findViewById(R.id.loginModeLayout);
        partnerLayout.setOnItemClickListener(new LoginPartnerLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int buttonId) {
                onLoginModeClicked(buttonId);
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Both the statistics reporter and the presenter calls below need an attached activity.
        if (getActivity() == null) {
            return;
        }
        statistics = StatisticsReporter.getInstance(getActivity());
        // Shows the codes the provider already holds before the area-code request is made.
        refreshSmsCodeList();
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.requestSmsAreaCode();

        if (partnerLayout == null) {
            return;
        }
        // An empty list hides the whole row; otherwise setDataList is called before initView.
        List<Integer> dataList = ImgoLoginDataProvider.getLoginTypeIds();
        if (dataList.isEmpty()) {
            partnerLayout.setVisibility(View.GONE);
        } else {
            partnerLayout.setVisibility(View.VISIBLE);
            partnerLayout.setDataList(dataList);
            partnerLayout.initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment sets the navigator's page name and
        // id again.
        LoginNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.setPageName("login_mgtv");
        navigator.setPageId("49");
    }

    @Override
    public void onDestroyView() {
        // Release and null the views before super.onDestroyView, so that late text or click
        // callbacks fail their null checks instead of touching released views.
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
        if (partnerLayout != null) {
            partnerLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; taps from any other view are ignored.
        int id = v.getId();
        if (id == R.id.tvForgetPwd) {
            onForgetClicked();
        } else if (id == R.id.btnLogin) {
            onLoginBtnClicked();
        }
    }

    @Override
    public void bindData(@NonNull ImgoLoginExceptionInfo exceptionInfo) {
        super.bindData(exceptionInfo);
    }

    @Override
    public void refreshSmsCodeList() {
        // Does nothing if the views are not bound yet or have been destroyed, or if there is no
        // data provider.
        if (accountLayout == null) {
            return;
        }
        ImgoLoginDataProvider dataProvider = getDataProvider();
        if (dataProvider == null) {
            return;
        }
        accountLayout.setSmsCodeList(dataProvider.getSmsCodes());
    }

    /**
     * 忘记密码时回调方法。
     */
    @WithTryCatchRuntime
    private void onForgetClicked() {
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.showForgetPasswordMobile();
    }

    /**
     * 执行登录操作时回调方法。
     */
    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        // Rechecks the selected state, since the click listener fires even while the button looks
        // disabled, and guards against views already released.
        if (loginButton == null || !loginButton.isSelected()
                || accountLayout == null || passwordLayout == null) {
            return;
        }
        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        // The mobile number and the chosen SMS code both come from the account layout; the
        // password comes from the password layout.
        MobileLoginRequest request = new MobileLoginRequest();
        request.setMobile(accountLayout.getContentText());
        request.setSmsCode(accountLayout.getSmsCode());
        request.setPassword(passwordLayout.getContentText());
        presenter.requestMobileLogin(request);
        // The report is sent only after the request has gone to the presenter, and only if
        // statistics was initialized.
        if (statistics != null) {
            statistics.report("loginnew", 200,
                    0, 0,
                    1, 0);
        }
    }

    /**
     * 点击其他登录方式时回调到该方法。
     */
    @WithTryCatchRuntime
    private void onLoginModeClicked(int loginType) {
        // Checked first, so no login-mode navigation happens while offline; the user gets a toast
        // instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getActivity().getString(R.string.network_unavailable));
            return;
        }

        ImgoLoginPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        LoginNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }

        // Type 1 opens the mail login screen. Types that LoginModeChecker accepts as third-party
        // open that screen with their type id. Any other value does nothing.
        if (1 == loginType) {
            navigator.showLoginMail();
        } else if (LoginModeChecker.isThirdLoginType(loginType)) {
            navigator.showLoginThird(loginType);
        }
    }

}
