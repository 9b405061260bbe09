package com.cyvenor.ui.login.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.rallerel.imgo.net.UrlConfig;
import com.rallerel.imgo.util.AppConfigUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.vip.VipLoginReporter;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.login.base.BaseLoginPresenter;
import com.cyvenor.ui.login.bean.ImgoLoginExceptionInfo;
import com.cyvenor.ui.login.bean.ImgoLoginHistory;
import com.cyvenor.ui.login.bean.ImgoLoginSmsCode;
import com.cyvenor.ui.login.bean.MeLoginExceptionEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginContract.LoginNavigator;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.login.entity.OpenTouchEntity;
import com.cyvenor.ui.login.entity.SmsAreaCodeEntity;
import com.cyvenor.ui.login.entity.ThirdPartyAuthResult;
import com.cyvenor.ui.login.entity.UserMobileCodeEntity;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthManager;
import com.cyvenor.ui.login.req.ImgoLoginReqParam;
import com.cyvenor.ui.login.req.ReqParamCheckMsg;
import com.cyvenor.ui.login.req.ReqParamUserLogin;
import com.cyvenor.ui.login.req.ReqParamUserLoginMsg;
import com.cyvenor.ui.login.thirdparty.FacebookAppLogin;
import com.cyvenor.ui.login.thirdparty.GoogleAppLogin;
import com.cyvenor.ui.login.thirdparty.QqAppLogin;
import com.cyvenor.ui.login.thirdparty.SinaAppLogin;
import com.cyvenor.ui.login.thirdparty.ThirdPartyAppLogin;
import com.cyvenor.ui.login.thirdparty.ThirdPartyToken;
import com.cyvenor.ui.login.thirdparty.TwitterAppLogin;
import com.cyvenor.ui.login.thirdparty.WechatAppLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * function ： ui - 登陆界面 主页板块 主持人(Presenter)
 */
public final class ImgoLoginPresenter extends BaseLoginPresenter<ImgoLoginDataProvider, LoginNavigator> {

    private static final String TAG = "ImgoLoginPresenter";

    /**
     * Message what that carries a ThirdPartyAuthResult from the auth callback set in
     * requestLoginThirdParty to onHandleMessage; both ends must use this same value.
     */
    private static final int MSG_THIRD_PARTY_LOGIN = 1;  // 第三方登陆 消息ID

    /**
     * These six flags are read together: toggleLoadingView shows loading while any is true,
     * reportLogin and reportGetVerify pick their action and scene from them, and
     * updateLoginHistory picks the login type; resetRequestStatus clears all six at once.
     */
    private boolean hasTouchRequest;        // 是否已请求 指纹登陆
    private boolean hasPasswordRequest;     // 是否已请求 密码登陆
    private boolean hasMobileCodeRequest;   // 是否已请求 手机验证码登陆
    private boolean hasThirdPartyRequest;   // 是否已请求 第三方登陆

    private boolean hasSmsRequest;          // 是否已请求 获取短信验证码
    private boolean hasVoiceRequest;        // 是否已请求 获取语音验证码

    /**
     * Drops area-code requests made while one is outstanding; resetRequestStatus leaves it alone,
     * and only the finally block of handleSmsAreaCode clears it, which covers empty and failed
     * responses too.
     */
    private boolean isAreaCodeRequesting;   // 是否正在 请求区号信息

    /**
     * Set by requestLoginThirdParty only after startLogin succeeds. It is released and cleared
     * before a new provider starts and in onDestroy, and is read by handleLoginThirdParty,
     * handleThirdLoginOnResume, updateLoginHistory and reportLogin.
     */
    @Nullable
    private ThirdPartyAppLogin thirdPartyLogin; // 第三方登陆处理
    /**
     * Set in the constructor and nulled in onDestroy; both statistics reporters return early once
     * it is null, so results that arrive after destruction are not reported.
     */
    @Nullable
    private StatisticsReporter statistics;      // 统计

    /**
     * Passed to each statistics report; a value of -1 makes checkShowBindPhone skip the
     * bind-mobile page.
     */
    private int loginSource;    // 登录来源
    /**
     * Default scene in reportLogin when no mobile-code, touch or third-party flag is set, and the
     * default login type written by updateLoginHistory; stays 0 unless setEntryScene is called.
     */
    private int entryScene = 0;//进入的场景

    /**
     * The navigator is cast to Context to get the statistics reporter, so it must be a Context
     * instance or construction throws ClassCastException.
     */
    public ImgoLoginPresenter(ImgoLoginDataProvider data, LoginNavigator nav) {
        super(data, nav);
        this.statistics = StatisticsReporter.getInstance((Context) nav);
    }

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    public int getLoginSource() {
        return this.loginSource;
    }

    public void setEntryScene(int scene) {
        this.entryScene = scene;
    }

    /**
     * Only reports that the page was created; the saved state bundle is not read.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        VipLoginReporter.onLoginPageCreate(AppContext.getContext());
    }

    /**
     * Only MSG_THIRD_PARTY_LOGIN is handled; its obj must be a ThirdPartyAuthResult or null, and
     * handleLoginThirdParty treats null as a failed login.
     */
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_THIRD_PARTY_LOGIN: // 第三方登陆结果
                handleLoginThirdParty((ThirdPartyAuthResult) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * super.onResume runs first; then a flagged third-party login is either completed from a
     * stored ticket or just has its loading state cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 是否需要继续处理第三方登陆请求
        handleThirdLoginOnResume();
    }

    /**
     * Releases the held provider before super.onDestroy, and dropping statistics makes any later
     * report return early.
     */
    @Override
    public void onDestroy() {
        if (null != thirdPartyLogin) {
            thirdPartyLogin.release();
            thirdPartyLogin = null;
        }
        statistics = null;
        super.onDestroy();
    }

    /**
     * After the base handling, the result is forwarded to the provider only while a third-party
     * request is flagged and a provider is held; otherwise it goes no further here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hasThirdPartyRequest && null != thirdPartyLogin) {
            thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fingerprint login. After the task, data-provider and network checks it copies the password,
     * sms code and uuid slots from the last login history into the data provider, so
     * updateLoginHistory later writes the same values back. No request parameter is validated, and
     * the touch token from FingerprintAuthManager is sent as null when no token entity exists.
     */
    @WithTryCatchRuntime
    public void requestTouchLogin() { // 请求 指纹登陆
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        // Raised before toggleLoadingView so the indicator turns on; it also makes
        // updateLoginHistory keep the previous history's login type and reportLogin use scene 16
        // with module 1.
        hasTouchRequest = true;
        toggleLoadingView();
        ImgoLoginHistory loginHistory = ImgoLoginDataProvider.getLoginHistory();
        if (loginHistory != null) {
            data.setPassword(loginHistory.getPassword());
            data.setSmsCode(loginHistory.getSmsCode());
            data.setUuid(loginHistory.getUuid());
        }
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("touch_type", 1, HttpParams.Type.BODY);
        requestParams.put("did", DeviceUtil.getDeviceId(), HttpParams.Type.BODY);
        final OpenTouchEntity.DataEntity entity = FingerprintAuthManager.getInstance().getTokenEntity();
        String touch_tokenStr = entity == null ? null : entity.touch_token;
        requestParams.put("touch_token", touch_tokenStr, HttpParams.Type.BODY);
        // Every login request in this class uses this same callback shape, so each response ends
        // in handleUserInfo.
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/TouchLogin", requestParams, new ImgoHttpCallBack() {
                    @Override
                    public void success(Object o) {
                        // Success wraps the entity in a Result marked successful; handleUserInfo
                        // still rejects it when the entity is null.
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        // Base failure handling runs first; then handleUserInfo gets an
                        // ErrorResult with the HTTP status t, the code r and the message e. The
                        // throwable is not carried into the result.
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        // Reports the failure with this request's trace object;
                        // reportUEECLoginError does nothing when that trace is null.
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });
    }

    /**
     * Mobile-number login. Unlike requestTouchLogin it checks the network before the data provider
     * and rejects a null or invalid parameter; checkParam has already shown -99992, so only the
     * flags are reset here.
     */
    @WithTryCatchRuntime
    public void requestMobileLogin(@Nullable ReqParamUserLogin reqParam) { // 请求 手机登陆
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!checkParam(reqParam)) { // 参数非法
            resetRequestStatus();
            return;
        }

        // Sets the same login mode and flag as requestLogin. reportLogin reads no flag for this
        // path, so it reports scene entryScene and module -1.
        VipLoginReporter.setLoginMode(1);
        hasPasswordRequest = true;
        toggleLoadingView();

        String mobile = reqParam.getAccount();
        String smscode = reqParam.getPassword();
        String mobilecode = reqParam.getSmsCode();
        // The account, password and sms code go into the setPassword, setSmsCode and setUuid slots
        // in that order; updateLoginHistory saves these three slots and requestTouchLogin restores
        // them in the same places.
        data.setPassword(mobile);
        data.setSmsCode(smscode);
        data.setUuid(mobilecode);

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        // In the body, mobile is the account, password is the entered password and smscode is the
        // getSmsCode value.
        requestParams.put("mobile", mobile, HttpParams.Type.BODY);
        requestParams.put("password", smscode, HttpParams.Type.BODY);
        requestParams.put("smscode", mobilecode, HttpParams.Type.BODY);
        // The response goes straight to handleUserInfo; no ticket step through handleUserLogin is
        // taken.
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/MobileLogin", requestParams, new ImgoHttpCallBack() {
                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        // Base failure handling, then the shared login error path and the error
                        // report, in that order.
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });

    }

    /**
     * Account-password login. Validation and data-provider handling match requestMobileLogin, but
     * the account is sent as username and no sms code field is added to the body.
     */
    @WithTryCatchRuntime
    public void requestLogin(@Nullable ReqParamUserLogin reqParam) { // 请求 账号密码登陆
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!checkParam(reqParam)) { // 参数非法
            resetRequestStatus();
            return;
        }

        VipLoginReporter.setLoginMode(1);
        hasPasswordRequest = true;
        toggleLoadingView();

        String mobile = reqParam.getAccount();
        String smscode = reqParam.getPassword();
        String mobilecode = reqParam.getSmsCode();
        data.setPassword(mobile);
        data.setSmsCode(smscode);
        data.setUuid(mobilecode);

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("username", mobile, HttpParams.Type.BODY);
        requestParams.put("password", smscode, HttpParams.Type.BODY);
        httpTask.newRequest(true)
                .execute("", requestParams, new ImgoHttpCallBack() {
                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        // The base failed call runs before handleUserInfo, so its handling happens
                        // before handleUserInfo's finally block recycles the result.
                        super.failed(o, t, r, e, throwable);

                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);

                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });

    }

    /**
     * Verification-code login. hasMobileCodeRequest makes reportLogin use scene 2 with module 1,
     * and it takes precedence there over the touch and third-party flags.
     */
    @WithTryCatchRuntime
    public void requestLoginMobileMessage(@Nullable ReqParamUserLoginMsg reqParam) { // 请求 手机验证码登陆
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!checkParam(reqParam)) { // 参数非法
            resetRequestStatus();
            return;
        }

        hasMobileCodeRequest = true;
        toggleLoadingView();

        String mobile = reqParam.getMobile();
        String smscode = reqParam.getSmsCode();
        String mobilecode = reqParam.getMobileCode();
        // The data provider gets the mobile in the password slot, null in the sms-code slot and
        // the entered sms code in the uuid slot; updateLoginHistory saves those values.
        data.setPassword(mobile);
        data.setSmsCode(null);
        data.setUuid(smscode);

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("mobile", mobile, HttpParams.Type.BODY);
        requestParams.put("smscode", smscode, HttpParams.Type.BODY);
        // All three values are sent, under the keys mobile, smscode and mobilecode.
        requestParams.put("mobilecode", mobilecode, HttpParams.Type.BODY);
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/MobileCodeLogin", requestParams, new ImgoHttpCallBack() {
                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        // Same failure chain as the other login requests: base handling,
                        // handleUserInfo with an ErrorResult, then the trace report.
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });
    }

    /**
     * Only one provider is held at a time: the previous one is released first, so a null argument
     * just cancels the current provider. startLogin's return value becomes the flag; on false
     * nothing else changes, thirdPartyLogin stays null and loading is not shown.
     */
    @WithTryCatchRuntime
    public void requestLoginThirdParty(@Nullable ThirdPartyAppLogin login) { // 请求 第三方登陆
        if (null != thirdPartyLogin) {
            thirdPartyLogin.release();
            thirdPartyLogin = null;
        }
        if (null == login) {
            return;
        }
        // 启动 第三方登陆
        login.setAuthCallback(new ThirdPartyAppLogin.AuthCallback() {
            // The result is posted as a message rather than handled inline, so
            // handleLoginThirdParty runs from onHandleMessage.
            @Override
            public void onAuth(ThirdPartyAuthResult result) {
                // 发送 "结果"(或 异常) 消息
                sendMessage(MSG_THIRD_PARTY_LOGIN, result);
            }
        });
        hasThirdPartyRequest = login.startLogin();
        if (!hasThirdPartyRequest) { // 前提条件不满足
            return;
        }
        // Any stored ticket is cleared once the login has started, so handleThirdLoginOnResume
        // finds a ticket only if one is set after this call.
        ImgoLoginDataProvider.setLoginTicket(null);
        // Kept only after a successful start; onActivityResult, handleThirdLoginOnResume and
        // updateLoginHistory all read it.
        thirdPartyLogin = login;
        toggleLoadingView();
    }

    /**
     * Requests an SMS code. Parameters are put without a HttpParams.Type, unlike the login bodies.
     * The response goes to handleCheckMsg, which reports statistics while hasSmsRequest is still
     * set.
     */
    @WithTryCatchRuntime
    public void requestCheckMsg(@Nullable ReqParamCheckMsg reqParam) { // 请求 获取短信验证码
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!checkParam(reqParam)) { // 参数非法
            resetRequestStatus();
            return;
        }

        // hasSmsRequest makes reportGetVerify use the SMS action name, so it must still be true
        // when handleCheckMsg reports.
        hasSmsRequest = true;
        toggleLoadingView();

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone");
        requestParams.put("mobile", reqParam.getMobile());
        requestParams.put("smscode", reqParam.getSmsCode());
        requestParams.put("operation", reqParam.getOperation());
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/GetMobileCode", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        // Both branches wrap a UserMobileCodeEntity; the success Result may carry
                        // a null entity, which handleCheckMsg accepts.
                        handleCheckMsg(new ReferenceHttpCallback.Result<>((UserMobileCodeEntity) o, true));
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        // Base failure handling first, then the ErrorResult with status, code and
                        // message for handleCheckMsg; no trace report is made for code requests.
                        super.failed(o, t, r, e, throwable);
                        handleCheckMsg(new ReferenceHttpCallback.ErrorResult<>((UserMobileCodeEntity) o, t, r, e));
                    }

                });

    }

    /**
     * Same flow as requestCheckMsg, with the voice endpoint and hasVoiceRequest; reportGetVerify
     * names the voice action whenever hasSmsRequest is false.
     */
    @WithTryCatchRuntime
    public void requestCheckMsgVoice(@Nullable ReqParamCheckMsg reqParam) { // 请求 获取语音验证码
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        if (!checkParam(reqParam)) { // 参数非法
            resetRequestStatus();
            return;
        }

        hasVoiceRequest = true;
        toggleLoadingView();

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone");
        requestParams.put("mobile", reqParam.getMobile());
        requestParams.put("smscode", reqParam.getSmsCode());
        requestParams.put("operation", reqParam.getOperation());
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/GetVoiceCode", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        // Handled by handleCheckVoice, which ends in onVoiceCodeSent rather than
                        // onSmsCodeSent.
                        handleCheckVoice(new ReferenceHttpCallback.Result<>((UserMobileCodeEntity) o, true));
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleCheckVoice(new ReferenceHttpCallback.ErrorResult<>((UserMobileCodeEntity) o, t, r, e));
                    }

                });

    }

    /**
     * Fetches the area-code list without the network check or loading indicator the other requests
     * use; isAreaCodeRequesting drops calls made while one is outstanding.
     */
    @WithTryCatchRuntime
    public void requestSmsAreaCode() { // 请求 短信验证码 地区城市
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (isAreaCodeRequesting) {
            return;
        }
        isAreaCodeRequesting = true;
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone");
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/v1/GetSmsAreaCode", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        // Both outcomes go to handleSmsAreaCode, which must run for the busy flag
                        // to clear.
                        handleSmsAreaCode(new ReferenceHttpCallback.Result<>((SmsAreaCodeEntity) o, true));
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleSmsAreaCode(new ReferenceHttpCallback.ErrorResult<>((SmsAreaCodeEntity) o, t, r, e));
                    }

                });

    }

    /**
     * Second step after handleUserLogin: sends the ticket that handleUserLogin stored in the data
     * provider's account slot. An empty ticket shows -99991 and resets the flags so loading stops;
     * otherwise the flags stay set until handleUserInfo's finally block.
     */
    @WithTryCatchRuntime
    private void requestUserInfo() { // 请求 获取用户信息
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99993)); // 无网络
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        // getAccount holds the ticket here, not a user-entered account.
        String ticket = data.getAccount();
        if (TextUtils.isEmpty(ticket)) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99991));
            resetRequestStatus();
            return;
        }
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone");
        requestParams.put("ticket", ticket);
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/GetUserInfo", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    // Ends in handleUserInfo like the direct login requests, so the user is logged
                    // in from this response's entity.
                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {
                    }
                });
    }

    /**
     * First step of a ticket-based login. A failed check shows the error, reports and resets; a
     * passing one keeps the request flags set, stores the entity's ticket (null when data is
     * absent) and chains to requestUserInfo. The finally block recycles the result on every path,
     * so it must not be used after this returns.
     */
    @WithTryCatchRuntime
    public void handleUserLogin(@Nullable ReferenceHttpCallback.Result<UserLoginEntity> result) { // 处理 用户登陆事件 - telephone\password 登陆

        try {
            ImgoLoginExceptionInfo exceptionInfo = checkResult(result);
            if (exceptionInfo != null) {
                notifyExceptionInfo(exceptionInfo);
                reportLogin(result);
                resetRequestStatus();
                return;
            }
            ImgoLoginDataProvider data = getDataProvider();
            if (null == data) {
                return;
            }
            UserLoginEntity entity = result.getEntity();
            // A null ticket here makes requestUserInfo show -99991 and reset.
            data.setAccount(entity.data == null ? null : entity.data.ticket);
            requestUserInfo(); // 请求 获取用户信息
        } finally {
            if (result != null) {
                result.recycle();
            }
        }
    }

    /**
     * Common end of every login response. reportLogin runs inside the try so it still sees the
     * request flags; the finally block resets them, hiding loading, and recycles the result even
     * if a step throws.
     */
    @WithTryCatchRuntime
    final void handleUserInfo(@Nullable ReferenceHttpCallback.Result<UserLoginEntity> result) { // 处理 用户信息事件

        try {
            ImgoLoginExceptionInfo exceptionInfo = checkResult(result);
            if (exceptionInfo != null) {
                notifyExceptionInfo(exceptionInfo);
            } else if (result != null && result.getEntity() != null) {
                UserInfo userInfo = result.getEntity().data;
                // LoginUtil.login runs before handleLoginSuccess, and checkShowBindPhone later
                // reads the current user from UserManager.
                LoginUtil.login(userInfo);
                handleLoginSuccess(userInfo);
            }
            // Runs for both outcomes while the flags are still set, so the reported scene matches
            // the request that produced this result.
            reportLogin(result);
        } finally {
            resetRequestStatus();
            if (result != null) {
                result.recycle();
            }
        }

    }

    /**
     * reportGetVerify runs before the try because the finally block clears hasSmsRequest, which
     * decides its action name. checkResult is called with acceptEntityNull true, so a successful
     * response without a body still counts as sent.
     */
    @WithTryCatchRuntime
    final void handleCheckMsg(@Nullable ReferenceHttpCallback.Result<UserMobileCodeEntity> result) { // 处理 获取信息验证码

        reportGetVerify(result);

        try {
            ImgoLoginExceptionInfo exceptionInfo = checkResult(result, true);
            if (exceptionInfo != null) {
                notifyExceptionInfo(exceptionInfo);
                return;
            }
            LoginNavigator nav = getNavigator();
            if (null == nav) {
                return;
            }
            nav.onSmsCodeSent();
        } finally {
            resetRequestStatus();
            if (result != null) {
                result.recycle();
            }
        }

    }

    /**
     * Mirror of handleCheckMsg for voice codes, ending in onVoiceCodeSent; the flags are reset and
     * the result recycled on every path.
     */
    @WithTryCatchRuntime
    final void handleCheckVoice(@Nullable ReferenceHttpCallback.Result<UserMobileCodeEntity> result) { // 处理 获取语音验证码

        reportGetVerify(result);

        try {
            ImgoLoginExceptionInfo exceptionInfo = checkResult(result, true);
            if (exceptionInfo != null) {
                notifyExceptionInfo(exceptionInfo);
                return;
            }
            LoginNavigator nav = getNavigator();
            if (null == nav) {
                return;
            }
            nav.onVoiceCodeSent();
        } finally {
            resetRequestStatus();
            if (result != null) {
                result.recycle();
            }
        }

    }

    /**
     * Handles the auth result posted by the provider. Flags are reset first so a failed result
     * stops loading; a null result, an mCode other than 1, or a missing token is shown as -99991
     * with the provider's message when there is one. On success the flag is raised again and the
     * token is exchanged with the server.
     */
    @WithTryCatchRuntime
    private void handleLoginThirdParty(@Nullable ThirdPartyAuthResult result) { // 处理 第三方登陆事件
        resetRequestStatus();
        if (null == result || 1 != result.mCode) { // 结果异常
            notifyExceptionInfo(new ImgoLoginExceptionInfo(
                    -99991,
                    null == result ? null : result.mMessage));
            return;
        }
        ThirdPartyToken token = result.mToken;
        if (null == token) { // 凭据信息异常
            notifyExceptionInfo(new ImgoLoginExceptionInfo(
                    -99991,
                    result.mMessage));
            return;
        }
        // The flags are already reset here, so a missing task leaves loading hidden.
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        hasThirdPartyRequest = true;
        toggleLoadingView();
        HttpParams requestParams = new ImgoHttpParams();
        // Login type 6 sends an id_token instead of access-token fields; thirdPartyLogin is
        // null-checked because onDestroy and requestLoginThirdParty(null) clear it.
        if (thirdPartyLogin != null && thirdPartyLogin.getLoginType() == 6) {
            loginWithThirdPartyToken(httpTask, token);
            return;
        }
        // Read only for the debug log line; it is not added to the request.
        String appId = AppConfigUtil.getString("qq.apk.key");
        LogUtil.debug(ImgoLoginPresenter.class, "BuildConfig.INNER_TEST:false,appid:" + appId);
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("rtype", token.rtype, HttpParams.Type.BODY);
        requestParams.put("access_token", token.accessToken, HttpParams.Type.BODY);
        requestParams.put("openid", token.openId, HttpParams.Type.BODY);
        requestParams.put("expires_time", token.expiresTime, HttpParams.Type.BODY);
        requestParams.put("access_token_secret", token.accessTokenSecret, HttpParams.Type.BODY);
        String loginurl = "https://nuc.api.cyvenor.com/SdkLogin";
        // An rtype of facebook, twitter or google switches to the AbroadLogin path; every other
        // rtype uses SdkLogin.
        if (TextUtils.equals(token.rtype, "facebook") || TextUtils.equals(token.rtype, "twitter") || TextUtils.equals(token.rtype, "google")) {
            loginurl = "https://nuc.api.cyvenor.com/AbroadLogin";
        }
        httpTask.newRequest(true)
                .execute(loginurl, requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        // Like every login response, the entity goes through handleUserInfo, whose
                        // history step sees hasThirdPartyRequest and records a third-party login
                        // type.
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });

    }

    /**
     * Token variant used for login type 6: sends rtype, id_token and openid with the same
     * login-response callback, so the result still ends in handleUserInfo and relies on the flag
     * raised by handleLoginThirdParty.
     */
    private void loginWithThirdPartyToken(HttpTask httpTask, @NonNull ThirdPartyToken token) {
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("rtype", token.rtype, HttpParams.Type.BODY);
        requestParams.put("id_token", token.idToken, HttpParams.Type.BODY);
        requestParams.put("openid", token.openId, HttpParams.Type.BODY);
        httpTask.newRequest(true)
                .execute("", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }

                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });
    }

    /**
     * Runs on every resume while a third-party request is flagged. Flags are reset first, so
     * returning from a provider without a result stops loading. Only login type 1 continues: it
     * takes the ticket held by the data provider, clears it before sending so a later resume
     * cannot resend it, and posts it as code with rtype wechat.
     */
    @WithTryCatchRuntime
    private void handleThirdLoginOnResume() { // 是否需要继续处理第三方登陆请求 @ resume 时
        if (!hasThirdPartyRequest || null == thirdPartyLogin) {
            return;
        }
        resetRequestStatus();
        if (1 != thirdPartyLogin.getLoginType()) {
            return;
        }
        String code = ImgoLoginDataProvider.getLoginTicket();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ImgoLoginDataProvider.setLoginTicket(null);
        HttpTask httpTask = getHttpTask();
        if (null == httpTask) {
            return;
        }
        // Raised again after the reset so loading shows and updateLoginHistory and reportLogin
        // treat the result as a third-party login.
        hasThirdPartyRequest = true;
        toggleLoadingView();
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        requestParams.put("rtype", "wechat", HttpParams.Type.BODY);
        requestParams.put("code", code, HttpParams.Type.BODY);
        httpTask.newRequest(true)
                .execute("https://nuc.api.cyvenor.com/SdkLogin", requestParams, new ImgoHttpCallBack() {

                    @Override
                    public void success(Object o) {
                        notifyUserInfoSuccess((UserLoginEntity) o);
                    }

                    @Override
                    public void failed(@Nullable Object o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        notifyUserInfoFailure((UserLoginEntity) o, t, r, e, throwable);
                    }


                    @Override
                    public void previewCache(Object o) { // 出现缓存处理
                        onPreviewUserInfo((UserLoginEntity) o);
                    }

                    public void notifyUserInfoSuccess(UserLoginEntity o) {
                        handleUserInfo(new ReferenceHttpCallback.Result<>(o, true));
                    }

                    public void notifyUserInfoFailure(@Nullable UserLoginEntity o, int t, int r, @Nullable String e, @Nullable Throwable throwable) {
                        super.failed(o, t, r, e, throwable);
                        handleUserInfo(new ReferenceHttpCallback.ErrorResult<>(o, t, r, e));
                        reportUEECLoginError(getTraceObject(), t, r, e);
                    }

                    public void onPreviewUserInfo(UserLoginEntity o) {

                    }
                });
    }

    /**
     * Converts the server list into ImgoLoginSmsCode entries, stores them in the data provider and
     * notifies the navigator. A null result, entity or list, or an empty list, returns without
     * touching the stored codes; the finally block still clears isAreaCodeRequesting and recycles
     * the result.
     */
    @WithTryCatchRuntime
    final void handleSmsAreaCode(@Nullable ReferenceHttpCallback.Result<SmsAreaCodeEntity> result) { // 处理 短信区号
        try {
            if (result == null) {
                return;
            }
            SmsAreaCodeEntity entity = result.getEntity();
            if (entity == null) {
                return;
            }
            List<SmsAreaCodeEntity.DataEntity> dataEntities = entity.data;
            if (dataEntities == null || dataEntities.isEmpty()) {
                return;
            }
            List<ImgoLoginSmsCode> codes = new ArrayList<>();
            for (SmsAreaCodeEntity.DataEntity dataEntity : dataEntities) {
                // Because && binds tighter than ||, an entry is skipped when it is null, has no
                // smsCode, or has neither name nor short_name; an entry with a smsCode and only
                // short_name set is kept.
                if (dataEntity == null || TextUtils.isEmpty(dataEntity.smsCode)
                        || TextUtils.isEmpty(dataEntity.name) &&
                        TextUtils.isEmpty(dataEntity.short_name)) {
                    continue;
                }
                ImgoLoginSmsCode code = new ImgoLoginSmsCode();
                code.setName(dataEntity.name);
                code.setShortName(dataEntity.short_name);
                code.setSmsCode(dataEntity.smsCode);
                // length is copied as the entry's maximum length.
                code.setMaxLength(dataEntity.length);
                codes.add(code);
            }
            ImgoLoginDataProvider data = getDataProvider();
            if (null == data) {
                return;
            }
            // The list may be empty if every entry was skipped; it still replaces the stored
            // codes.
            data.setSmsCodes(codes);
            LoginNavigator nav = getNavigator();
            if (null == nav) {
                return;
            }
            nav.onSmsAreaCodeUpdated();
        } finally {
            isAreaCodeRequesting = false;
            if (result != null) {
                result.recycle();
            }
        }

    }

    /**
     * After a local login: reports success, saves history, then posts checkShowBindPhone through
     * DialogUtils.runOnUiThread. A null user skips all three.
     */
    @WithTryCatchRuntime
    private void handleLoginSuccess(UserInfo userInfo) { //  处理"登陆"成功事件
        if (null == userInfo) {
            return;
        }
        //登录成功统计
        VipLoginReporter.onLoginSuccess(AppContext.getContext());

        // 缓存曾经登陆过的用户信息
        ImgoLoginHistory loginHistory = ImgoLoginDataProvider.getLoginHistory();
        updateLoginHistory(userInfo);
        DialogUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 检查是否需要绑定手机
                checkShowBindPhone();
            }
        });
    }

    /**
     * Builds a new history record from the data provider's password, uuid and sms-code slots and
     * the user's avatar, nickname, related mobile and uuid, then saves it. The login type defaults
     * to entryScene; a touch login keeps the previous record's type when one exists, and a
     * third-party login maps the provider class to a constant. The flags and thirdPartyLogin must
     * still be set here, which handleUserInfo ensures by resetting only in its finally block.
     */
    @WithTryCatchRuntime
    private void updateLoginHistory(UserInfo userInfo) { //  更新 登陆历史统计信息
        if (null == userInfo) {
            return;
        }
        ImgoLoginDataProvider data = getDataProvider();
        if (null == data) {
            return;
        }
        ImgoLoginHistory loginHistory = new ImgoLoginHistory();
        loginHistory.setPassword(data.getPassword());
        loginHistory.setAvatar(userInfo.getAvatar());
        loginHistory.setNickname(userInfo.nickname);
        loginHistory.setRelateMobile(userInfo.relate_mobile);
        loginHistory.setUuid(data.getUuid());
        loginHistory.setSmsCode(data.getSmsCode());
        loginHistory.setUserId(userInfo.uuid);
        loginHistory.setLoginType(this.entryScene);
        if (hasTouchRequest) {
            if (ImgoLoginDataProvider.getLoginHistory() != null) {
                loginHistory.setLoginType(ImgoLoginDataProvider.getLoginHistory().getLoginType());
            }
        } else if (hasThirdPartyRequest && null != thirdPartyLogin) {
            // A provider matching none of these classes keeps entryScene as its login type.
            if (thirdPartyLogin instanceof WechatAppLogin) {
                loginHistory.setLoginType(3001);
            } else if (thirdPartyLogin instanceof QqAppLogin) {
                loginHistory.setLoginType(3002);
            } else if (thirdPartyLogin instanceof TwitterAppLogin) {
                loginHistory.setLoginType(3004);
            } else if (thirdPartyLogin instanceof SinaAppLogin) {
                loginHistory.setLoginType(3003);
            } else if (thirdPartyLogin instanceof GoogleAppLogin) {
                loginHistory.setLoginType(3006);
            } else if (thirdPartyLogin instanceof FacebookAppLogin) {
                loginHistory.setLoginType(3005);
            }
        }
        ImgoLoginDataProvider.saveLoginHistory(loginHistory);
    }

    /**
     * A null or invalid parameter shows -99992 here, so callers only reset the flags and return.
     */
    @WithTryCatchRuntime
    private boolean checkParam(@Nullable ImgoLoginReqParam param) { // 检查参数 是否 合法
        boolean result = null != param && param.isValid();
        if (!result) {
            notifyExceptionInfo(new ImgoLoginExceptionInfo(-99992));
        }
        return result;
    }

    /**
     * Shorthand that treats a null entity as an error.
     */
    @Nullable
    @WithTryCatchRuntime
    private ImgoLoginExceptionInfo checkResult(@Nullable ReferenceHttpCallback.Result result) { // 检查结果 是否 异常
        return checkResult(result, false);
    }

    /**
     * Returns null when the result is usable. An ErrorResult always yields exception info with its
     * code and message, checked before isSuccess; codes 623 and 624 also attach rtoken, related
     * mobile and account type from the entity's user data, which showAbnormalLogin later uses, and
     * codes 625 and 626 clear the saved login history.
     */
    @Nullable
    @WithTryCatchRuntime
    private ImgoLoginExceptionInfo checkResult(@Nullable ReferenceHttpCallback.Result result, boolean acceptEntityNull) { // 检查结果 是否 异常
        ImgoLoginExceptionInfo exceptionInfo = null;
        if (result instanceof ReferenceHttpCallback.ErrorResult) { // 请求 异常
            ReferenceHttpCallback.ErrorResult failResult = (ReferenceHttpCallback.ErrorResult) result;
            exceptionInfo = new ImgoLoginExceptionInfo(failResult.getCode(), failResult.getMessage());
            //  状态码为 623 或 624 时附带异常登录信息
            if (623 == failResult.getCode() ||
                    624 == failResult.getCode()) {
                Object object = result.getEntity();
                // Without a UserLoginEntity carrying data, the info is returned with no exception
                // entity attached.
                if (object != null && object instanceof UserLoginEntity) {
                    UserLoginEntity entity = (UserLoginEntity) object;
                    if (entity.data != null) {
                        UserInfo userInfo = entity.data;
                        MeLoginExceptionEntity exceptionEntity = new MeLoginExceptionEntity();
                        exceptionEntity.setCode(failResult.getCode());
                        exceptionEntity.setRtoken(userInfo.rtoken);
                        exceptionEntity.setRelateMobile(userInfo.relate_mobile);
                        exceptionEntity.setAccountType(userInfo.accounttype);
                        exceptionEntity.setMessage(failResult.getMessage());
                        exceptionInfo.setExceptionEntity(exceptionEntity);
                    }
                }
            }
            // 状态码为 625 或 626 时清除登录历史
            if (625 == failResult.getCode() || 626 == failResult.getCode()) {
                LoginUtil.clearLoginHistory();
            }
        } else if (null == result || !result.isSuccess() || (!acceptEntityNull && null == result.getEntity())) {
            exceptionInfo = new ImgoLoginExceptionInfo(-99991);
        }
        return exceptionInfo;
    }

    /**
     * Derives the indicator from the six flags rather than taking an argument, so callers set or
     * clear flags first and then call it; without a navigator nothing changes.
     */
    @MainThread
    @WithTryCatchRuntime
    private void toggleLoadingView() { // 切换 加载提示
        LoginNavigator nav = getNavigator();
        if (null == nav) {
            return;
        }
        if (hasPasswordRequest || hasMobileCodeRequest || hasTouchRequest ||
                hasSmsRequest || hasVoiceRequest || hasThirdPartyRequest) {
            nav.showLoading(true);
        } else {
            nav.showLoading(false);
        }
    }

    /**
     * Clears every request flag, then updates the indicator, which hides it; isAreaCodeRequesting
     * is not touched.
     */
    @MainThread
    @WithTryCatchRuntime
    private void resetRequestStatus() { // 重置 请求状态
        hasPasswordRequest = false;
        hasMobileCodeRequest = false;
        hasSmsRequest = false;
        hasVoiceRequest = false;
        hasThirdPartyRequest = false;
        hasTouchRequest = false;
        toggleLoadingView();
    }

    /**
     * The error is dropped when no navigator is available.
     */
    @MainThread
    @WithTryCatchRuntime
    private void notifyExceptionInfo(@NonNull ImgoLoginExceptionInfo exceptionInfo) { // 通知 异常信息
        LoginNavigator nav = getNavigator();
        if (null == nav) {
            return;
        }
        nav.showExceptionInfo(exceptionInfo);
    }

    /**
     * Builds the error text from code, HTTP status and message; callers pass the failure
     * callback's t as httpStatus and r as code. Example: t=500, r=-1, e=timeout gives code:-1
     * httpStatus:500 info:timeout, reported with the trace URL, code and status as extra values.
     */
    @WithTryCatchRuntime
    final void reportUEECLoginError(HttpTraceObject traceObject, int httpStatus, int code, String info) {

        if (traceObject == null) {
            return;
        }
        StringBuilder stringBuilder = null;

        // errorDetail is set to empty before each report, so a detail left from an earlier report
        // is not reused.
        BigDataErrorReporter.getErrorParams().errorDetail = "";
        stringBuilder = new StringBuilder();
        stringBuilder.append("code:")
                .append(code)
                .append(" httpStatus:")
                .append(httpStatus)
                .append(" info:")
                .append(info);

        BigDataErrorReporter.getInstance().reportError("", stringBuilder.toString(), new String[]{traceObject.getUrl(), String.valueOf(code), String.valueOf(httpStatus)});
    }

    /**
     * Picks scene and module from the flags in this order: mobile code gives scene 2 and module 1,
     * touch gives 16 and 1, and third party maps login types 1 to 6 to scenes 3, 4, 5, 8, 7 and 14
     * with module 2; otherwise the scene stays entryScene with module -1. Example: a type-5
     * provider reports scene 7, module 2. code is the entity's code or -1, and httpStatus is 200
     * unless the result is an ErrorResult.
     */
    @WithTryCatchRuntime
    private void reportLogin(@Nullable ReferenceHttpCallback.Result<UserLoginEntity> result) { // 统计 登陆

        if (null == statistics) {
            return;
        }
        UserLoginEntity loginEntity = result.getEntity();
        String actionName = "DoLogin";
        int scene = entryScene;
        int module = -1;

        if (hasMobileCodeRequest) { // 短信登陆
            scene = 2;
            module = 1;
        } else if (hasTouchRequest) {//指纹登陆
            scene = 16;
            module = 1;
        } else if (hasThirdPartyRequest) { // 第三方登陆
            // Requires thirdPartyLogin to be held whenever hasThirdPartyRequest is set at this
            // point.
            switch (thirdPartyLogin.getLoginType()) {
                case 1:
                    scene = 3;
                    break;
                case 2:
                    scene = 4;
                    break;
                case 3:
                    scene = 5;
                    break;
                case 4:
                    scene = 8;
                    break;
                case 5:
                    scene = 7;
                    break;
                case 6:
                    scene = 14;
                    break;
                default:
                    break;
            }
            module = 2;
        }
        int code = -1;
        if (loginEntity != null) {
            code = loginEntity.code;
        }
        int httpStatus = 200;
        if (result instanceof ReferenceHttpCallback.ErrorResult) {
            httpStatus = ((ReferenceHttpCallback.ErrorResult) result).getHttpStatus();
        }
        // actionName is fixed to DoLogin above, so the field's loginSource is always used.
        int loginSource = TextUtils.equals(actionName, "DoLogin") ? this.loginSource : 0;
        // scene is -1 only when entryScene is -1 and no flag overrode it; then the report without
        // a scene is used.
        if (scene == -1) {
            statistics.reportAction(actionName, httpStatus, 0, code, module, loginSource);
        } else {
            statistics.reportSceneAction(actionName, scene, httpStatus, 0, code, module, loginSource);
        }

    }

    /**
     * The action name comes from hasSmsRequest: SMS while that flag is set, voice otherwise. The
     * scene type is fixed at 2, and code is the entity's code or -1.
     */
    @WithTryCatchRuntime
    private void reportGetVerify(@Nullable ReferenceHttpCallback.Result<UserMobileCodeEntity> result) { // 统计 获取信息验证码

        if (null == statistics) {
            return;
        }
        String actionName = hasSmsRequest
                ? "VerifySMSGet" : "VerifyVoiceGet";
        int type = 2;
        UserMobileCodeEntity MobileCodeLoginEntity = null;
        if (null != result) {
            MobileCodeLoginEntity = result.getEntity();
        }
        int code = -1;
        int httpStatus = 200;
        if (result instanceof ReferenceHttpCallback.ErrorResult) {
            httpStatus = ((ReferenceHttpCallback.ErrorResult) result).getHttpStatus();
        }
        if (MobileCodeLoginEntity != null) {
            code = MobileCodeLoginEntity.code;
        }
        statistics.reportSceneAction(actionName, type, httpStatus, 0, code, -1, loginSource);

    }

    /**
     * Opens the bind-mobile web page with rtoken, relate_mobile and accounttype appended as URL
     * parameters, taken from the exception entity that checkResult builds for codes 623 and 624; a
     * null entity does nothing.
     */
    @WithTryCatchRuntime
    public void showAbnormalLogin(@Nullable MeLoginExceptionEntity entity) {
        if (null == entity) {
            return;
        }

        String targetUrl = UrlConfig.getBindMobileUrl();
        HttpParams params = new ImgoHttpParams();
        params.put("rtoken", entity.getRtoken());
        params.put("relate_mobile", entity.getRelateMobile());
        params.put("accounttype", entity.getAccountType());
        // Navigation starts from the application context rather than the login screen.
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", UrlParamUtils.appendParams(targetUrl, params.getParams())).build().navigateFrom(AppContext.getContext());
    }

    /**
     * Appends the parameters of a new ImgoHttpParams, to which nothing is added here, and always
     * returns true.
     */
    @WithTryCatchRuntime
    public boolean showForgetPasswordMobile() { //  短信找回密码 页面
        HttpParams params = new ImgoHttpParams();
        String targetUrl = UrlConfig.getForgetPasswordMobileUrl();
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", UrlParamUtils.appendParams(targetUrl, params.getParams())).build().navigateFrom(AppContext.getContext());
        return true;
    }

    /**
     * Same as showForgetPasswordMobile with the mail URL; always returns true.
     */
    @WithTryCatchRuntime
    public boolean showForgetPasswordMail() { //  找邮箱找回密码 页面
        HttpParams params = new ImgoHttpParams();
        String targetUrl = UrlConfig.getForgetPasswordMailUrl();
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", UrlParamUtils.appendParams(targetUrl, params.getParams())).build().navigateFrom(AppContext.getContext());
        return true;
    }

    /**
     * The protocol URL is opened as is, with no parameters appended; always returns true.
     */
    @WithTryCatchRuntime
    public boolean showProtocol() { // 用户协议 页面
        String targetUrl = UrlConfig.getUserProtocolUrl();
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", targetUrl).build().navigateFrom(AppContext.getContext());
        return true;
    }

    @WithTryCatchRuntime
    public boolean showProtocolPrivacy() { // 隐私 页面
        String targetUrl = UrlConfig.getPrivacyProtocolUrl();
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", targetUrl).build().navigateFrom(AppContext.getContext());
        return true;
    }

    /**
     * Opens the bind-mobile page after login unless loginSource is -1 or the current user already
     * has a related mobile; a null user also leads to the page. The trigger is reported through
     * StatisticsReporter.getInstance rather than the statistics field, so it does not depend on
     * that field being set.
     */
    @WithTryCatchRuntime
    final void checkShowBindPhone() {
        if (loginSource == -1) {
            return;
        }
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            if (!TextUtils.isEmpty(user.relate_mobile)) {
                return;
            }
        }
        StatisticsReporter.getInstance(AppContext.getContext()).reportSceneAction("RegTriggerBindMobile", 1, 200, 0, -1, -1, loginSource);
        String targetUrl = UrlConfig.getBindMobileUrl();
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", targetUrl).build().navigateFrom(AppContext.getContext());

    }
}
