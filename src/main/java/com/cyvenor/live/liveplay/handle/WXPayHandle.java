/*
 * Starts a payment through the WeChat OpenSDK using the order fields in WxPayModel. pay creates
 * and registers one IWXAPI the first time it is called, reuses it on later calls, checks that the
 * app is installed and then sends a PayReq. unRegisterApp releases that API, so the next pay call
 * creates and registers a new one.
 */
package com.cyvenor.live.liveplay.handle;

import android.content.Context;

import com.cyvenor.live.tools.data.pay.WxPayModel;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
微信支付处理
 */
public class WXPayHandle {

    /**
     * Created by the first pay call that has a non-null model, and cleared by unRegisterApp.
     */
    private IWXAPI mWXApi;

    public boolean pay(Context context, WxPayModel wxPayModel) {
        if (wxPayModel == null) {
            return false;
        }
        // Registration uses the appId of the first model seen, and later models reuse that
        // registration until unRegisterApp is called.
        if (mWXApi == null) {
            String appId = wxPayModel.getAppid();
            mWXApi = WXAPIFactory.createWXAPI(context, null);
            mWXApi.registerApp(appId);
            Logger.d("WXRegister", "微信注册成功 appid=" + appId);
        }
        if (!mWXApi.isWXAppInstalled()) {
            MaxToast.makeText("请先安装微信", 0);
            return false;
        }
        PayReq request = new PayReq();              //调起微信APP的对象
        request.appId = wxPayModel.getAppid();                //appId
        request.partnerId = wxPayModel.getPartnerId();        //商户号
        request.prepayId = wxPayModel.getPrepayId();          //预支付交易会话ID
        request.packageValue = wxPayModel.getPackageValue();  //扩展字段
        request.nonceStr = wxPayModel.getNonceStr();          //随机字符串
        request.timeStamp = wxPayModel.getTimeStamp();        //时间戳
        request.sign = wxPayModel.getSign();                  //签名
        mWXApi.sendReq(request);//发送调起微信的请求
        // True only means the request was sent, not that the payment succeeded.
        return true;
    }

    public void unRegisterApp() {
        if (mWXApi != null) {
            mWXApi.unregisterApp();
            mWXApi.detach();
            mWXApi = null;
        }
    }
}
