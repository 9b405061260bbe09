/*
 * Shows a one-tap login page for the account saved in login history. onInitializeData loads the
 * saved record and fills the nickname, avatar and login-type icon into views that initViews binds,
 * so it relies on onInitializeUI having bound them. onInitializeUI hands the stored login type to
 * the presenter and wires the close, login and change-account buttons. A login tap either hands
 * off to the host's third-party flow or sends a mobile or plain login request built from the
 * stored credentials. A risk result with code 26004 overwrites the saved history with null.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.verify.RiskResult;
import bean.ImgoLoginHistory;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;

import contract.LoginContract;

import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.compat.LoginType;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.report.EventReporter;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import req.LoginRequest;

import login.AppResources.Ids;
import login.AppResources.LayoutIds;
import login.AppResources.LoginStringRes;

public final class ImgoLoginFragmentHistory extends ImgoLoginFragmentBase implements LoginContract.LoginErrorView {

    public static final String TAG = "ImgoLoginFragmentHistory";
    public ImageView closeView;
    public TextView nickNameView;
    public SkinableSimpleDraweeView avatarView, logoView;
    public TextView loginView, changeAccountView;
    public ImgoLoginProtocolLayout protocolLayout;

    /**
     * Saved account loaded in onInitializeData; it stays null when there is no history, and
     * onLoginBtnClicked then does nothing.
     */
    public ImgoLoginHistory accountInfo;
    /**
     * Copied from accountInfo and used to choose the login path in onLoginBtnClicked.
     */
    public int loginType;

    public EventReporter reporter;
    public ImgoLoginPresenter presenter;
    public ImgoLoginDataProvider dataProvider;

    @Override
    public int obtainLayoutResourceId() {
        return LayoutIds.fragment_imgo_login_history;
    }

    @Override
    public void setExtraLob(LoginBaseCvLob lob) {
        // The empty-string concatenation turns the report type into the String the lob field
        // holds.
        lob.type = "" + LoginType.getReportType(loginType);
    }

    @Override
    public String getPageCvId() {
        return LoginPopPages.HISTORY_LOGIN_POP;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (null == getActivity()) {
            return;
        }

        reporter = EventReporter.create(getActivity());
        presenter = getPresenter();
        dataProvider = getDataProvider();
        accountInfo = ImgoLoginDataProvider.loadLoginHistory();

        // Without saved history the views keep their layout defaults and loginType stays 0.
        if (null == accountInfo) {
            return;
        }

        loginType = accountInfo.getLoginType();
        logoView.setImageResource(LoginType.getLoginIconRes(loginType));
        String nickName = accountInfo.getNickname();
        if (null != nickNameView) {
            // An empty or null nickname hides the label rather than showing blank text.
            if (TextUtils.isEmpty(nickName)) {
                nickNameView.setVisibility(View.GONE);
            } else {
                nickNameView.setVisibility(View.VISIBLE);
                nickNameView.setText(nickName);
            }
        }
        String headImgUrl = accountInfo.getAvatar();
        // The avatar is only replaced when a URL exists, so an empty value keeps the view's
        // default image.
        if (!TextUtils.isEmpty(headImgUrl)) {
            avatarView.setImageURI(headImgUrl);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        initViews(rootView);

        // Uses a local presenter and a second history load, independent of the fields set in
        // onInitializeData.
        ImgoLoginPresenter presenter = getPresenter();
        ImgoLoginHistory dataInfo = ImgoLoginDataProvider.loadLoginHistory();
        // If either is missing, no click listeners are attached, so every button on the page stays
        // inert.
        if (null == presenter || null == dataInfo) {
            return;
        }

        int loginType = dataInfo.getLoginType();
        presenter.setLoginType(loginType);
        closeView.setOnClickListener(new CloseClickListener(this));
        loginView.setOnClickListener(new LoginClickListener(this));
        changeAccountView.setOnClickListener(new ChangeAccountClickListener(this));
    }

    @WithTryCatchRuntime
    private void initViews(View rootView) {
        closeView = rootView.findViewById(Ids.ivClose);
        avatarView = rootView.findViewById(Ids.ivAvatar);
        logoView = rootView.findViewById(Ids.ivLogo);
        nickNameView = rootView.findViewById(Ids.tvNickName);
        loginView = rootView.findViewById(Ids.tvLogin);
        changeAccountView = rootView.findViewById(Ids.tvChangeAccount);
        protocolLayout = rootView.findViewById(Ids.protocol_content);
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        if (protocolLayout != null) {
            // Re-syncs from the activity-wide flag on each resume, so an agreement accepted on
            // another page shows here.
            protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);
        }
    }

    @WithTryCatchRuntime
    private void onChangeAccountClicked() {
        LoginContract.ImgoLoginHostAct loginHost = getLoginHost();
        if (null == loginHost) {
            return;
        }
        loginHost.showLoginMain(true);
    }

    @WithTryCatchRuntime
    private void onLoginBtnClicked() {
        // Any missing dependency silently ignores the tap.
        if (null == loginView || null == presenter || null == accountInfo || null == getActivity()
                || null == getLoginHost()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomToast(
                    getActivity().getString(LoginStringRes.network_unavailable));
            return;
        }

        // The request is filled from the stored account before the branch, but the third-party
        // path does not use it.
        LoginRequest info = new LoginRequest();
        info.setMobile(accountInfo.getAccount());
        info.setPassword(accountInfo.getPassword());
        info.setSmsCode(accountInfo.getSmsCode());
        
        // Types accepted by isKnownLoginType go to the host's showLoginThird; the other branches
        // run only when that check is false, with type 2 sent as a mobile login and everything
        // else as a plain login.
        if (LoginType.isKnownLoginType(loginType)) {
            getLoginHost().showLoginThird(accountInfo.getLoginType());
        } else if (2 == loginType) {
            // phone
            presenter.requestMobileLogin(info);
        } else {
            presenter.requestLogin(info);
        }

        // The report is sent right after dispatch with fixed arguments, before any result is
        // known.
        if (reporter != null) {
            reporter.reportHttpResult("loginnew", 200, 0, 0, 1, 0, ImgoLoginActivity.fcvCode);
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onExceptionInfo(@NonNull RiskResult info) {
        super.onExceptionInfo(info);

        ToastUtils.showBottomToast(info.getMessage());
        // clear history if necessary
        if (26004 == info.getCode()) {
            // The provider's save declares Throwable; the page's crash guard swallows it.
            try {
                ImgoLoginDataProvider.saveLoginHistory(null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A static nested class that holds an explicit fragment reference instead of capturing it
     * implicitly.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private final ImgoLoginFragmentHistory history;
        public CloseClickListener(ImgoLoginFragmentHistory historyLoginFragment) {
            history = historyLoginFragment;
        }
        @Override
        public void onClick(View view) {
            // Closes only when the host is an ImgoLoginActivity that is neither destroyed nor
            // finishing; otherwise the tap is ignored.
            if (history.getActivity() instanceof ImgoLoginActivity
                    && !history.getActivity().isDestroyed()
                    && !history.getActivity().isFinishing()) {
                ((ImgoLoginActivity) history.getActivity()).hideFragmentAndFinish();
            }
        }
    }

    public static class LoginClickListener implements View.OnClickListener {
        private final ImgoLoginFragmentHistory history;
        public LoginClickListener(ImgoLoginFragmentHistory historyLoginFragment) {
            history = historyLoginFragment;
        }

        @Override
        public void onClick(View view) {
            history.onLoginBtnClicked();
        }
    }

    public static class ChangeAccountClickListener implements View.OnClickListener {
        private final ImgoLoginFragmentHistory history;
        public ChangeAccountClickListener(ImgoLoginFragmentHistory historyLoginFragment) {
            history = historyLoginFragment;
        }

        @Override
        public void onClick(View view) {
            history.onChangeAccountClicked();
        }
    }
}
