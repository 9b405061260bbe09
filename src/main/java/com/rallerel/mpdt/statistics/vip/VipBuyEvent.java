package com.rallerel.mpdt.statistics.vip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.HttpReporter;

import report2.ReportRouterProxy;
import report6.EventReporter;

/**
 * The VIP purchase flow's reports from the web pages: page loads (and their failures), the
 * payment SDK being pulled up, and a cancelled order. Sent to the VIP behaviour address with the
 * common VIP report fields (VipEventHelper).
 */
public final class VipBuyEvent extends EventReporter {

    private static volatile VipBuyEvent instance;

    private VipBuyEvent(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public static VipBuyEvent getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (VipBuyEvent.class) {
                if (instance == null) {
                    instance = new VipBuyEvent(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A purchase page loaded (failed = false) or failed to load (failed = true, msg says why).
     */
    public void reportPageLoad(String url, String msg, boolean failed) {
        RequestParams param = VipEventHelper.createParams(context);
        param.put("act", "pageload");
        param.put("url", url);
        param.put("msg", msg);
        param.put("status", failed ? 1 : 0);
        send(param);
    }

    /**
     * A page's url was loaded (loadType: how, e.g. "first_load"; fromWifi: over Wi-Fi).
     */
    public void reportUrlLoad(String url, String loadType, boolean fromWifi) {
        RequestParams param = VipEventHelper.createParams(context);
        param.put("act", "urlload");
        param.put("url", url);
        param.put("ltype", loadType);
        param.put("wifi", fromWifi ? 1 : 0);
        send(param);
    }

    /**
     * The page pulled up the payment SDK: status 1 with msg when that failed, 0 otherwise.
     */
    public void reportPullSdk(int status, String msg, String payType, String productId, String payData, String orderId) {
        RequestParams param = VipEventHelper.createParams(context);
        param.put("act", "pullsdk");
        param.put("status", status);
        param.put("msg", msg);
        param.put("ptype", payType);
        param.put("pid", productId);
        param.put("pdata", payData);
        param.put("oid", orderId);
        send(param);
    }

    /**
     * The user cancelled the order; the page's data is sent as it came.
     */
    public void reportCancel(String data) {
        RequestParams param = VipEventHelper.createParams(context);
        param.put("act", "cancel");
        param.put("data", data);
        param.put("uvip", ReportRouterProxy.getInstance().isUserVip() ? "1" : "0");
        send(param);
    }

    private void send(RequestParams param) {
        try {
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
