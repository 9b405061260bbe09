/*
 * Converts between diana bundles and JSON. handleNotify parses an incoming notify message and
 * either starts or resets the incentive video flow for the event's activity. The send* methods
 * wrap a result, event or status payload in a nativeSdk envelope and pass the JSON to
 * DianaManager.sendMessage. The build* methods produce the same inner payloads without the
 * envelope and return the string instead of sending it.
 */
package app.ads2;

import android.app.Application;
import android.os.BaseBundle;
import android.text.TextUtils;

import ad.landing.AdConstants;
import app.util6.AppUtils2;

import com.alibaba.fastjson.JSON;
import com.teltenix.activity.IncentiveVideoManager;
import com.teltenix.model.DianaEventData;
import com.teltenix.model.diana.DianaEventMessage;
import com.teltenix.model.diana.DianaEventMessageData;
import com.teltenix.model.diana.DianaNotifyMessage;
import com.teltenix.model.diana.DianaResultMessage;
import com.teltenix.model.diana.DianaResultMessageData;
import com.teltenix.model.diana.DianaStatusMessage;
import com.teltenix.model.diana.DianaStatusMessageData;

public class DianaMessages {
    /**
     * Compared case-insensitively with the bundle's type value; bundles of any other type are
     * ignored without a reply.
     */
    public static final String SDK_TYPE = "MGAD_SDK";

    public static void handleNotify(Application application, DianaEventData data) {
        if (data == null || application == null) {
            return;
        }
        BaseBundle dianaEvent = data.getBundle();
        if (dianaEvent == null) {
            return;
        }
        String type = dianaEvent.getString("type");
        if (SDK_TYPE.equalsIgnoreCase(type)) {
            String message = dianaEvent.getString("data");
            if (!TextUtils.isEmpty(message)) {
                try {
                    // A message that parses to null is dropped without any reply. Parse errors,
                    // and any exception thrown while handling, are swallowed by the catch below,
                    // so no err event is sent for them either.
                    DianaNotifyMessage msg = JSON.parseObject(message, DianaNotifyMessage.class);
                    if (msg == null) {
                        return;
                    }
                    // Acts only when AppUtils2.isProcessNamed accepts the event's process name for
                    // this application and the event carries an activity. Otherwise an err event
                    // with the message uuid and the fixed code is sent back.
                    if (AppUtils2.isProcessNamed(application, data.getProcessName()) && data.getActivity() != null) {
                        String dispatchType = msg.type;
                        // A render event asks IncentiveVideoManager to request an ad for the
                        // activity, and an exit event resets it. Any other type does nothing and
                        // sends no reply.
                        if (AdConstants.renderAdEvent.equals(dispatchType)) {
                            IncentiveVideoManager.getInstance().requestAd(data.getActivity(), msg);
                        } else if (AdConstants.exitEvent.equals(dispatchType)) {
                            IncentiveVideoManager.getInstance().reset();
                        }
                    } else {
                        // 非当前进程或无Activity，回调错误
                        sendEvent("err", msg.uuid, "900011");
                    }
                } catch (Exception e) {
                    // 解析或处理出错，不处理
                }
            }
        }
    }

    /**
     * The sent JSON has type nativeSdk at the top and the load payload, with hasAd and uuid,
     * nested under data.
     */
    public static void sendResult(boolean hasAd, String uuid) {
        DianaResultMessageData data = new DianaResultMessageData();
        data.type = AdConstants.nativeSdk;
        DianaResultMessage message = new DianaResultMessage();
        message.event = "load";
        message.hasAd = hasAd;
        message.uuid = uuid;
        data.data = message;

        String messageJson = JSON.toJSONString(data);
        DianaManager.getInstance().sendMessage(messageJson);
    }

    public static void sendEvent(String event, String uuid, String errorCode) {
        DianaEventMessageData data = new DianaEventMessageData();
        data.type = AdConstants.nativeSdk;
        DianaEventMessage message = new DianaEventMessage();
        message.event = event;
        message.uuid = uuid;
        // A null or empty code leaves the code field at its default value; this check is repeated
        // in buildEventJson.
        if (!TextUtils.isEmpty(errorCode)) {
            message.code = errorCode;
        }
        data.data = message;
        String messageJson = JSON.toJSONString(data);
        DianaManager.getInstance().sendMessage(messageJson);
    }

    /**
     * The status payload always uses event "end"; only success and uuid come from the caller.
     */
    public static void sendStatus(boolean success, String uuid) {
        DianaStatusMessageData data = new DianaStatusMessageData();
        data.type = AdConstants.nativeSdk;
        DianaStatusMessage message = new DianaStatusMessage();
        message.event = "end";
        message.uuid = uuid;
        message.success = success;
        data.data = message;

        String messageJson = JSON.toJSONString(data);
        DianaManager.getInstance().sendMessage(messageJson);
    }

    /**
     * Builds the same payload as sendResult but without the nativeSdk envelope, and returns it
     * instead of sending it.
     */
    public static String buildResultJson(boolean hasAd, String uuid) {
        DianaResultMessage message = new DianaResultMessage();
        message.event = "load";
        message.hasAd = hasAd;
        message.uuid = uuid;
        return JSON.toJSONString(message);
    }

    /**
     * Unwrapped counterpart of sendEvent, with the same handling of an empty errorCode.
     */
    public static String buildEventJson(String event, String uuid, String errorCode) {
        DianaEventMessage message = new DianaEventMessage();
        message.event = event;
        message.uuid = uuid;
        if (!TextUtils.isEmpty(errorCode)) {
            message.code = errorCode;
        }
        return JSON.toJSONString(message);
    }

    /**
     * Unwrapped counterpart of sendStatus, returning the end payload as a string.
     */
    public static String buildStatusJson(boolean success, String uuid) {
        DianaStatusMessage message = new DianaStatusMessage();
        message.event = "end";
        message.uuid = uuid;
        message.success = success;
        return JSON.toJSONString(message);
    }
}
