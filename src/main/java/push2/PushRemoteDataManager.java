/*
 * Sends push-related reports and fetches the server's choice of push channels. initChannels posts
 * the device's supported channel list and, on success or failure, hands each chosen type to
 * PushFirmFactory.initChannel. The report methods turn received, opened and clicked pushes into
 * click events and feedback messages through shared reporting singletons. A single instance,
 * created through a holder class, owns the network executor and HTTP client. A static weak
 * reference to the last Activity passed to initChannels supplies the context for channel setup.
 */
package push2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.PushReportData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.push.domain.entity.PushChannelEntity;
import com.rallerel.oversea.push.domain.entity.PushMsgEntity;
import com.rallerel.oversea.push.domain.entity.PushNotifyMsgEntity;
import com.cyvenor.task.http.HttpCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import push.PushEventReporter;
import push.feedback.SelfMsgSender;
import channel.AppSession;
import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRemoteDataManager {


    /**
     * The JVM initializes this nested class on first access, so the instance, with its executor
     * and HTTP client, is built on the first getInstance call.
     */
    public static class SingletonHolder {
        public final static PushRemoteDataManager instance = new PushRemoteDataManager();

        public static PushRemoteDataManager getInstance() {
            return instance;
        }
    }

    public static PushRemoteDataManager getInstance() {
        return PushRemoteDataManager.SingletonHolder.getInstance();
    }

    public static final String TAG = "PushRemoteDataManager";

    /**
     * One-shot parameters: enableAurora adds to this map and takeExtraParams drains it.
     */
    public final HashMap<String, String> extraParams = new HashMap<>();

    public CollectCallExecutor taskExecutor;
    public HttpClient httpClient;


    /**
     * Returns a copy and clears the source, so each value is delivered once; when nothing is
     * pending it yields isaurora=0. For example, enableAurora followed by two takes gives
     * isaurora=1 and then isaurora=0.
     */
    public HashMap<String, String> takeExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams);
            extraParams.clear();
        } else {
            params.put("isaurora", "0");
        }
        return params;
    }

    public PushRemoteDataManager() {
        // Requests run on the shared network executor from ThreadManager; the client is bound to
        // the application context rather than to any Activity.
        taskExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        httpClient = new HttpClient(AppContext.getContext(), taskExecutor, null);
    }

    /**
     * Held weakly so the manager does not keep a finished Activity alive; getContext falls back to
     * the application context when this was never set or has been collected.
     */
    public static WeakReference<Activity> currentActivity;

    public final Context getContext() {
        return currentActivity == null || currentActivity.get() == null ? AppContext.getContext() : currentActivity.get();
    }

    /**
     * App启动
     */
    public void reportAppStart() {
        reportOpenedPush("appstart");
    }

    /**
     * 通知打开上报
     */
    public void reportOpenedPush(String action) {
        try {
            LogController.logInfo("0", TAG, "reportOpenedPushRegId not hasOpenedPushSDK" + action);
            // Without registered channels the token list would be empty, so the report is skipped.
            if (!PushFirmFactory.hasChannels()) {
                LogController.logInfo("0", TAG, "reportOpenedPushRegId not hasOpenedPushSDK");
                return;
            }
            PushReportData extraParams = new PushReportData();
            // The token is a JSON array with one version and session-id pair per registered
            // tracker.
            String pushToken = JSON.toJSONString(PushFirmFactory.getPushLogReports());
            String switchStr = DeviceInfo.getPushSwitchStr();
            // The same switch string is passed for both state arguments, and a fresh
            // PushReportData is passed in and logged afterwards.
            PushEventReporter.create(AppContext.getContext()).reportSwitchState(extraParams, switchStr, switchStr, action, pushToken);
            LogController.logInfo("0", TAG, "reportOpenedPushRegId not hasOpenedPushSDK" + " data:" + extraParams + ",switchStr:" + switchStr + ",action:" + action + ",pushToken:" + pushToken);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    public static Context contextOf(PushRemoteDataManager manager) {
        return manager.getContext();
    }

    /**
     * 私信上报
     */
    public void reportMsgReceived(PushMsgEntity msgEntity){
        String pushJson = "";
        // Both session fields are set from firmMsgId before any parsing, so they change even if
        // the report below fails.
        AppSession.getInstance().channelId = msgEntity.firmMsgId;
        AppSession.getInstance().videoId = msgEntity.firmMsgId;
        try {
            try {  // 返回告诉服务器，收到是哪条推送
                // If payloadStr is not valid JSON, pushJson stays empty and the click event is
                // still sent with an empty body.
                JSONObject reportJson = new JSONObject(msgEntity.payloadStr);
                reportJson.put("jgmsgid", msgEntity.firmMsgId);
                reportJson.put("msgty",2);
                pushJson = reportJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "" + e.getMessage());
            }
            EventClickData eventClickData = new EventClickData("ma", pushJson);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
            SelfMsgSender.sendFeedbackMessage(90001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知上报
     *
     * @param pushMsgEntity
     */
    public void reportNotificationReceived(PushMsgEntity pushMsgEntity) {
        String pushJson;
        try {
            LogController.logInfo("0", TAG, "msgReceivedReport4Notification  pushMsgEntity:" + pushMsgEntity);
            if (pushMsgEntity != null) {
                // The extras become the report body through push_json. An exception other than
                // JSONException, such as one from a null parse result, skips to the outer catch,
                // and then nothing is sent.
                PushNotifyMsgEntity notifyMsgEntity = JSON.parseObject(pushMsgEntity.notificationExtras, PushNotifyMsgEntity.class);
                pushJson = "";
                try {
                    // 返回告诉服务器，收到是哪条推送
                    JSONObject reportJson = new JSONObject(notifyMsgEntity.push_json);
                    if (!TextUtils.isEmpty(notifyMsgEntity.push_id)) {
                        reportJson.put("msgid", notifyMsgEntity.push_id);
                    }
                    String firmMsgId = pushMsgEntity.firmMsgId;
                    // A null firmMsgId is written as an empty string so the key is always present;
                    // msgty is 1 here, against 2 in reportMsgReceived and reportPushClick.
                    if (firmMsgId == null) {
                        firmMsgId = "";
                    }
                    reportJson.put("jgmsgid", firmMsgId);
                    reportJson.put("msgty",1);
                    pushJson = reportJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "" + e.getMessage());
                }
                EventClickData eventClickData = new EventClickData("ma", pushJson);
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
                SelfMsgSender.sendFeedbackMessage(90001);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    /**
     * 通知点击上报
     *
     * @param pushMsgEntity
     */
    public void reportPushClick(final PushMsgEntity pushMsgEntity) {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContext.getContext());
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
            // Clicks are not reported at all while the app's notifications are disabled.
            if (!isOpened) {
                return;
            }
            String pushJson = "";
            try {
                // 返回告诉服务器
                JSONObject reportJson = new JSONObject(pushMsgEntity.payloadStr);
                if (!TextUtils.isEmpty(pushMsgEntity.pushId)) {
                    reportJson.put("msgid", pushMsgEntity.pushId);
                }
                reportJson.put("jgmsgid", pushMsgEntity.firmMsgId);
                reportJson.put("msgty",2);
                pushJson = reportJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "" + e.getMessage());
            }
            // Click reports use event type "ms" and feedback code 90002, while the received
            // reports use "ma" and 90001.
            EventClickData eventClickData = new EventClickData("ms", pushJson);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
            SelfMsgSender.sendFeedbackMessage(90002);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null or non-Activity context leaves any earlier Activity reference in place. The channel
     * parameter is the list from buildChannelParams, such as "2,4,13".
     */
    public void initChannels(@Nullable final Context context) {
        Log.i(TAG, "initPushChannel");
        if(context instanceof Activity){
            currentActivity = new WeakReference<>((Activity) context);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("romVer", DeviceInfo.getRomVersion());
        params.put("channel", PushFirmFactory.buildChannelParams());

        httpClient.setCacheEnabled(true).setFlag(true)
                .request("https://push.example/v2/init/channel", params, new HttpCallBack<PushChannelEntity>() {

                    // Cached previews are ignored; channels are initialized only from success or
                    // failed.
                    @Override
                    public void previewCache(PushChannelEntity value) {

                    }

                    @Override
                    public void success(PushChannelEntity data) {
                        // The response is saved before the null checks, so a later failed request
                        // reads back whatever the server last returned.
                        PushFirmFactory.saveInitChannel(data);
                        if (data != null && data.data != null) {
                            for (PushChannelEntity.DataBean dataBean : data.data) {
                                PushFirmFactory.initChannel(dataBean.channel, contextOf(PushRemoteDataManager.this));
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable PushChannelEntity errData, int errCode, int stateCode, @Nullable String errMsg, @Nullable Throwable cause) {
                        try {
                            // Falls back to the last saved server response. With none saved, a
                            // single entry is built from the first locally available type, or 2 if
                            // there is none; for example, available types [13, 12] initialize only
                            // 13.
                            PushChannelEntity pushChannelEntity = (PushChannelEntity) JsonUtils.fromJson(PrefsKeys.getString("pref_key_push_init_channel"), PushChannelEntity.class);
                            if (pushChannelEntity == null) {
                                pushChannelEntity = new PushChannelEntity();
                                pushChannelEntity.data = new ArrayList<>();
                                PushChannelEntity.DataBean dataBean = new PushChannelEntity.DataBean();
                                List<Integer> availableChannels = PushFirmFactory.getAvailableChannelTypes();
                                if (!availableChannels.isEmpty()) {
                                    dataBean.channel = availableChannels.get(0);
                                } else {
                                    dataBean.channel = 2;
                                }
                                pushChannelEntity.data.add(dataBean);
                            }
                            for (PushChannelEntity.DataBean dataBean : pushChannelEntity.data) {
                                PushFirmFactory.initChannel(dataBean.channel, contextOf(PushRemoteDataManager.this));
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                });
    }


    public void enableAurora() {
        // Takes effect at the next takeExtraParams call, which returns isaurora=1 once.
        extraParams.put("isaurora", "1");
    }


}
