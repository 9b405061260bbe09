/*
 * Shows a one-tap gateway sign-in page that takes its data from the shared GatewayLoginManager: a
 * masked phone number, the mobile operator and a source code. It shows a login button and a switch
 * button, plus an agreement sentence with clickable operator, user and privacy terms.
 * onInitializeUI builds the page from the manager's bundle, or goes straight to the mobile-message
 * login if there is none. onLoginClick registers a callback on the manager and then starts login;
 * success goes to the presenter, failure falls back to mobile-message login. The fragment clears
 * the manager's callback when a result arrives and when it is destroyed.
 */
package com.cyvenor.ui.login.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.result.ResultObject;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.PageReporter;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.ui.login.gateway.GatewayLoginManager;
import com.cyvenor.ui.login.widget.LinkSpan;
import com.cyvenor.ui.login.widget.LoginButton;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class ImgoLoginFragmentGateway extends ImgoLoginFragmentBase implements View.OnClickListener {
    public static final String TAG = "ImgoLoginFragmentGateway";

    private CustomizeTitleBar titleBar;
    private TextView nickNameText;
    private LoginButton loginButton;
    private LoginButton switchButton;
    private TextView protocolText;

    /**
     * Both reporters are set in onInitializeData only when an activity exists, so every use below
     * checks them for null.
     */
    private PVSourceEvent pvSourceEvent;
    private StatisticsReporter statistics;
    /**
     * Source code read from the gateway bundle (0 if absent) and sent with the page-view report in
     * onResume.
     */
    private int fromSource;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_imgo_login_gateway;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        ImgoLoginPresenter presenter = getLoginPresenter();
        // Without a presenter nothing is built, so the views stay unbound and gateway data is
        // never read.
        if (presenter == null) {
            return;
        }
        presenter.setEntryScene(4);

        Bundle bundle = GatewayLoginManager.getInstance().buildLoginBundle();
        if (bundle == null) {
            gotoLoginMobileMsg();// 没有网关登录数据时跳转普通登录
            return;
        }
        // Only these three keys are read: the source, the masked number shown as the nickname, and
        // the operator code that picks the clause text and its link.
        fromSource = bundle.getInt("bundle_from", 0);
        String nickName = bundle.getString("bundle_security_phone");
        final String operator = bundle.getString("bundle_operator");

        titleBar = contentView.findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte type) {
                handleTitleBarClick(view, type);
            }
        });

        nickNameText = contentView.findViewById(R.id.tvNickName);
        nickNameText.setText(nickName);

        loginButton = contentView.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        switchButton = contentView.findViewById(R.id.btnSwitch);
        switchButton.setOnClickListener(this);

        protocolText = contentView.findViewById(R.id.tvProtocol);
        Context context = getContext();
        // Returning here leaves the buttons working but the agreement text empty.
        if (context == null) {
            return;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        Resources resources = context.getResources();
        String prefix = resources.getString(R.string.imgo_login_protocol_agree);
        // The first clause is the default, so any operator code other than "3", including "2" or
        // null, gets this text.
        String operatorUserDesc = resources.getString(R.string.cmcc_login_auth_clause_cmcc);
        if ("1".equals(operator)) {
            operatorUserDesc = resources.getString(R.string.cmcc_login_auth_clause_cmcc);
        } else if ("3".equals(operator)) {
            operatorUserDesc = resources.getString(R.string.cmcc_login_auth_clause_telecom);
        }
        String ji = resources.getString(R.string.imgo_protocol_ji);
        String protocol = resources.getString(R.string.imgo_protocol_user);
        String protocolConjunction = resources.getString(R.string.imgo_protocol_and);
        String privacy = resources.getString(R.string.imgo_protocol_privacy);
        String suffix = resources.getString(R.string.cmcc_login_authorize_get_phoneInfo);

        // The pieces go in a fixed order, and the span offsets below depend on it: prefix,
        // operator clause, connector, user terms, conjunction, privacy terms, suffix.
        spannableString.append(prefix).append(operatorUserDesc).append(ji).append(protocol)
                .append(protocolConjunction).append(privacy).append(suffix);
        // Each offset is a running sum of lengths. For example, with lengths 5, 8, 1, 6, 1 and 6,
        // the operator clause spans 5..13, the connector 13..14, the user terms 14..20 and the
        // privacy terms 21..27.
        int prefixEnd = prefix.length();
        int infoProtocolStart = prefixEnd;
        int infoProtocolEnd = infoProtocolStart + operatorUserDesc.length();
        int jiStart = infoProtocolEnd;
        int jiEnd = jiStart + ji.length();
        int protocolStart = jiEnd;
        int protocolEnd = protocolStart + protocol.length();
        int protocolAnd = protocolEnd;
        int privacyStart = protocolAnd + protocolConjunction.length();
        int privacyEnd = privacyStart + privacy.length();
        LinkSpan linkSpan = new LinkSpan(getContext());
        linkSpan.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target depends on the operator captured at build time; code "2" and unknown
                // codes make the link do nothing.
                if (!TextUtils.isEmpty(operator)) {
                    switch (operator) {
                        case "1": // 中国移动
                            new RouterBuilder().withPath("/mgtv/WebActivity")
                                    .withString("url", "https://wap.cmpassport.com/resources/html/contract.html")
                                    .build().navigateFrom(AppContext.getContext());
                            break;
                        case "2":
                            break;
                        case "3": // 中国电信
                            new RouterBuilder().withPath("/mgtv/WebActivity")
                                    .withString("url", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true")
                                    .build().navigateFrom(AppContext.getContext());
                            break;
                    }
                }
            }
        });
        spannableString.setSpan(linkSpan, infoProtocolStart, infoProtocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinkSpan linkSpan1 = new LinkSpan(getContext());
        linkSpan1.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProtocol();
            }
        });
        // The span starts at jiEnd, which equals protocolStart, so only the user-terms text is
        // linked and the connector stays plain.
        spannableString.setSpan(linkSpan1, jiEnd, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinkSpan linkSpan2 = new LinkSpan(getContext());
        linkSpan2.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyProtocol();
            }
        });
        // The suffix after privacyEnd gets no span and stays plain text.
        spannableString.setSpan(linkSpan2, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // LinkLovementMethod is what sends taps to the spans, and the transparent highlight stops
        // the pressed link from being tinted.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle bundle) {
        super.onInitializeData(bundle);
        if (getActivity() == null) {
            return;
        }
        this.statistics = StatisticsReporter.from(getActivity());
        this.pvSourceEvent = PVSourceEvent.from(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only the first, so coming back to the page counts again.
        PageReporter.reportPage("login_wangguan", "");
        if (pvSourceEvent != null)
            pvSourceEvent.reportPv(String.valueOf(8103), "", "", "",
                    String.valueOf(fromSource), "");
        // report cv
        ReportManager.getInstance().reportCv("c_logingateway", "login_wangguan", null);
    }

    @Override
    public void onDestroy() {
        // Clears the callback so the shared singleton keeps no anonymous listener that refers to
        // this fragment after it is destroyed.
        GatewayLoginManager.getInstance().setLoginCallback(null);
        super.onDestroy();
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this fragment as their listener, so they are told apart by view id;
        // other ids are ignored.
        if (id == R.id.btnLogin) {
            onLoginClick();
        } else if (id == R.id.btnSwitch) {
            onSwitchModeClick();
        }
    }

    @WithTryCatchRuntime
    private void onLoginClick() {
        // The loading indicator stays up until a failure calls gotoLoginMobileMsg; the success
        // path leaves hiding it to later code.
        if (getLoginHost() != null)
            getLoginHost().setLoadingVisible(true);
        // The callback must be registered before login() is called, so that a result reported
        // during the call still finds a listener.
        GatewayLoginManager.getInstance().setLoginCallback(new GatewayLoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(UserLoginEntity entity) {
                // Unregisters before handing off, so the manager holds no reference past this one
                // result; the entity is wrapped as a successful ResultObject for the presenter.
                GatewayLoginManager.getInstance().setLoginCallback(null);
                if (getLoginPresenter() != null) {
                    getLoginPresenter().handleUserLogin(new ResultObject<>(entity, true));
                }
            }

            @Override
            public void onLoginFailed() {
                // After the failure toast, the page falls back to mobile-message login, which also
                // hides the loading indicator.
                GatewayLoginManager.getInstance().setLoginCallback(null);
                ToastUtils.show(R.string.cmcc_login_failed);
                gotoLoginMobileMsg();
            }
        });
        GatewayLoginManager.getInstance().login();
        if (statistics != null)
            statistics.reportEvent("loginnew", 200,
                    0, 0, 1, 0);
    }

    @WithTryCatchRuntime
    private void onSwitchModeClick() {
        // Switching goes to the same mobile-message page as the fallback, but does not touch the
        // loading indicator.
        if (getLoginHost() != null)
            getLoginHost().showLoginMobileMessage("", true);
        if (statistics != null)
            statistics.reportEvent("passbyOther", 9, 200,
                    0, 0, 2, 0);
    }

    @WithTryCatchRuntime
    final void gotoLoginMobileMsg() {
        // Does nothing when the host is gone, so on failure the loading state is simply left as it
        // was.
        if (getLoginHost() != null) {
            getLoginHost().setLoadingVisible(false);
            getLoginHost().showLoginMobileMessage("", true);
        }
    }
}
