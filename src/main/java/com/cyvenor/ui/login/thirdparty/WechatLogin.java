/*
 * WeChat login. The SDK handle is created and registered with the configured app key when the
 * object is built, and availability means the WeChat app is installed. A login sends an
 * authorization request, and only a failed send is reported from here. reset discards the handle,
 * after which isAvailable returns false.
 */
package com.cyvenor.ui.login.thirdparty;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.AppConfigUtil;
import com.cyvenor.module.login.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 *
 */
public final class WechatLogin extends ThirdPartyLogin {
    @Nullable
    private IWXAPI wxApi;

    public WechatLogin() {
        super(1);
        // Built in the constructor from the application context rather than an activity, so this
        // class does not depend on setActivity.
        wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), AppConfigUtil.getConfigValue("weixin.apk.key"), true);
        wxApi.registerApp(AppConfigUtil.getConfigValue("weixin.apk.key"));
    }

    @Override
    public boolean isAvailable() {
        return (wxApi != null && wxApi.isWXAppInstalled());
    }

    @Nullable
    @Override
    protected String getModeName() {
        return AppContextHolder.getContext().getString(R.string.imgo_login_mode_wechat);
    }

    @Override
    protected boolean doLogin() {
        if (wxApi == null) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // sendReq only says whether the request was handed off. A true result returns with no
        // callback from this class.
        final boolean success = wxApi.sendReq(req);
        if (!success) {
            notifyResult(ResultCode.FAILURE, null, null);
        }
        return success;
    }

    @Override
    public void reset() {
        wxApi = null;
        super.reset();
    }
}
