/*
 * Runs the login screen's network flows: password, mobile-code, email-code, fingerprint-token,
 * third-party and slide-captcha requests are built from caller data, some of them signed, and
 * posted through the HttpClient from getRequestTask. Responses return through callback objects
 * into the handle methods here. Seven boolean flags record which flow is in flight.
 * toggleLoadingView shows the spinner while any flag is set, and resetRequestStatus clears them
 * all. The report methods read those same flags, so every handler reports before it resets. A
 * login either returns user info directly, or returns a ticket that requestUserInfo then trades
 * for user info; handleLoginSuccess then saves the login history.
 */
package com.rallerel.oversea.login.main;

import com.rallerel.imgo.net.PassportUrls;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.login.verify.RiskResult;
import bean.ImgoLoginHistory;
import app.login.verify.VerifyRecord;
import app.security.SignatureUtil;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import app.util7.UrlUtils;

import contract.LoginContract;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.StatisticsLogger;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.compat.LoginType;
import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login.entity.OpenTouchEntity;
import com.rallerel.oversea.login.entity.ThirdPartyAuthResult;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthManager;
import com.rallerel.oversea.login.thirdparty.FacebookLogin;
import com.rallerel.oversea.login.thirdparty.HuaweiLogin;
import com.rallerel.oversea.login.thirdparty.LoginByTiktok;
import com.rallerel.oversea.login.thirdparty.LoginCredential;
import com.rallerel.oversea.login.thirdparty.QqLogin;
import com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider;
import com.rallerel.oversea.login.thirdparty.TwitterLoginProvider;
import com.rallerel.oversea.login.thirdparty.WeChatLoginProvider;
import com.rallerel.oversea.login.thirdparty.WeiboLoginProvider;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.report.EventReporter;
import com.rallerel.oversea.session.entity.UserLoginEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;

import base.BasePresenter;

import req.ImgoLoginReqParamBase;
import req.LoginRequest;
import req.MobileCodeLoginRequest;
import req.MobileMessageRequest;
import req.ReqParamMailCode;
import req.ReqParamMailLogin;

import config.UrlConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import login.AppResources;

import presenter.HttpCallbackBase;

import route.Router;

/**
 * Presenter shared by the login host activity. The data provider acts as per-login scratch
 * storage: the request methods write the typed account, a nickname slot and an sms-code slot into
 * it, and updateLoginHistory reads them back when a login succeeds.
 */
public final class ImgoLoginPresenter extends BasePresenter<ImgoLoginDataProvider, LoginContract.ImgoLoginHostAct> {

    /**
     * Value of Message.what that onHandleMessage treats as a third-party authorization result.
     * Whoever sends the message must put a ThirdPartyAuthResult in obj, or the cast in
     * onHandleMessage fails.
     */
    public static final int MSG_LOGIN_THIRD_PARTY = 0x01;

    public static final String TAG = "ImgoLoginPresenter";

    /**
     * The provider of the running third-party flow. requestLoginThirdParty stores it only after
     * start() succeeds, and it is cleared when a new provider is requested or the page is
     * destroyed. Its getMode() value picks the resume branch, the Huawei endpoint and the reported
     * login type.
     */
    @Nullable
    public ThirdPartyLoginProvider thirdPartyLogin;

    /** 密码登录 */
    public boolean isPasswordLogin;
    /** 手机验证码登录 */
    public boolean isMobileCodeLogin;
    /** 短信验证码 */
    public boolean isSmsCode;
    /** 语音验证码 */
    public boolean isVoiceCode;
    /** 第三方登录 */
    public boolean isThirdPartyLogin;
    /** 免密登录 */
    public boolean isTouchLogin;
    /** 邮箱登录 */
    public boolean isEmailLogin;

    /** 登录方式 */
    public int loginType;
    /** 进入登录页的页面来源 */
    public int sourceType;

    /**
     * Set to null in onDestroy. Each report method returns early while it is null, so callbacks
     * that arrive after destruction report nothing.
     */
    @Nullable
    public EventReporter reportHelper;

    public ImgoLoginPresenter(ImgoLoginDataProvider provider, LoginContract.ImgoLoginHostAct view) {
        super(provider, view);
        // The view is cast to Context, so the host passed in must itself be a Context such as the
        // activity; any other implementation throws ClassCastException here.
        this.reportHelper = EventReporter.create((Context) view);
    }

    /**
     * 检查是否需要绑定手机
     */
    @WithTryCatchRuntime
    private void checkShowBindPhone() {
        // A source type of -1 means the caller asked for no bind-phone prompt.
        if (sourceType == -1) {
            return;
        }
        // If the session user already has a related mobile, no prompt is needed.
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.relate_mobile)) {
            //用户已绑定手机
            return;
        }
        //触发绑定手机提示
        EventReporter.create(AppContext.getContext()).reportLoginResult("RegTriggerBindMobile",
                1, 200, 0, -1, -1,
                sourceType, ImgoLoginActivity.fcvCode, false);

        // The bind-phone page opens in the web activity, routed from the application context
        // rather than from the view.
        String url = PassportUrls.getBindPhoneUrl();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build()
                .navigateFrom(AppContext.getContext());
    }

    /**
     * 设置登录类型
     */
    public void setLoginType(int type) { this.loginType = type;}

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int type) { this.sourceType = type;}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the VIP helper hears about page creation; nothing is restored from
        // savedInstanceState.
        VipEventHelper.onLoginPageCreate(AppContext.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up authorization codes that external apps (WeChat, TikTok) leave in the provider
        // cache while this page is in the background.
        this.handleThirdLoginOnResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls onActivityResult before onResume, so isThirdPartyLogin is still set here
        // even though handleThirdLoginOnResume clears it shortly after. Results reach the provider
        // only while a third-party flow is active.
        if (this.isThirdPartyLogin && this.thirdPartyLogin != null) {
            this.thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The provider is released before the base class tears down, so it cannot call back into a
        // destroyed presenter.
        if (this.thirdPartyLogin != null) {
            this.thirdPartyLogin.clear();
            this.thirdPartyLogin = null;
        }
        this.reportHelper = null;
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(@NonNull Message msg) {
        //处理第三方授权结果
        if (msg.what == MSG_LOGIN_THIRD_PARTY) {
            // Any other message code is ignored.
            this.handleLoginThirdParty((ThirdPartyAuthResult) msg.obj);
        }
    }

    /**
     * 请求免密登录
     */
    @WithTryCatchRuntime
    public void requestTouchLogin() {
        // If the client, the provider or the network is missing, the method exits before any flag
        // is set, so the spinner state does not change; only the offline case tells the view (code
        // -99993).
        final HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }

        // The flag must be set before toggleLoadingView, or the spinner would not appear.
        this.isTouchLogin = true;
        this.toggleLoadingView();

        // Copies the saved record back into the provider slots in the same pairing
        // updateLoginHistory uses (account to avatar, password to nickname, sms code to mobile).
        // After a successful touch login the new record keeps these values from the old one.
        ImgoLoginHistory verifyInfo = ImgoLoginDataProvider.loadLoginHistory();
        if (verifyInfo != null) {
            provider.setAvatar(verifyInfo.getAccount());
            provider.setNickname(verifyInfo.getPassword());
            provider.setMobile(verifyInfo.getSmsCode());
        }

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("touch_type", 1, HttpParams.Type.BODY);
        params.put("did", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);

        // With no stored fingerprint token entity, touch_token is sent as null.
        OpenTouchEntity.DataEntity entity = FingerprintAuthManager.getInstance().getTokenEntity();
        params.put("touch_token", entity == null ? null : entity.touch_token, HttpParams.Type.BODY);

        // The whole response is requested so the callback sees the server's code and message as
        // well as the data.
        client
                .setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/TouchLogin", params, new LoginHandleCallbackB(this));
    }

    /**
     * 用户名密码登录
     */
    @WithTryCatchRuntime
    public void requestLogin(@Nullable LoginRequest param) {
        final HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        // checkParam has already shown error -99992 to the view; resetRequestStatus then clears
        // the flags and hides the spinner.
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        // Mode 1 is the value the VIP helper receives for password-style logins;
        // requestMobileLogin passes the same value.
        VipEventHelper.setLoginMode(1);
        this.isPasswordLogin = true;
        this.toggleLoadingView();

        String username = param.getMobile();
        String password = param.getPassword();
        String smsCode = param.getSmsCode();
        // The typed username becomes the account in the saved history, the nickname slot (saved as
        // password) is cleared, and the sms code goes into the mobile slot.
        provider.setAvatar(username);
        provider.setNickname(null);
        provider.setMobile(smsCode);

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("username", username, HttpParams.Type.BODY);
        // The encrypted password is used both in the body and in the signed map, so the signature
        // covers the exact value that is sent.
        String encryptPwd = SignatureUtil.encryptWithPublicKey(password);
        params.put("password", encryptPwd, HttpParams.Type.BODY);

        // The signature covers only invoker, username and the encrypted password, in a HashMap, so
        // any ordering is up to signParams.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoker", "demoappphone");
        paramMap.put("username", username);
        paramMap.put("password", encryptPwd);

        // If signing throws IOException, the request is still posted, just with no sign field.
        try {
            String sign = SignatureUtil.signParams(paramMap);
            params.put("sign", sign, HttpParams.Type.BODY);
        } catch (IOException e) {
            e.printStackTrace();
        }

        client
                .setShowLoading(true)
                // The login entity models the whole answer (code, msg, data).
                .setHttpWholeResponse(true)
                .post("https://account.service.example/v3/Login", params, new LoginHandleCallbackE(this));
    }

    /**
     * 手机号密码登录
     */
    @WithTryCatchRuntime
    public void requestMobileLogin(@Nullable LoginRequest param) {
        // Same guard order as requestLogin: client, then network, then provider, then parameter
        // validity.
        final HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        VipEventHelper.setLoginMode(1);
        this.isPasswordLogin = true;
        this.toggleLoadingView();

        String mobile = param.getMobile();
        String password = param.getPassword();
        String smsCode = param.getSmsCode();
        // The mobile number is stored as the account for the history record, with the same slot
        // use as requestLogin.
        provider.setAvatar(mobile);
        provider.setNickname(null);
        provider.setMobile(smsCode);

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("mobile", mobile, HttpParams.Type.BODY);
        String encryptPwd = SignatureUtil.encryptWithPublicKey(password);
        params.put("password", encryptPwd, HttpParams.Type.BODY);

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoker", "demoappphone");
        paramMap.put("mobile", mobile);
        paramMap.put("password", encryptPwd);

        try {
            String sign = SignatureUtil.signParams(paramMap);
            params.put("sign", sign, HttpParams.Type.BODY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // smscode is added after signing, so the signature does not cover it.
        params.put("smscode", smsCode, HttpParams.Type.BODY);

        // Unlike requestLogin, the response goes to LoginResultCallbackB.
        client
                .setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/v3/MobileLogin", params, new LoginResultCallbackB(this));
    }

    /**
     * 重置请求状态
     */
    @MainThread
    @WithTryCatchRuntime
    private void resetRequestStatus() {
        // Clears all seven in-flight flags. thirdPartyLogin is left alone, so a later resume or
        // activity result can still find the provider.
        this.isPasswordLogin = false;
        this.isMobileCodeLogin = false;
        this.isSmsCode = false;
        this.isVoiceCode = false;
        this.isThirdPartyLogin = false;
        this.isTouchLogin = false;
        this.isEmailLogin = false;
        // With every flag now false, this hides the spinner.
        this.toggleLoadingView();
    }

    /**
     * 检查状态与切换登录按钮状态
     */
    @MainThread
    @WithTryCatchRuntime
    private void toggleLoadingView() {
        // With no attached view the spinner state is left as it is.
        LoginContract.ImgoLoginHostAct view = this.getView();
        if (view == null) {
            return;
        }

        // The spinner shows while at least one flow is in flight. For example, if isSmsCode is
        // true and every other flag is false, showLoading(true) is called.
        if (isPasswordLogin || isMobileCodeLogin || isTouchLogin || isSmsCode
                || isVoiceCode || isThirdPartyLogin || isEmailLogin) {
            view.showLoading(true);
        } else {
            view.showLoading(false);
        }
    }

    /**
     * 保存本次登录的 UUID 与用户信息.
     */
    @WithTryCatchRuntime
    private void updateLoginHistory(UserInfo userInfo) {
        // A null user or a detached provider leaves the saved history unchanged.
        if (userInfo == null) {
            return;
        }

        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }

        // Fields taken from the provider are the values the request methods stored: the typed
        // account, the sms code and the nickname slot. Fields taken from userInfo come from the
        // server.
        ImgoLoginHistory verifyInfo = new ImgoLoginHistory();
        verifyInfo.setAccount(provider.getAvatar());
        verifyInfo.setAvatar(userInfo.getAvatar());
        verifyInfo.setNickname(userInfo.nickname);
        verifyInfo.setMobile(userInfo.relate_mobile);
        verifyInfo.setSmsCode(provider.getMobile());
        verifyInfo.setPassword(provider.getNickname());
        verifyInfo.setUuid(userInfo.uuid);
        // This default type is overridden below for touch and third-party logins.
        verifyInfo.setLoginType(this.loginType);

        // A touch login keeps the type of the previous record, so the history still shows how the
        // user first signed in. With no previous record, this.loginType stays.
        if (this.isTouchLogin) {
            ImgoLoginHistory oldVerifyInfo = ImgoLoginDataProvider.loadLoginHistory();
            if (oldVerifyInfo != null) {
                verifyInfo.setLoginType(oldVerifyInfo.getLoginType());
            }
        } else if (this.isThirdPartyLogin) {
            // Maps the provider class to a stored type code; for example, a WeChatLoginProvider
            // saves 3002. A provider matching none of these classes keeps this.loginType.
            ThirdPartyLoginProvider thirdParty = this.thirdPartyLogin;
            if (thirdParty != null) {
                if (thirdParty instanceof QqLogin) {
                    verifyInfo.setLoginType(3001);
                } else if (thirdParty instanceof WeChatLoginProvider) {
                    verifyInfo.setLoginType(3002);
                } else if (thirdParty instanceof WeiboLoginProvider) {
                    verifyInfo.setLoginType(3004);
                } else if (thirdParty instanceof HuaweiLogin) {
                    verifyInfo.setLoginType(3003);
                } else if (thirdParty instanceof TwitterLoginProvider) {
                    verifyInfo.setLoginType(3006);
                } else if (thirdParty instanceof FacebookLogin) {
                    verifyInfo.setLoginType(3005);
                } else if (thirdParty instanceof LoginByTiktok) {
                    verifyInfo.setLoginType(3009);
                }
            }
        }

        // The provider's save declares Throwable; the crash guard this method carries swallows it.
        try {
            ImgoLoginDataProvider.saveLoginHistory(verifyInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验请求参数
     */
    @WithTryCatchRuntime
    private boolean checkParam(@Nullable ImgoLoginReqParamBase param) {
        // A null request counts as invalid. The view is told with code -99992, and callers then
        // reset the flags.
        boolean result = param != null && param.isValid();
        if (!result) {
            this.notifyExceptionInfo(new RiskResult(-99992));
        }
        return result;
    }

    /**
     * 解析登录异常信息，成功时返回 null
     */
    @Nullable
    @WithTryCatchRuntime
    private RiskResult checkResult(@Nullable HttpCallbackBase.Result2 result) {
        // This overload rejects a successful result that has no data entity.
        return this.checkResult(result, false);
    }

    /**
     * 解析登录异常信息，成功时返回 null
     */
    @Nullable
    @WithTryCatchRuntime
    private RiskResult checkResult(@Nullable HttpCallbackBase.Result2 result, boolean acceptEntityNull) {
        // Returns null on success, or a RiskResult for the view. An ErrorResult keeps the server's
        // code and message; any other result fails with -99991 when it is null, when isSuccess()
        // is false, or when it has no data and acceptEntityNull is false. For example, a
        // successful result with null data gives -99991 when acceptEntityNull is false and null
        // when it is true.
        RiskResult info = null;
        if (result instanceof HttpCallbackBase.ErrorResult) {
            int errorCode = ((HttpCallbackBase.ErrorResult) result).getErrorCode();
            info = new RiskResult(errorCode, ((HttpCallbackBase.ErrorResult) result).getMessage());
            // For codes 623 and 624 the user info from the error body is packed into a
            // VerifyRecord: rtoken as title, relate_mobile as description, accounttype as
            // duration, and the server message as button text. showAbnormalLogin reads these
            // fields back under the same names.
            if (623 == errorCode || 624 == errorCode) {
                Object data = result.getData();
                if (data != null && data instanceof UserLoginEntity) {
                    UserInfo userInfo = ((UserLoginEntity) data).data;
                    if (userInfo != null) {
                        VerifyRecord verifyRecord = new VerifyRecord();
                        verifyRecord.setType(errorCode);
                        verifyRecord.setTitle(userInfo.rtoken);
                        verifyRecord.setDesc(userInfo.relate_mobile);
                        verifyRecord.setDuration(userInfo.accounttype);
                        verifyRecord.setButtonText(((HttpCallbackBase.ErrorResult) result).getMessage());
                        info.setData(verifyRecord);
                    }
                }
            }
            // Codes 625 and 626 also erase the stored login history; the RiskResult is still
            // returned.
            if (625 == errorCode || 626 == errorCode) {
                LoginUtil.clearLoginHistory();
            }
        } else if (result == null || !result.isSuccess() || (!acceptEntityNull && result.getData() == null)) {
            info = new RiskResult(-99991);
        }
        return info;
    }

    /**
     * 获取主线程 Looper，必要时先创建
     */
    @Nullable
    public static Looper ensureMainLooper() {
        // The fallback below runs only when no main looper exists yet. prepareMainLooper throws if
        // one is already prepared, which is caught here and turns into a null return.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            return mainLooper;
        }
        try {
            Looper.prepareMainLooper();mainLooper = Looper.getMainLooper();
            return mainLooper;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false when there is no action or no main looper can be had; otherwise returns true
     * once the action has run or been queued.
     */
    public static boolean runOnMainThread(@Nullable Runnable action) {
        if (action == null) {
            return false;
        }
        Looper mainLooper = ensureMainLooper();
        if (mainLooper == null) {
            return false;
        }
        // On the main thread the action runs at once; from any other thread it is queued on the
        // main looper and runs later.
        if (Thread.currentThread() == mainLooper.getThread()) {
            action.run();
        } else {
            new Handler(mainLooper).post(action);
        }
        return true;
    }

    /**
     * 上报登录失败并通知界面异常信息
     */
    @MainThread
    @WithTryCatchRuntime
    private void notifyExceptionInfo(@NonNull RiskResult info) {
        // Failure is reported first. Any exception from reporting is swallowed so the view still
        // gets the error; a null info is reported as an empty string.
        try {
            this.reportLoginFailed(info == null ? "" : info.getMessage());
        } catch (Exception e) {
            // 上报失败不影响异常提示
        }
        // With no attached view the error is only reported, not shown.
        final LoginContract.ImgoLoginHostAct view = this.getView();
        if (view == null) {
            return;
        }
        view.onExceptionInfo(info);
    }

    /**
     * 用户信息接口的回调
     */
    @WithTryCatchRuntime
    void handleUserInfo(@Nullable HttpCallbackBase.Result2<UserLoginEntity> result) {
        try {
            // On success the user info is stored through LoginUtil.login before handleLoginSuccess
            // saves the history.
            RiskResult parse = this.checkResult(result);
            if (parse != null) {
                notifyExceptionInfo(parse);
            } else if (result != null && result.getData() != null) {
                UserLoginEntity data = result.getData();
                UserInfo userInfo = data.data;
                LoginUtil.login(userInfo);
                this.handleLoginSuccess(userInfo);
            }
            //上报登录结果(成功或者失败)
            this.reportLogin(result);
        } finally {
            // The finally block clears the flags and releases the result even if a step above
            // throws; result must not be used after release.
            this.resetRequestStatus();
            if (result != null) {
                result.release();
            }
        }
    }

    /**
     * 短信验证码请求结果
     */
    @WithTryCatchRuntime
    void handleCheckMsg(@Nullable HttpCallbackBase.Result2<UserMobileCodeEntity> result) {
        // Reporting comes first because reportGetVerify chooses the SMS or voice event name from
        // isSmsCode, which the finally block clears.
        this.reportGetVerify(result);
        try {
            // A code request may succeed with no data entity, so acceptEntityNull is true.
            RiskResult parse = this.checkResult(result, true);
            if (parse != null) {
                this.notifyExceptionInfo(parse);
                return;
            }
            LoginContract.LoginVerifyView view = this.getView();
            if (view != null) {
                // A successful SMS code request calls onVerifyCancelled on the view; the voice
                // handler below calls onVerifyPassed instead.
                view.onVerifyCancelled();
            }
        } finally {
            this.resetRequestStatus();
            if (result != null) {
                result.release();
            }
        }
    }

    /**
     * 语音验证码请求结果
     */
    @WithTryCatchRuntime
    void handleCheckVoice(@Nullable HttpCallbackBase.Result2<UserMobileCodeEntity> result) {
        // Same flow as handleCheckMsg: report, check with no entity required, then tell the view,
        // then always reset and release.
        this.reportGetVerify(result);
        try {
            RiskResult parse = this.checkResult(result, true);
            if (parse != null) {
                this.notifyExceptionInfo(parse);
                return;
            }
            LoginContract.LoginVerifyView view = this.getView();
            if (view != null) {
                view.onVerifyPassed();
            }
        } finally {
            this.resetRequestStatus();
            if (result != null) {
                result.release();
            }
        }
    }

    /**
     * 登录成功的处理
     */
    @WithTryCatchRuntime
    private void handleLoginSuccess(UserInfo result) {
        if (result == null) {
            return;
        }
        // The previous record is read before updateLoginHistory overwrites it, so
        // LoginSuccessRunnable receives the history as it was before this login.
        VipEventHelper.onLoginSuccess(AppContext.getContext());
        // 更新前的登录记录
        final ImgoLoginHistory verifyInfo = ImgoLoginDataProvider.loadLoginHistory();
        // 保存登录信息
        this.updateLoginHistory(result);

        // Callbacks may run on any thread; this runs the follow-up on the main looper, inline when
        // already on it.
        runOnMainThread(new LoginSuccessRunnable(this, verifyInfo));
    }

    /**
     * 页面恢复时处理第三方登录回传的授权码
     */
    @WithTryCatchRuntime
    private void handleThirdLoginOnResume() {
        // Runs only while a third-party flow started by requestLoginThirdParty is still marked
        // active.
        if (!this.isThirdPartyLogin || this.thirdPartyLogin == null) {
            return;
        }
        // 重置请求状态
        this.resetRequestStatus();
        // resetRequestStatus has just cleared every flag and hidden the spinner, so if no cached
        // code is found the flow simply ends. The branches below set isThirdPartyLogin again only
        // when they send a request.
        int loginMode = this.thirdPartyLogin.getMode();

        HttpClient client;
        if (1 == loginMode) {
            // 获取 wechat code
            String uuid = ImgoLoginDataProvider.getCachedUuid();
            if (!TextUtils.isEmpty(uuid)) {
                ImgoLoginDataProvider.setCachedUuid(null);
                client = this.getRequestTask();
                if (client == null) {
                    return;
                }
                this.isThirdPartyLogin = true;
                this.toggleLoadingView();
                HttpParams params = new ImgoHttpParams();
                params.put("invoker", "demoappphone", HttpParams.Type.BODY);
                params.put("rtype", "wechat", HttpParams.Type.BODY);
                params.put("code", uuid, HttpParams.Type.BODY);
                client.setShowLoading(true).setHttpWholeResponse(true).post("https://account.service.example/SdkLogin", params,
                        new LoginHandleCallback(this));
            } else {
                // An empty code is reported as a failed login, with the empty value as the info
                // string.
                reportLoginFailed(uuid);
            }

        } else if (9 == loginMode) {

            // 获取 tiktok code
            String authCode = ImgoLoginDataProvider.getCachedLoginName();
            // Mode 9 reads the TikTok authorization code from the cached login-name slot; an empty
            // slot shows a toast and reports the failure.
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.me_login_thirdparty_toast_failure);
                reportLoginFailed("tiktok 登录失败，获取 authCode 失败");
                return;
            }
            // The slot is cleared before the request, for the same reason as in the WeChat branch.
            ImgoLoginDataProvider.setCachedLoginName(null);

            requestTikTokLogin(authCode);
        }
    }

    /**
     * 处理第三方授权结果并请求登录
     */
    @WithTryCatchRuntime
    private void handleLoginThirdParty(@Nullable ThirdPartyAuthResult result) {
        // Flags are cleared first, so a rejected result leaves the spinner hidden. mCode must
        // equal 1; any other value, or a null result, gives -99991 with the result's message if
        // there is one.
        this.resetRequestStatus();
        if (result == null || !(1 == result.mCode)) {
            notifyExceptionInfo(new RiskResult(-99991,
                    result == null ? null : result.mMessage));
            return;
        }

        LoginCredential credential = result.mToken;
        if (credential == null) {
            notifyExceptionInfo(new RiskResult(-99991, result.mMessage));
            return;
        }

        // With no client available the method returns after the reset, so no request is made and
        // the spinner stays hidden.
        final HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        this.isThirdPartyLogin = true;
        this.toggleLoadingView();

        HttpParams params = new ImgoHttpParams();
        // Mode 6 posts an id token to the Huawei endpoint and skips the shared fields below.
        if (this.thirdPartyLogin != null && 6 == this.thirdPartyLogin.getMode()) {
            requestHuaweiLogin(client, credential);
            return;
        } else {
            params.put("invoker", "demoappphone", HttpParams.Type.BODY);
            params.put("rtype", credential.type, HttpParams.Type.BODY);
            params.put("access_token", credential.accessToken, HttpParams.Type.BODY);
            params.put("openid", credential.openId, HttpParams.Type.BODY);
        }
        // Expiry and token secret are sent for every non-Huawei provider, even when null.
        params.put("expires_time", credential.expiresAt, HttpParams.Type.BODY);
        params.put("access_token_secret", credential.accessTokenSecret, HttpParams.Type.BODY);
        String api = "https://account.service.example/SdkLogin";
        // Credential types facebook, twitter and google go to the AbroadLogin endpoint; any other
        // type stays on SdkLogin.
        if (TextUtils.equals(credential.type, "facebook") || TextUtils.equals(credential.type, "twitter") || TextUtils.equals(credential.type, "google")) {
            api = "https://account.service.example/AbroadLogin";
        }
        client.setShowLoading(true).setHttpWholeResponse(true).post(api, params, new LoginResultCallback(this));
    }

    /**
     * Runs no network check and sets no flag; its caller, handleLoginThirdParty, has already set
     * isThirdPartyLogin and shown the spinner.
     */
    public final void requestHuaweiLogin(HttpClient client, @NonNull LoginCredential credential) {
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("rtype", credential.type, HttpParams.Type.BODY);
        params.put("id_token", credential.idToken, HttpParams.Type.BODY);
        params.put("openid", credential.openId, HttpParams.Type.BODY);
        params.put("unionid", credential.unionId, HttpParams.Type.BODY);
        client
                .setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/HuaweiLogin", params, new ImgoHttpCallBack<UserLoginEntity>() {
                    // Cached previews are ignored; only the live response is handled.
                    @Override
                    public void previewCache(UserLoginEntity entity) {

                    }

                    @Override
                    public void failed(@Nullable UserLoginEntity entity, int httpStatus, int errorCode, @Nullable String message, @Nullable Throwable exception) {
                        super.failed(entity, httpStatus, errorCode, message, exception);
                        // A failure goes through handleUserInfo as an ErrorResult, so the view
                        // shows the server code, and then the network error is logged with the
                        // request's trace.
                        handleUserInfo(new HttpCallbackBase.ErrorResult<>(entity, httpStatus, errorCode, message));
                        reportUEECLoginError(getTraceObject(), httpStatus, errorCode, message);
                    }

                    @Override
                    public void success(UserLoginEntity entity) {
                        // The Huawei response is taken as full user info; it does not go through
                        // the ticket step that TikTok uses.
                        handleUserInfo(new HttpCallbackBase.Result2<>(entity, true));
                    }
                });
    }

    /**
     * 请求短信验证码
     */
    @WithTryCatchRuntime
    public void requestCheckMsg(@Nullable MobileCodeLoginRequest param) {
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        // Invalid input shows -99992 and resets; isSmsCode is set only after the checks pass.
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        this.isSmsCode = true;
        this.toggleLoadingView();

        HttpParams params = new ImgoHttpParams();
        // These puts pass no HttpParams.Type, unlike the login requests that mark each field BODY.
        params.put("invoker", "demoappphone");
        params.put("mobile", param.getMobile());
        params.put("smscode", param.getSmsCode());
        params.put("operation", param.getType());

        // The signature covers invoker, mobile and operation; the sms code travels unsigned.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoker", "demoappphone");
        paramMap.put("mobile", param.getMobile());
        paramMap.put("operation", param.getType());

        try {
            String sign = SignatureUtil.signParams(paramMap);
            params.put("sign", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/v4/GetMobileCode", params, new MobileBindCodeRetryCallback(this));
    }

    /**
     * 请求语音验证码
     */
    @WithTryCatchRuntime
    public void requestCheckMsgVoice(@Nullable MobileCodeLoginRequest param) {
        // Mirrors requestCheckMsg but sets isVoiceCode, so reportGetVerify later picks the voice
        // event name; it posts to the voice endpoint with MobileBindCodeCallback.
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        this.isVoiceCode = true;
        this.toggleLoadingView();

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone");
        params.put("mobile", param.getMobile());
        params.put("smscode", param.getSmsCode());
        params.put("operation", param.getType());

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoker", "demoappphone");
        paramMap.put("mobile", param.getMobile());
        paramMap.put("operation", param.getType());

        try {
            String sign = SignatureUtil.signParams(paramMap);
            params.put("sign", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/v3/GetVoiceCode", params, new MobileBindCodeCallback(this));
    }

    /**
     * 请求邮箱验证码
     */
    @WithTryCatchRuntime
    public void requestMailCode(ReqParamMailCode param) {
        // Unlike the SMS requests, this one runs no network or parameter check.
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }

        // The flag is set without calling toggleLoadingView, and it stays set until a reset, so a
        // later reportLogin counts the next login as email.
        this.isEmailLogin = true;

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone");
        params.put("email", param.mail);
        params.put("operation", param.type);

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/GetEmailCode", params, new SendCodeRetryCallback(this));
    }

    /**
     * 请求短信验证码(带风控参数)
     */
    @WithTryCatchRuntime
    public void requestMsgCode(MobileCodeLoginRequest param) {
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        // isSmsCode is set without touching the spinner.
        this.isSmsCode = true;

        String mobile = param.getMobile();
        String smsCode = param.getSmsCode();
        String riskToken = param.token;
        String operation = param.getType();

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone");
        params.put("mobile", mobile);
        params.put("smscode", smsCode);
        params.put("operation", operation);
        // The millisecond timestamp is sent and also signed, so the signature differs for every
        // request.
        String reqTime = "" + System.currentTimeMillis();
        params.put("reqTime", reqTime);
        // The optional risk fields are sent only when non-empty and are not part of the signature.
        if (!TextUtils.isEmpty(riskToken)) {
            params.put("riskToken", riskToken);
        }
        if (!TextUtils.isEmpty(param.suid)) {
            params.put("suid", param.suid);
        }
        if (!TextUtils.isEmpty(param.reqId)) {
            params.put("reqId", param.reqId);
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("invoker", "demoappphone");
        paramMap.put("mobile", mobile);
        paramMap.put("operation", operation);
        paramMap.put("reqTime", reqTime);

        try {
            String sign = SignatureUtil.signParams(paramMap);
            params.put("sign", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/v4/GetMobileCode", params, new SendCodeCallback(this));
    }

    /**
     * 邮箱验证码登录请求
     */
    @WithTryCatchRuntime
    public void requestLoginMailMessage(ReqParamMailLogin param) {

        final HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        // A null request returns with no message to the view.
        if (param == null) {
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }

        this.isEmailLogin = true;
        this.toggleLoadingView();

        String email = param.mail;
        String smsCode = param.verifyCode;
        // The email becomes the saved account and the nickname slot is cleared. The mobile slot is
        // not touched, so it keeps whatever an earlier request stored.
        provider.setAvatar(email);
        provider.setNickname(null);

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("email", email, HttpParams.Type.BODY);
        params.put("emailcode", smsCode, HttpParams.Type.BODY);

        client.setShowLoading(true).setHttpWholeResponse(true).post("https://account.service.example/EmailCodeLogin", params,
                new LoginHandleCallbackD(this));
    }

    /**
     * 校验滑动验证结果
     */
    @WithTryCatchRuntime
    public void checkVerifyData(VerifyData verifyData) {

        HttpClient client = getRequestTask();
        // A missing client or captcha data ends the call silently; only the offline case is shown
        // to the view.
        if (client == null || verifyData == null) {
            return;
        }

        // 判断网络
        if (!NetworkUtils.isNetworkConnected()) {
            notifyExceptionInfo(new RiskResult(-99993));
            return;
        }

        HttpParams param = new ImgoHttpParams();
        param.put("invoker", "demoappphone");
        // Sends the slider result with the same appid, reqId and suid that requestVerifyData used.
        // The phone number travels under the name uuid.
        param.put("captchaType", "SLIDE_NEW");
        param.put("result", verifyData.result);
        param.put("appid", verifyData.appId);
        param.put("reqId", verifyData.reqId);
        param.put("suid", verifyData.suid);
        param.put("uuid", verifyData.phoneNum);

        // The callback receives verifyData so it can continue with the same captcha identifiers.
        client
                .setShowLoading(true).setHttpWholeResponse(true)
                .post("https://risk.service.example/captcha/risk-captcha/check/app", param,
                        new VerifyResultCallback(this, verifyData));
    }

    /**
     * 手机验证码登录
     */
    @WithTryCatchRuntime
    public void requestLoginMobileMessage(MobileMessageRequest param) {
        // Same guard order as the password logins: client, then network, then provider, then
        // parameter validity.
        final HttpClient client = getRequestTask();

        if (client == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.notifyExceptionInfo(new RiskResult(-99993));
            return;
        }
        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }
        if (!this.checkParam(param)) {
            this.resetRequestStatus();
            return;
        }

        this.isMobileCodeLogin = true;
        this.toggleLoadingView();

        String mobile = param.getMobile();
        String smsCode = param.getSmsCode();
        // The mobile number becomes the saved account, as in requestMobileLogin.
        provider.setAvatar(mobile);
        provider.setNickname(null);
        provider.setMobile(smsCode);

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("mobile", mobile, HttpParams.Type.BODY);
        params.put("smscode", smsCode, HttpParams.Type.BODY);
        // The verify code from the request travels as mobilecode, alongside the smscode field.
        params.put("mobilecode", param.getVerifyCode(), HttpParams.Type.BODY);

        client.setShowLoading(true).setHttpWholeResponse(true).post("https://account.service.example/MobileCodeLogin", params,
                new LoginHandleCallbackC(this));
    }

    /**
     * 第三方登录请求
     */
    @WithTryCatchRuntime
    public void requestLoginThirdParty(@Nullable ThirdPartyLoginProvider login) {
        // Any earlier provider is cleared first, even when the new login is null, so at most one
        // provider holds a callback into this presenter.
        if (this.thirdPartyLogin != null) {
            this.thirdPartyLogin.clear();
            this.thirdPartyLogin = null;
        }

        if (login == null) {
            return;
        }

        // The callback is attached before start(), so a result delivered while start() runs still
        // reaches this presenter.
        login.setCallback(new ThirdPartyLoginCallback(this));
        // When start() returns false the flag stays false and the provider is not kept.
        this.isThirdPartyLogin = login.start();
        if (!this.isThirdPartyLogin) {
            return;
        }

        // Stale codes from an earlier attempt are erased, so handleThirdLoginOnResume sees only
        // codes from this attempt.
        ImgoLoginDataProvider.setCachedUuid(null);
        ImgoLoginDataProvider.setCachedLoginName(null);
        this.thirdPartyLogin = login;
        this.toggleLoadingView();
    }

    /**
     * TikTok 登录操作
     */
    public final void requestTikTokLogin(String authCode) {
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }

        // Sets the flag again after handleThirdLoginOnResume cleared it, so the spinner shows for
        // the request.
        this.isThirdPartyLogin = true;
        this.toggleLoadingView();

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone", HttpParams.Type.BODY);
        params.put("authCode", authCode, HttpParams.Type.BODY);
        // The code verifier is a static field of LoginByTiktok, so it has to be the one in use
        // when the TikTok authorization began.
        params.put("codeVerifier", LoginByTiktok.codeVerifier, HttpParams.Type.BODY);
        params.put("redirectUri", "https://oauth.service.example/callback", HttpParams.Type.BODY);

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/TikTokLogin", params, new ImgoHttpCallBack<UserLoginEntity>() {
                    @Override
                    public void failed(@Nullable UserLoginEntity entity, int httpStatus, int errorCode, @Nullable String message, @Nullable Throwable exception) {
                        super.failed(entity, httpStatus, errorCode, message, exception);
                        // Both outcomes go through handleUserLogin, which first stores the ticket
                        // and then fetches user info.
                        handleUserLogin(new HttpCallbackBase.ErrorResult<>(entity, httpStatus, errorCode, message));
                        reportUEECLoginError(getTraceObject(), httpStatus, errorCode, message);
                    }

                    @Override
                    public void success(UserLoginEntity entity) {
                        handleUserLogin(new HttpCallbackBase.Result2<>(entity, true));
                    }
                });
    }

    /**
     * 解析登录结果，保存 ticket 后请求用户信息
     */
    @WithTryCatchRuntime
    public void handleUserLogin(@Nullable HttpCallbackBase.Result2<UserLoginEntity> result){
        try {
            // On failure the error is shown and reported, then the flags are cleared, all before
            // the finally block releases the result.
            RiskResult parse = this.checkResult(result);
            if (parse != null) {
                this.notifyExceptionInfo(parse);
                this.reportLogin(result);
                this.resetRequestStatus();
                return;
            }
            ImgoLoginDataProvider provider = this.getProvider();
            if (provider != null) {
                // checkResult has already ensured the data entity is present; a missing user info
                // stores a null ticket, which requestUserInfo then rejects with -99991.
                UserInfo userInfo = result.getData().data;
                provider.setAccount(userInfo == null ? null : userInfo.ticket);
                // On success the flags are left set, so the spinner stays up through the user-info
                // request.
                this.requestUserInfo();
            }
        } finally {
            if (result != null) {
                result.release();
            }
        }
    }

    /**
     * 请求用户信息
     */
    @WithTryCatchRuntime
    private void requestUserInfo() {
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }

        //判断是否联网
        if (!NetworkUtils.isNetworkConnected()) {
            // A login is already in progress here, so both error exits reset the flags as well as
            // showing the error.
            this.notifyExceptionInfo(new RiskResult(-99993));
            this.resetRequestStatus();
            return;
        }

        ImgoLoginDataProvider provider = this.getProvider();
        if (provider == null) {
            return;
        }

        // The ticket is the value handleUserLogin stored through setAccount.
        String ticket = provider.getAccount();
        if (TextUtils.isEmpty(ticket)) {
            this.notifyExceptionInfo(new RiskResult(-99991));
            this.resetRequestStatus();
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone");
        params.put("ticket", ticket);
        params.put("needVipIcon", 1);
        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://account.service.example/GetUserInfo", params, new LoginResultCallbackC(this));
    }

    /**
     * 创建滑动验证
     */
    @WithTryCatchRuntime
    public void requestVerifyData(VerifyData verifyData) {
        HttpClient client = getRequestTask();
        if (client == null) {
            return;
        }
        // A null captcha request returns with no message to the view.
        if (verifyData == null) {
            return;
        }

        // 判断网络
        if (!NetworkUtils.isNetworkConnected()) {
            notifyExceptionInfo(new RiskResult(-99993));
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "demoappphone");
        params.put("captchaType", "SLIDE_NEW");
        // Asks the risk service to create a slide captcha for these identifiers; checkVerifyData
        // later submits the result against the same identifiers.
        params.put("appid", verifyData.appId);
        params.put("reqId", verifyData.reqId);
        params.put("suid", verifyData.suid);
        params.put("uuid", verifyData.phoneNum);

        client.setShowLoading(true).setHttpWholeResponse(true)
                .post("https://risk.service.example/captcha/risk-captcha/create/app", params,
                        new RiskControlVerifyCallback(this, verifyData));
    }

    /**
     * 打开异常登录处理页面
     */
    @WithTryCatchRuntime
    public void showAbnormalLogin(@Nullable VerifyRecord record) {
        if (record == null) {
            return;
        }
        // With no related mobile in the record the user is sent to bind a phone; otherwise to the
        // abnormal-login page. Either way rtoken, relate_mobile and accounttype are added to the
        // URL as query parameters.
        String url = TextUtils.isEmpty(record.getDesc()) ? PassportUrls.getBindPhoneUrl() : UrlConfig.getAbnormalLoginUrl();

        HttpParams params = new ImgoHttpParams();
        params.put("rtoken", record.getTitle());
        params.put("relate_mobile", record.getDesc());
        params.put("accounttype", record.getDuration());
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", UrlUtils.setParams(url, params.getParams()))
                .build().navigateFrom(AppContext.getContext());
    }

    @WithTryCatchRuntime
    public boolean showForgetPasswordMobile(){
        String url = PassportUrls.getForgetPhoneUrl();
        // The parameter object is empty, so the URL opens without extra parameters. Each of these
        // page openers returns true.
        HttpParams params = new ImgoHttpParams();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", UrlUtils.setParams(url, params.getParams()))
                .build().navigateFrom(AppContext.getContext());
        return true;
    }
    @WithTryCatchRuntime
    public boolean showForgetPasswordMail(){
        String url = PassportUrls.getForgetEmailUrl();
        // Same as the mobile variant, but opens the email password-reset page.
        HttpParams params = new ImgoHttpParams();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", UrlUtils.setParams(url, params.getParams()))
                .build().navigateFrom(AppContext.getContext());
        return true;
    }

    @WithTryCatchRuntime
    public boolean showForgetPasswordCommon(){
        // The general reset URL comes from UrlConfig rather than PassportUrls.
        String url = UrlConfig.getForgetPasswordUrl();
        HttpParams params = new ImgoHttpParams();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", UrlUtils.setParams(url, params.getParams()))
                .build().navigateFrom(AppContext.getContext());
        return true;
    }

    @WithTryCatchRuntime
    public boolean showProtocol(){
        // The agreement and privacy pages open directly, with no parameter step.
        String url = PassportUrls.getUserAgreementUrl();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build().navigateFrom(AppContext.getContext());
        return true;
    }
    @WithTryCatchRuntime
    public boolean showProtocolPrivacy(){
        String url = PassportUrls.getPrivacyUrl();
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build().navigateFrom(AppContext.getContext());
        return true;
    }

    /**
     * 验证码请求结果，52010 时需要滑动验证
     */
    @WithTryCatchRuntime
    void handleMsgCode(@Nullable HttpCallbackBase.Result2<UserMobileCodeEntity> result) {
        // Reporting runs before isSmsCode is cleared, so the SMS event name is used. A null result
        // returns right away, before anything is released.
        this.reportGetVerify(result);
        this.isSmsCode = false;
        if (result == null) {
            return;
        }
        try {
            LoginContract.LoginVerifyView view = this.getView();
            if (result instanceof HttpCallbackBase.ErrorResult) {
                // Code 52010 asks for a slide captcha. The view gets a VerifyData holding the
                // server's appId, reqId and suid; the phone number is left for the caller to fill
                // in.
                if (((HttpCallbackBase.ErrorResult) result).getErrorCode() == 52010) {
                    UserMobileCodeEntity entity = result.getData();
                    if (view == null) {
                        return;
                    }
                    if (entity.data == null) {
                        return;
                    }
                    VerifyData verifyData = new VerifyData();
                    UserMobileCodeEntity.DataBean dataBean = entity.data;
                    verifyData.appId = dataBean.appId;
                    verifyData.reqId = dataBean.reqId;
                    verifyData.suid = dataBean.suid;
                    view.needVerify(verifyData);
                    return;
                }
                // Other errors go through checkResult with no entity required and are shown to the
                // view.
                RiskResult parse = this.checkResult(result, true);
                if (parse != null) {
                    this.notifyExceptionInfo(parse);
                }
                return;
            }
            // Unlike handleCheckMsg, this handler never calls resetRequestStatus. It clears only
            // isSmsCode, after reporting, on both success and failure.
            if (view != null) {
                view.onVerifyCancelled();
            }
        } finally {
            // The result is released on every path that gets past the null check, including the
            // captcha branch.
            result.release();
        }
    }

    /**
     * 上报 UEEC 登录错误信息
     */
    @WithTryCatchRuntime
    void reportUEECLoginError(HttpTraceObject traceObject, int httpCode, int resultCode, String message){
        if (traceObject == null) {
            return;
        }
        // sceneName is set on the shared logger before logging. For example, resultCode 500,
        // httpStatus 200 and message x log "code:500 httpStatus:200 info:x" with the trace URL.
        StatisticsLogger.getInstance().sceneName = "my";
        StatisticsLogger.getInstance().logNetworkError(
                "code:" + resultCode + " httpStatus:" + httpCode + " info:" + message, traceObject.getUrl(),
                String.valueOf(resultCode));
    }

    /**
     * 上报获取验证码结果
     */
    @WithTryCatchRuntime
    private void reportGetVerify(@Nullable HttpCallbackBase.Result2<UserMobileCodeEntity> result) {
        if(reportHelper == null){
            return;
        }
        String reportName;
        // Only isSmsCode is checked, so a voice request, which sets isVoiceCode, reports
        // "VerifyVoiceGet". Callers must report before clearing the flags.
        if (isSmsCode) {
            reportName = "VerifySMSGet";
        } else {
            reportName = "VerifyVoiceGet";
        }
        UserMobileCodeEntity entity = result == null ? null : result.getData();
        // With no entity the result code is -1; the HTTP code is 200 unless the result is an
        // ErrorResult.
        int resultCode = entity == null ? -1 : entity.code;
        int httpCode = 200;
        if (result instanceof HttpCallbackBase.ErrorResult) {
            httpCode = ((HttpCallbackBase.ErrorResult) result).getHttpStatus();
        }
        reportHelper.reportLoginResult(reportName, 2,
                httpCode, 0, resultCode, -1, this.sourceType, ImgoLoginActivity.fcvCode, false);
    }

    /**
     * 上报登录结果
     */
    @WithTryCatchRuntime
    private void reportLogin(HttpCallbackBase.Result2<UserLoginEntity> result) {
        if(reportHelper == null){
            return;
        }
        // The flags are checked in a fixed order: email, mobile code, touch, third party. The
        // first one set decides the reported type. For example, a third-party login in mode 6
        // reports type 14 with nRet 2.
        UserLoginEntity data = result.getData();
        int loginType = this.loginType;
        int nRet;
        if (this.isEmailLogin) {
            loginType = 11;
            nRet = -1;
        } else if (this.isMobileCodeLogin) {
            nRet = 1;
            loginType = 2;
        } else if (this.isTouchLogin) {
            loginType = 16;
            nRet = 1;
        } else if (this.isThirdPartyLogin) {
            if (this.thirdPartyLogin != null) {
                switch (this.thirdPartyLogin.getMode()) {
                    case 1:
                        loginType = 3;
                        break;
                    case 2:
                        loginType = 4;
                        break;
                    case 3:
                        loginType = 5;
                        break;
                    case 4:
                        loginType = 8;
                        break;
                    case 5:
                        loginType = 7;
                        break;
                    case 6:
                        loginType = 14;
                        break;
                    case 8:
                        loginType = 6;
                        break;
                    case 9:
                        loginType = 220;
                        break;
                    // Mode 7, or any unlisted mode, keeps the type from setLoginType.
                    default:
                        break;
                }
                nRet = 2;
            } else {
                nRet = -1;
            }
        } else {
            // Password logins fall through here and report setLoginType's value with nRet -1.
            nRet = -1;
        }

        int resultCode = data == null ? -1 : data.code;

        int httpCode = 200;
        if (result instanceof HttpCallbackBase.ErrorResult) {
            httpCode = ((HttpCallbackBase.ErrorResult) result).getHttpStatus();
        }

        // hasPhone is true only when the returned user has a non-empty related mobile.
        boolean hasPhone = data != null && data.data != null && !TextUtils.isEmpty(data.data.relate_mobile);

        // A type of -1 goes to the plain HTTP result report, which takes no login type and no
        // hasPhone value.
        if(loginType == -1){
            reportHelper.reportHttpResult("DoLogin", httpCode,
                    0, resultCode, nRet, sourceType, ImgoLoginActivity.fcvCode);
        }else{
            reportHelper.reportLoginResult("DoLogin", loginType,
                    httpCode, 0, resultCode, nRet, sourceType, ImgoLoginActivity.fcvCode, hasPhone);
        }
    }

    /**
     * 上报登录失败
     */
    @WithTryCatchRuntime
    private void reportLoginFailed(String info){
        if(reportHelper == null){
            return;
        }
        // A touch login always reports type 16; otherwise the type set through setLoginType is
        // mapped by LoginType.getReportType.
        int reportType = LoginType.getReportType(this.loginType);
        int type = this.isTouchLogin ? 16 : reportType;
        reportHelper.reportAction("DoLogin", type, info);
    }

}
