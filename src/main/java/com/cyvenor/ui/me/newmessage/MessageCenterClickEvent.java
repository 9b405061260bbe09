/*
 * Records message-center interactions for analytics. Each report method puts its arguments into a
 * JSON object as strings and wraps the JSON text in an EventClickData with an empty first argument
 * and a fixed code: "1" main, "2" comment, "3" praise, "4" fantuan, "5" notification. It then
 * passes that object to a ClickEventReporter2 held by one lazily created static instance. Every
 * report method carries @WithTryCatchRuntime.
 */
package com.cyvenor.ui.me.newmessage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * @Desc: 消息中心打点
 */
public class MessageCenterClickEvent {
    /**
     * Set on the first getInstance call and reused afterwards, so the Context passed on any later
     * call is ignored.
     */
    public static MessageCenterClickEvent instance;
    public ClickEventReporter2 bigDataManager;

    public static MessageCenterClickEvent getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenterClickEvent(context);
        }
        return instance;
    }

    public MessageCenterClickEvent(Context context) {
        // The reporter comes from ClickEventReporter2's own getInstance, so all report methods
        // send through the object it returns for this context.
        bigDataManager = ClickEventReporter2.getInstance(context);
    }


    @WithTryCatchRuntime
    public void reportMain(String idx, String login, String from, String type) {
        // reportMain sends four caller-supplied strings (idx, login, from, type) and has no
        // numeric count, unlike the other report methods.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idx", idx);
        jsonObject.put("login", login);
        jsonObject.put("from", from);
        jsonObject.put("type", type);
        String dataStr = jsonObject.toString();
        EventClickData data = new EventClickData("", "1", dataStr);
        bigDataManager.sendClick(data);
    }

    @WithTryCatchRuntime
    public void reportComment(String idx, String result, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idx", idx);
        jsonObject.put("result", result);
        // The count is stored as decimal text, so num 3 becomes "3" and every value in the payload
        // is a string.
        jsonObject.put("num", String.valueOf(num));
        String dataStr = jsonObject.toString();
        EventClickData data = new EventClickData("", "2", dataStr);
        bigDataManager.sendClick(data);
    }

    @WithTryCatchRuntime
    public void reportPraise(String idx, String result, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idx", idx);
        jsonObject.put("result", result);
        jsonObject.put("num", String.valueOf(num));
        String dataStr = jsonObject.toString();
        EventClickData data = new EventClickData("", "3", dataStr);
        bigDataManager.sendClick(data);
    }

    @WithTryCatchRuntime
    public void reportNotifation(String idx, String result, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idx", idx);
        jsonObject.put("result", result);
        jsonObject.put("num", String.valueOf(num));
        String dataStr = jsonObject.toString();
        // Notification uses code "5" and fantuan uses "4", so the codes do not follow the order of
        // the methods; receivers depend on these exact values.
        EventClickData data = new EventClickData("", "5", dataStr);
        bigDataManager.sendClick(data);
    }

    @WithTryCatchRuntime
    public void reportFantuan(String idx, String result, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idx", idx);
        jsonObject.put("result", result);
        jsonObject.put("num", String.valueOf(num));
        String dataStr = jsonObject.toString();
        EventClickData data = new EventClickData("", "4", dataStr);
        bigDataManager.sendClick(data);
    }
}
