/*
 * Receives WeChat SDK callbacks for login authorization and share results, then closes itself.
 * onCreate and onNewIntent both hand the current intent to an IWXAPI built from the configured app
 * key, which calls back onReq or onResp on this activity. onResp treats type 1 as a login reply
 * and stores the auth code as the current session. It forwards type 2 replies to
 * WechatShareManager, and every path through onResp ends in finish().
 */
package com.rallerel.imgo.activity.inter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.AppConfigUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.share.platform.wechat.WechatShareManager;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private static final String TAG = "WXEntryActivity";
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wx_entry);
        // The third argument, false, turns off the SDK's signature check for this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigUtil.getConfigValue("weixin.apk.key"), false);
        
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent() returns this new delivery rather than the intent
        // that created the activity.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        // A null response has nothing to dispatch, so the activity closes at once.
        if (baseResp == null)
        {
            finish();
            return;
        }

        try
        {
            if (baseResp.getType() == 1)//登录的期望值
            {
                switch (baseResp.errCode)
                {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // A denied or cancelled login takes no action, and the finally block still
                        // closes the activity.
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // Only a SendAuth.Resp carries an authorization code, so any other reply
                        // with ERR_OK is ignored.
                        if (!(baseResp instanceof SendAuth.Resp))
                            break;
                        SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
                        String thirdPartyToken = authResp.code;
                        // The code is stored before it is checked, so an empty or null code is
                        // stored too. That case then shows an error toast built from the
                        // response's errStr and errCode.
                        ImgoLoginDataProvider.setCurrentSession(thirdPartyToken);
                        if (TextUtils.isEmpty(thirdPartyToken))
                        {
                            ToastUtil.show(getString(R.string.me_login_thirdparty_toast_error_desc,
                                    authResp.errStr, String.valueOf(authResp.errCode)));
                        }
                }
            } else if (baseResp.getType() == 2)
            {
                WechatShareManager.getInstance().handleResp(baseResp);
            }
        }
        catch (Exception e)
        {
            // Exceptions from the session store, the toast or the share handling are printed and
            // swallowed, so finish() below still runs.
            e.printStackTrace();
        } finally
        {
            finish();
        }
    }
}
