/*
 * Starts WeChat sign-in through the WeChat open SDK. The constructor creates and registers the API
 * object with the app id read from manifest meta-data. Availability requires that API object and
 * an installed WeChat app. _authorize sends a SendAuth request with the user-info scope, and a
 * request that cannot be sent is reported as a failure.
 */
package com.rallerel.oversea.login.thirdparty;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.AppInstallUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import login.AppResources.LoginStringRes;

public final class WeChatLoginProvider extends ThirdPartyLoginProvider {

    @Nullable
    public IWXAPI api;

    public WeChatLoginProvider() {
        super(1);
        this.api = WXAPIFactory.createWXAPI(AppContext.getContext(), AppInstallUtils.getMetaDataValue("weixin.apk.key"), true);
        this.api.registerApp(AppInstallUtils.getMetaDataValue("weixin.apk.key"));
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean _authorize() {
        if (this.api == null) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // sendReq returning true only means the request was handed to WeChat. On false, status 2
        // is reported and start returns false.
        boolean sendReq = this.api.sendReq(req);
        if (!sendReq) {
            notifyResult(2, null, null);
        }
        return sendReq;
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public void clear() {
        // After clear, isAvailable returns false, so a later start reports status 4, which is
        // dropped because the base clear also removes the callback.
        this.api = null;
        super.clear();
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    @Nullable
    public String getModeName() {
        return AppContext.getContext().getString(LoginStringRes.imgo_login_mode_wechat);
    }

    @Override // com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider
    public boolean isAvailable() {
        IWXAPI iwxapi = this.api;
        return iwxapi != null && iwxapi.isWXAppInstalled();
    }
}
