/*
 * Receives WeChat payment results and relays them inside the app before closing. onCreate and
 * onNewIntent hand the intent to an IWXAPI, which calls onResp. For type 5 responses the errCode
 * is broadcast under ACTION_PAY_RESULT, and the prepayId and errCode are recorded through
 * WXManager.
 */
package com.rallerel.imgo.activity.inter.wxapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.AppConfigUtil;
import com.cyvenor.live.mglive.money.WXManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 对微信支付结果结果页面的处理
 * 微信页面返回结果时, 会调用这个Activity的IWXAPIEventHandler回调方法
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_PAY_RESULT = "com.rallerel.imgo.activity.pay.weixin.result";
    public static final String EXTRA_PAY_RESULT_STATE = "payResultState";
	/**
	 * These values correspond to the SDK's ERR_COMM (-1), ERR_USER_CANCEL (-2) and ERR_OK (0), as
	 * carried in EXTRA_PAY_RESULT_STATE.
	 */
	public static final int RESULT_FAIL = -1;
	public static final int RESULT_CANCEL = -2;
	public static final int RESULT_SUCCESS = 0;
	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI wxApi;

	@Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_pay_result);
		wxApi = WXAPIFactory.createWXAPI(this, AppConfigUtil.getConfigValue("weixin.apk.key"));
		wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent paramIntent)
	{
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);
		// setIntent keeps getIntent() in step with the latest delivery, and handleIntent then
		// dispatches that same intent.
		wxApi.handleIntent(paramIntent, this);
	}

	@Override
    public void onReq(BaseReq paramBaseReq) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) public void onResp(BaseResp baseResp) {
        Log.d(TAG, baseResp.getType() + "  errCode = " + baseResp.errCode + " errorStr:" + baseResp.errStr);
        if (baseResp.getType() == 5) {
            sendPayResultBroadcast(baseResp.errCode);
            // A type 5 response is cast to PayResp to read prepayId. The broadcast above is sent
            // before WXManager records the result.
            PayResp resp = (PayResp) baseResp;
            WXManager.putWXResult(resp.prepayId, resp.errCode);
        }
        // finish() runs for every response that reaches this line, whatever its type.
        finish();
    }

    private void sendPayResultBroadcast(int resultState)
    {
		Intent intent = new Intent(ACTION_PAY_RESULT);
		// setPackage limits delivery to receivers inside this app's own package.
		intent.setPackage(getPackageName());
		intent.putExtra(EXTRA_PAY_RESULT_STATE, resultState);
		sendBroadcast(intent);
	}
}
