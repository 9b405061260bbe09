/*
 * Receives WeChat payment callbacks. For a pay-type response it broadcasts the raw errCode under
 * ACTION_PAY_RESULT and caches it in WXManager keyed by prepayId. It then closes for every
 * response type.
 */
package com.rallerel.imgo.activity.wxapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.AppConfigUtil;
import com.cyvenor.live.mglive.money.WXManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * These match the SDK errCode values carried in the broadcast: 0 for success, -1 for a general
     * error and -2 for a user cancel.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_CANCEL = -2;
    public static final String ACTION_PAY_RESULT = "com.rallerel.imgo.activity.pay.weixin.result";
    /**
     * The extra key holds the int result state on the ACTION_PAY_RESULT broadcast.
     */
    public static final String EXTRA_PAY_RESULT_STATE = "payResultState";
    
    private static final String TAG = "WXPayEntryActivity";
    
    private IWXAPI wxApi;
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigUtil.getValue("weixin.apk.key"));
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // This passes the new intent directly; setIntent above only keeps getIntent() current.
        wxApi.handleIntent(intent, this);
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, baseResp.getType() + "  errCode = " + baseResp.errCode + " errorStr:" + baseResp.errStr);
        
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
        	// Listeners are notified before the result is cached. For example, a cancelled payment
        	// broadcasts -2 and then stores -2 for its prepayId.
        	sendPayResultBroadcast(baseResp.errCode);
        	// 修改微信结果缓存
        	PayResp payResp = (PayResp) baseResp;
        	// Pay-type responses from the SDK are PayResp instances, which carry the prepayId used
        	// as the cache key.
        	WXManager.putWXResult(payResp.prepayId, baseResp.errCode);
        }
        finish();
    }

	/**
	 * Incoming requests are ignored, and the activity stays open for them.
	 */
	@Override
	public void onReq(BaseReq req) {
    }
    
    /**
     * The broadcast is implicit, so any receiver registered for ACTION_PAY_RESULT gets the state.
     */
    private void sendPayResultBroadcast(int resultState) {
        Intent intent = new Intent(ACTION_PAY_RESULT);
        intent.putExtra(EXTRA_PAY_RESULT_STATE, resultState);
        sendBroadcast(intent);
    }

}
