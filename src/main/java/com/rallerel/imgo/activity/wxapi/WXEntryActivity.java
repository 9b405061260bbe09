/*
 * Receives the WeChat Open SDK's callbacks for this app, which reach this activity as intents.
 * onCreate builds the API client and dispatches the launch intent, and onNewIntent dispatches
 * later ones. Both call into onReq or onResp. onReq opens this app from a message shown in WeChat.
 * onResp stores a login code or passes a share result to the share handler. Every onResp path
 * closes the activity.
 */
package com.rallerel.imgo.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.AppConfigUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.share.platform.wechat.WxShareHandler;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final static String TAG = "WXEntryActivity";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wx_entry);
        // The app id comes from config, and the false third argument turns off the SDK's signature
        // check.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigUtil.getValue("weixin.apk.key"), false);
        // handleIntent parses the SDK extras and calls back onReq or onResp on this object.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, which the next line reads.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Other request types are ignored, and finish() is not called for them.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            WXMediaMessage msg = ((ShowMessageFromWX.Req) baseReq).message;
            Intent intent;
            // An empty messageExt means a plain launch of this app. Otherwise messageExt is
            // treated as a URI and sent only to this app's own package.
            if (TextUtils.isEmpty(msg.messageExt)) {
                intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            } else {
                intent = new Intent();
                intent.setData(Uri.parse(msg.messageExt));
                intent.setPackage(getPackageName());
            }
            // getLaunchIntentForPackage can return null when the package has no launcher entry.
            if (intent != null) {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (null == baseResp) {
            finish();
            return;
        }

        try {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // Denied and cancelled logins do nothing here beyond the finish() in the finally
                // block.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (baseResp instanceof SendAuth.Resp) {
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            String code = resp.code;
                            // The code is stored even when it is empty. An empty code only adds
                            // the error toast below.
                            ImgoLoginDataProvider.setCurrentSession(code);
                            if (TextUtils.isEmpty(code)) {
                                ToastUtil.show(getString(R.string.me_login_thirdparty_toast_error_desc, resp.errStr, String.valueOf(resp.errCode)));
                            }
                        }
                        break;
                }
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                // Share results are passed to the share handler singleton.
                WxShareHandler.getInstance().handleResponse(baseResp);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            finish();
        }
    }
}
