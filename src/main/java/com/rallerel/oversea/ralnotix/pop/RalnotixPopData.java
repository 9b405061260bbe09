/*
 * Coordinates message pop-up dialogs: it keeps two queues, polled messages and MQTT entries, asks
 * the server for the newest message of the head entry's type and holds the dialogs that
 * MessageListCallback creates. initData must succeed first, since it stores the HTTP client and
 * registers the MQTT listener. showPop then polls, PollCallback and MqttCallback2 fill a queue and
 * call handlePop, and each completed request removes that queue's head. The remaining methods
 * dismiss or rebuild open dialogs, reset or release state, track a first-pop preference and format
 * highlighted text.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.mqtt.JbpProcess;
import com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity;
import com.rallerel.oversea.ralnotix.pop.entity.JbpPopMessagePollEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.http.trace.HttpClient;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;

import device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import starter.StarterService;

import app.util7.CollectionUtils;
import app.util7.PrefsKeys;

public class RalnotixPopData {

    public HttpClient api;
    public RalnotixPopCallback callback;
    public List<JbpPopMessagePollEntity.Message> messageList;
    public List<MqttJbpEntity.Data> mqttDataList;
    /**
     * When true, handlePop sends no request and MessageListCallback builds no dialog; reset clears
     * it.
     */
    public boolean stopped;

    public RalnotixFirstPopDialog firstPopDialog;
    public RalnotixNewPopDialog newPopDialog;
    public RalnotixTopNoticeDialog topNoticeDialog;

    public static final String firstPopShowKey = "sp_key_jbp_first_pop_show";
    public static final String mqttPopKey = "mqtt_key_jbp_pop";

    public RalnotixPopData() {
        messageList = new ArrayList<>();
        mqttDataList = new ArrayList<>();
    }

    List<MqttJbpEntity.Data> getMqttDataList() {
        return mqttDataList;
    }

    List<JbpPopMessagePollEntity.Message> getMessageList() {
        return messageList;
    }

    void setMessageList(List<JbpPopMessagePollEntity.Message> messageList) {
        this.messageList = messageList;
    }

    Activity getTopActivityOf() {
        return getTopActivity();
    }

    RalnotixNewPopDialog getNewPopDialog() {
        return newPopDialog;
    }

    void setNewPopDialog(RalnotixNewPopDialog newPopDialog) {
        this.newPopDialog = newPopDialog;
    }

    RalnotixTopNoticeDialog getTopNoticeDialog() {
        return topNoticeDialog;
    }

    void setTopNoticeDialog(RalnotixTopNoticeDialog topNoticeDialog) {
        this.topNoticeDialog = topNoticeDialog;
    }

    @WithTryCatchRuntime
    public void initData(HttpClient taskStarter, RalnotixPopCallback popCallback) {
        // Without a live top activity nothing is stored, so api stays null and showPop later does
        // nothing.
        if (getTopActivity() == null) {
            return;
        }
        this.api = taskStarter;
        this.callback = popCallback;

        // Registering under mqttPopKey routes MQTT payloads to MqttCallback2, which queues them
        // here.
        JbpProcess.getInstance().addMqttCallback(mqttPopKey, new MqttCallback2(this));
    }

    @WithTryCatchRuntime
    public void destroy() {
        reset();

        // Lists are nulled after reset has emptied them and cleared stopped.
        mqttDataList = null;
        messageList = null;

        firstPopDialog = null;
        newPopDialog = null;
        topNoticeDialog = null;
        callback = null;
    }

    @WithTryCatchRuntime
    public void reset() {
        stopped = false;

        // Clears in place, so a list handed in by setMessageList is emptied too.
        messageList.clear();
        mqttDataList.clear();
    }

    @WithTryCatchRuntime
    public void dismissDialog() {
        if (firstPopDialog != null && firstPopDialog.isShowing()) {
            firstPopDialog.dismissByOuter();
        }
        if (newPopDialog != null && newPopDialog.isShowing()) {
            newPopDialog.dismissByOuter();
        }
        if (topNoticeDialog != null && topNoticeDialog.isShowing()) {
            topNoticeDialog.dismissByOuter();
        }
    }

    @WithTryCatchRuntime
    public void showPop() {
        // Polling needs both the client from initData and a logged-in session.
        if (api == null || !SessionManager.isLoggedIn()) {
            return;
        }
        msgPoll();
    }

    @WithTryCatchRuntime
    private void msgPoll() {
        HttpParams params = new ImgoHttpParams();
        params.put("appId", Integer.valueOf(0));
        // The reply goes to PollCallback, which replaces messageList and calls handlePop.
        api.request("https://messages.example/v1/message/poll", params, new PollCallback(this));
    }

    @WithTryCatchRuntime
    public void handlePop() {
        if (stopped) {
            return;
        }
        if (!CollectionUtils.isEmpty(messageList)) {
            JbpPopMessagePollEntity.Message message = messageList.get(0);
            // Polled messages take priority: while the list is non-empty only its head is checked,
            // and a head with no unread count ends the call without falling back to MQTT entries.
            if (message == null || message.unread <= 0) {
                return;
            }
            getNewMsgPop(message.messageType, false);
        } else if (!CollectionUtils.isEmpty(mqttDataList)) {
            MqttJbpEntity.Data data = mqttDataList.get(0);
            // An MQTT entry needs a positive total to trigger a request.
            if (data == null || data.total <= 0) {
                return;
            }
            getNewMsgPop(data.messageType, true);
        }
    }

    /**
     * @param mqtt 是否来自MQTT
     */
    @WithTryCatchRuntime
    private void getNewMsgPop(String messageType, boolean mqtt) {
        HttpParams params = new ImgoHttpParams();
        params.put("appId", Integer.valueOf(0));
        params.put("messageType", messageType);
        // messageSize 1 asks for one message; MessageListCallback uses only the first anyway.
        params.put("messageSize", Integer.valueOf(1));
        api.request("https://messages.example/v1/message/getNewMessages", params, new MessageListCallback(this,  mqtt));
    }

    @WithTryCatchRuntime
    private Activity getTopActivity() {
        Activity topActivity = null;
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        Activity activity = starterService.getTopActivity();
        // A destroyed or finishing activity counts as none, so new dialogs are not attached to it.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            topActivity = activity;
        }
        return topActivity;
    }

    @WithTryCatchRuntime
    public void configurationChanged() {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }
        // After a configuration change each open dialog rebuilds its views and reapplies the data
        // it last showed.
        if (DeviceUtils.isAvailable(topActivity)) {
            if (firstPopDialog != null && firstPopDialog.isShowing()) {
                firstPopDialog.initViews();
                firstPopDialog.setData(firstPopDialog.award);
            }
            if (newPopDialog != null && newPopDialog.isShowing()) {
                newPopDialog.initViews();
                newPopDialog.setData(newPopDialog.pendingMessage);
            }
            if (topNoticeDialog != null && topNoticeDialog.isShowing()) {
                topNoticeDialog.initViews();
                topNoticeDialog.setData(topNoticeDialog.currentMessage);
            }
        }
    }

    public final boolean isFirstPopShown() {
        // Defaults to false until setFirstPopShown stores a value.
        return PrefsKeys.getBoolean(firstPopShowKey, false);
    }

    public void setFirstPopShown(boolean isShown) {
        PrefsKeys.putBoolean(firstPopShowKey, isShown);
    }

    public interface RalnotixPopCallback {
        void onFinish();
    }

    @WithTryCatchRuntime
    public SpannableString getContentColorSpan(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Removes one <B>...</B> pair and colors the enclosed text. Example: "Win <B>50</B> coins"
        // splits into "Win " and "50</B> coins", then into "50" and " coins"; the text becomes
        // "Win 50 coins" with the span covering 4 to 6. Content without exactly one pair comes
        // back unchanged, tags included; because split drops trailing empty pieces, this also
        // happens when </B> ends the string.
        String[] split = content.split("<B>");
        if (split.length != 2) {
            return new SpannableString(content);
        }
        String[] splitNext = split[1].split("</B>");
        if (splitNext.length != 2) {
            return new SpannableString(content);
        }
        String text = split[0] + splitNext[0] + splitNext[1];
        SpannableString spannableString = new SpannableString(text);
        // The span starts after the prefix and covers only the formerly tagged text;
        // inclusive-exclusive means text inserted at its start is also colored.
        int crimsonColor = AppContext.getContext().getResources().getColor(AppResources.ColorRes2.color_FF4500);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(crimsonColor);
        spannableString.setSpan(foregroundColorSpan2, split[0].length(),
                split[0].length() + splitNext[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
