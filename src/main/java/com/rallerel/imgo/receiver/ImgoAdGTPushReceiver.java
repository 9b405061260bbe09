/*
 * Reacts to a single broadcast action. It first sends a "receive" feedback broadcast restricted to
 * this app's package, then passes the same ids to AdManager as an ad request. A null context or
 * intent, or any other action, ends the call with no effect.
 */
package com.rallerel.imgo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teltenix.ads.api.request.AdRequestBuilder;
import com.teltenix.params.AdParamBuilder;
import com.teltenix.platform.manager.AdManager;

/**
 * 个推透传消息广播
 */
public final class ImgoAdGTPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String adid = intent.getStringExtra("adid");

        String action = intent.getAction();
        if (!TextUtils.equals("com.getui.lbs.notification.com.rallerel.imgo.activity", action)) {
            return;
        }
        //获取通知数据
        String taskid = intent.getStringExtra("taskid");
        String messageid = intent.getStringExtra("messageid");
        adid = intent.getStringExtra("adid");
        String feedback_action = intent.getStringExtra("feedback_action");
        //定义action
        Intent ageTntent = new Intent(feedback_action);
        ageTntent.setPackage(context.getPackageName());
        ageTntent.putExtra("action", "feedback");
        ageTntent.putExtra("taskid", taskid);
        ageTntent.putExtra("messageid", messageid);
        ageTntent.putExtra("adid", adid);
        //表示：应用已经收到消息
        ageTntent.putExtra("status", "receive");
        // The receipt broadcast goes out before the ad request is built, so it is sent even if the
        // ad handling below throws.
        context.sendBroadcast(ageTntent);

        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        // adid serves both as the request id and, with taskid, messageid and feedback_action,
        // inside GetuiParam; 9000017 is passed on unchanged as the start mode.
        AdParamBuilder adParamBuilder = new AdParamBuilder().setReqId(adid).setStartMode(9000017)
                .setGetuiParam(new AdParamBuilder.GetuiParam(adid, taskid, messageid, feedback_action));
        adRequestBuilder.setParams(adParamBuilder);
        adRequestBuilder.setRequestType("ADS_NOFITY");
        //////处理
        AdManager.getInstance().handle(context, adRequestBuilder);
    }

}
