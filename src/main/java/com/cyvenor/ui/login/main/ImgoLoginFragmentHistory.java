/*
 * Shows a one-tap login screen for the saved login-history entry. onInitializeUI binds the views
 * and builds the protocol link text. onInitializeData then reads the same stored history, labels
 * the screen for third-party or account login, and caches the presenter, user, login type and
 * reporter. The click and report handlers rely only on those cached fields. Each resume reports
 * page and event keys derived from loginType. The login button either hands off to third-party
 * login through the navigator or sends an account request through the presenter.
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

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.ui.login.bean.ImgoLoginExceptionInfo;
import com.cyvenor.ui.login.bean.ImgoLoginHistory;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginContract;
import com.cyvenor.ui.login.compat.LoginModeChecker;
import com.cyvenor.ui.login.request.MobileLoginRequest;
import com.cyvenor.ui.login.widget.LinkSpan;
import com.cyvenor.ui.login.widget.LoginButton;
import com.cyvenor.ui.me.CustomizeTitleBar;

/**
 * 登录历史Fragment
 */
public final class ImgoLoginFragmentHistory extends BaseFragment2 implements View.OnClickListener,
        LoginContract.LoginHistoryView {
    /**
     * Public tag string; nothing in this class reads it.
     */
    public static final String TAG = "ImgoLoginFragmentHistory";

    private CustomizeTitleBar titleBar;

    private TextView modeText;
    private TextView nickNameText;

    private LoginButton loginButton;
    private LoginButton switchButton;

    private TextView protocolText;

    private ImgoLoginPresenter presenter;
    private ImgoLoginDataProvider dataProvider;

    /**
     * Saved history entry read in onInitializeData; null when nothing is stored, which makes
     * onLoginBtnClicked do nothing.
     */
    private ImgoLoginHistory loginUser;

    /**
     * Copied from loginUser; stays 0 when no history exists, and both report methods then branch
     * on that 0.
     */
    private int loginType;

    private StatisticsReporter statistics;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_history;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        // If the presenter or stored history is missing, this returns before any view is looked
        // up. All view fields then stay null, which is why onInitializeData and the click paths
        // null-check every view.
        final ImgoLoginPresenter presenter = getPresenter();
        final ImgoLoginHistory loginHistory = ImgoLoginDataProvider.getLoginHistory();
        if (presenter == null) {
            return;
        }
        if (loginHistory == null) {
            return;
        }
        // The entry scene is the saved entry's login type, unlike the mail screen's fixed scene.
        presenter.setEntryScene(loginHistory.getLoginType());
        titleBar = rootView.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte component) {
                onTitleBarClick(view, component);
            }
        });
        modeText = rootView.findViewById(R.id.tvMode);
        nickNameText = rootView.findViewById(R.id.tvNickName);

        loginButton = rootView.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);

        switchButton = rootView.findViewById(R.id.btnSwitch);
        switchButton.setOnClickListener(this);

        protocolText = rootView.findViewById(R.id.tvProtocol);
        // Without a context the protocol text is left unset, but the buttons above are already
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
        // Offsets follow the append order, so each span covers exactly its piece. With lengths
        // agree=4, user=6, and=1 and privacy=6, the user span is [4,10) and the privacy span is
        // [11,17). startAnd and endAnd only serve to locate the privacy start.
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
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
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
        // A TextView only delivers span clicks with LinkMovementMethod set. The transparent
        // highlight hides the tap background.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.TRANSPARENT);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        statistics = StatisticsReporter.create(getActivity());
        presenter = getPresenter();
        dataProvider = getDataProvider();
        // The history is read again here rather than shared with onInitializeUI, so both reads
        // must find the same entry for the labels to match.
        loginUser = ImgoLoginDataProvider.getLoginHistory();
        if (loginUser == null) {
            return;
        }
        loginType = loginUser.getLoginType();
        // The third-party branch shows the mode label supplied by LoginModeChecker for this type.
        // Otherwise a fixed nickname label is shown with the account-login title and button text.
        if (LoginModeChecker.isThirdParty(loginType)) {
            if (modeText != null) {
                modeText.setText(LoginModeChecker.getModeText(loginType));
            }
            if (titleBar != null) {
                titleBar.setTitleText(R.string.imgo_login_title_login_history_third);
            }
            if (loginButton != null) {
                loginButton.setText(R.string.imgo_login_history_login_third);
            }
        } else {
            if (modeText != null) {
                modeText.setText(R.string.imgo_login_nickname);
            }
            if (titleBar != null) {
                titleBar.setTitleText(R.string.imgo_login_title_login_history);
            }
            if (loginButton != null) {
                loginButton.setText(R.string.imgo_login_history_login);
            }
        }
        String nickName = loginUser.getNickName();
        if (nickNameText != null) {
            // An empty or null nickname hides the row instead of showing a blank line.
            if (TextUtils.isEmpty(nickName)) {
                nickNameText.setVisibility(View.GONE);
            } else {
                nickNameText.setVisibility(View.VISIBLE);
                nickNameText.setText(nickName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both reports run on every resume, so returning to this screen counts again.
        reportPv();
        reportCv();
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and references dropped before super so the destroyed view
        // hierarchy is not held by this fragment.
        if (titleBar != null) {
            titleBar.destroy();
            titleBar = null;
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(null);
            loginButton = null;
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(null);
            switchButton = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnLogin) {
            onLoginBtnClicked();
        } else if (id == R.id.btnSwitch) {
            onLoginOtherClicked();
        }
    }

    @Override
    public void onLoginError(@NonNull ImgoLoginExceptionInfo exceptionInfo) {
        super.onLoginError(exceptionInfo);
        ToastUtils.show(exceptionInfo.getMessage());
        // 26004：清除保存的登录历史
        if (26004 == exceptionInfo.getCode()) {
            ImgoLoginDataProvider.saveLoginHistory(null);
        }
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        if (loginButton == null) {
            return;
        }
        // Each guard returns silently; the user gets feedback only for the network check below.
        if (presenter == null || loginUser == null
                || getActivity() == null || getNavigator() == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getActivity().getString(R.string.network_unavailable));
            return;
        }
        // The request carries the saved account, password and uuid. It is built before the branch,
        // but the third-party branch does not pass it on.
        MobileLoginRequest request = new MobileLoginRequest();
        request.setAccount(loginUser.getAccount());
        request.setPassword(loginUser.getPassword());
        request.setUuid(loginUser.getUuid());
        if (LoginModeChecker.isThirdParty(loginType)) {
            getNavigator().showLoginThird(loginUser.getLoginType());
        } else {
            // Among non-third-party types, type 2 goes through requestMobileLogin and every other
            // type through requestLogin.
            if (2 == loginType) {
                presenter.requestMobileLogin(request);
            } else {
                presenter.requestLogin(request);
            }
        }
        // Reported after any path that passed the guards, including the third-party hand-off, not
        // only after a successful login.
        if (statistics != null) {
            statistics.report("loginnew", 200, 0, 0, 1, 0);
        }
    }

    @WithTryCatchRuntime
    private void onLoginOtherClicked() {
        LoginContract.LoginNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        // Switches to the mobile message screen with an empty string and true.
        navigator.showLoginMobileMessage("", true);
    }

    @WithTryCatchRuntime
    private void reportPv() {
        LoginContract.LoginNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        // Non-third-party logins report the event before the page id. The third-party branch
        // reports the page id first, then an event only when the type is one of 3001–3007.
        if (!LoginModeChecker.isThirdParty(loginType)) {
            navigator.reportEvent("login_keychainPassword");
            navigator.reportPageId("91");
        } else {
            navigator.reportPageId("8125");
            String epName = null;
            switch (loginType) {
                case 3001:
                    epName = "login_tengxun";
                    break;
                case 3002:
                    epName = "login_weixin";
                    break;
                case 3003:
                    epName = "login_huawai";
                    break;
                case 3004:
                    epName = "login_xinlang";
                    break;
                case 3005:
                    epName = "login_facebook";
                    break;
                case 3006:
                    epName = "login_twitter";
                    break;
                case 3007:
                    epName = "login_google";
                    break;
                default:
                    epName = null;
                    break;
            }
            if (!TextUtils.isEmpty(epName)) {
                navigator.reportEvent(epName);
            }
        }
    }

    @WithTryCatchRuntime
    private void reportCv() {
        // Non-third-party logins store one fixed value under "c_loginhistory" and stop here.
        if (!LoginModeChecker.isThirdParty(loginType)) {
            ReportManager.getInstance().storeReportKey("c_loginhistory", "login_keychainPassword", null);
            return;
        }
        String type;
        switch (loginType) {
            case 3001:
                type = "login_tengxun";
                break;
            case 3002:
                type = "login_weixin";
                break;
            case 3003:
                type = "login_huawai";
                break;
            case 3004:
                type = "login_xinlang";
                break;
            case 3005:
                type = "login_facebook";
                break;
            case 3006:
                type = "login_twitter";
                break;
            case 3007:
                type = "login_google";
                break;
            default:
                type = null;
                break;
        }
        // Third-party types outside 3001–3007 reach this with type null, so null is stored under
        // this key.
        ReportManager.getInstance().storeReportKey("c_logingthird", type, null);
    }
}
