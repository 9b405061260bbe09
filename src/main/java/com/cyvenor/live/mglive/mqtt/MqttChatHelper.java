/*
 * Requests an MQTT chat token over HTTP and starts MqttService with it. The public
 * startMqttService stores the flag, key and callback, stops the service, clears the connect tag
 * and calls connectChatRoom, which builds the request parameters and skips the request when their
 * text matches the last tag. When the token arrives, InnerMqttCallback hands it to innerSuccess,
 * which sends the service a START intent the first time and a CHANGECONNECT intent when a token is
 * already held. It then reports connectionSuccess unless the reconnect flag is set. Messages
 * coming back through IMqttObserver reach the MqttCallback only after a token has arrived for the
 * current request.
 */
package com.cyvenor.live.mglive.mqtt;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.mglive.network.BaseCallback;
import com.cyvenor.live.mglive.network.MaxHttpTaskManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.mqtt.MqttResponseData;
import com.cyvenor.live.tools.data.mqtt.MqttTokenData;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MqttChatHelper implements IMqttObserver {

    private Context mContext;
    private MqttCallback mCallback;

    /**
     * Null until the first token arrives; isConnection and the choice between START and
     * CHANGECONNECT both depend on it.
     */
    private MqttTokenData mTokenData;
    private final InnerMqttCallback mNetCallback;
    /**
     * Lock that keeps two innerSuccess calls from interleaving the check and update of mTokenData.
     */
    private final Object mObj = new Object();

    private String mFlag;
    private String mKey;

    private boolean mIsReconnet = false;
    private volatile String mPreConnectTag = "";  // 预连接标示，时刻记录最后一次连接时连接目标标签，可以使用Map等集合描述更多数据
    private volatile boolean mIsConnected = false;   // 是否连接成功了，防止逻辑错乱

    private MqttChatHelper(Context context) {
        mContext = context;
        mNetCallback = new InnerMqttCallback(this);
    }



    public static MqttChatHelper newInstance(Context context) {
        // Uses the application context, so the helper does not keep a shorter-lived context alive.
        return new MqttChatHelper(context.getApplicationContext());
    }

    public boolean isReconnet() {
        return mIsReconnet;
    }

    public void setIsReconnet(boolean reconnet) {
        mIsReconnet = reconnet;
    }

    /**
     * Stops the running service before requesting a new token. The connect tag is cleared so the
     * request is always sent.
     */
    public void startMqttService(String flag, String key, MqttCallback callback) {
        mCallback = callback;
        mFlag = flag;
        mKey = key;
        stopMQTTService();
        mPreConnectTag = "";
        // Resets the reconnect flag so that the success of this new request is reported to the
        // callback.
        setIsReconnet(false);
        connectChatRoom();
    }

    /**
     * Sends the token, KEY and FLAG as extras with the given action; startService delivers the
     * intent to a running service or creates it.
     */
    private void startMqttService(String action, MqttTokenData mqttTokenData) {
        Intent myIntent = new Intent(mContext, MqttService.class);
        myIntent.putExtra("token", mqttTokenData);
        myIntent.putExtra("KEY", mKey);
        myIntent.putExtra("FLAG", mFlag);
        myIntent.setAction(action);
        mContext.startService(myIntent);
    }


    public void stopMQTTService() {
        // stopService failures are only logged, so startMqttService still goes on to request a
        // token.
        try {
            Intent myIntent = new Intent(mContext, MqttService.class);
            mContext.stopService(myIntent);
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        }
    }

    /**
     * True once a token and a callback are held; it does not check the MQTT link itself.
     */
    public boolean isConnection() {
        return mTokenData != null && mCallback != null;
    }


    public void connectChatRoom() {
        // This string is only logged; the request below sends the same values as parameters
        // instead.
        String url = "https://chat.example/provider/chat/v1/token?uuid=&flag=" + mFlag + "&key=" + mKey;
        Logger.d("JUNE", "MqttChatUtils connectChatRoom url=" + url);
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", UserInfoManager.getInstance().getUid());
        params.put("flag", mFlag);
        params.put("key", mKey);
        params.put("zip", "2");
        params.put("osVersion", DeviceUtils.getOsVersion());
        params.put("appVersion", AppUtils.getAppVersionName(mContext));
        // platForm is the only value put in as a number.
        params.put("platForm", 1);

        // The tag is the parameter map's text, so a change of user, flag, key or version gives a
        // new tag. mPreConnectTag is cleared after a failed request, so the same target can be
        // requested again.
        String connectTag = params.toString();
        if (connectTag.equals(mPreConnectTag)) { // 认为已经连上或者正在连接中。
            Logger.d("JUNE", "connected or connecting");
            return;
        }
        mPreConnectTag = connectTag;
        // Until the new token arrives, arrivedMessage drops incoming messages.
        mIsConnected = false;


        MaxHttpTaskManager.get("https://chat.example/provider/chat/v1/token",
                params,
                null,
                mNetCallback,
                System.currentTimeMillis());
    }


    public String getClientId() {
        return mTokenData != null ? mTokenData.getClientId() : null;
    }

    private void innerSuccess(ResultModel resultModel) {
        synchronized (mObj) {
            // getDataModel holds what innerPaser returned; null or any other type leaves all state
            // unchanged and calls no callback.
            Object obj = resultModel.getDataModel();

            if (obj != null && obj instanceof MqttTokenData) {
                MqttTokenData mqttTokenData = (MqttTokenData) obj;
                if (mqttTokenData != null) {
                    // A token already held means the service is running, so it is told to change
                    // its connection rather than start.
                    if (mTokenData != null) {
                        startMqttService("ChatRoom.CHANGECONNECT", mqttTokenData);
                    } else {
                        startMqttService("ChatRoom.START", mqttTokenData);
                    }
                }

                if (mCallback != null && !isReconnet()) {
                    mCallback.connectionSuccess();
                }
                // Assigned only after the intent is sent, so the check above sees the previous
                // token.
                mTokenData = mqttTokenData;
                mIsConnected = true;

            }
        }
    }

    @Override
    public void arrivedMessage(MqttResponseData mqttResponseData) {
        if (mCallback != null && mIsConnected) {
            mCallback.arrivedMessage(mqttResponseData);
        }
    }

    /**
     * Unlike innerSuccess, this forwards the event whatever the reconnect flag is.
     */
    @Override
    public void connectionSuccess() {
        if (mCallback != null) {
            mCallback.connectionSuccess();
        }
    }

    public void setData(String flag, String key) {
        // A null flag or key clears both fields but neither stops the service nor clears the
        // connect tag.
        if (flag == null || key == null) { // 解除
            mFlag = null;
            mKey = null;
            return;
        }

        boolean contentChanged = false; // 是否有内容改变

        // A change counts only when the old value was non-null and differs. For example, with
        // mFlag null and mKey "a", setData("x", "a") stores both values without restarting.
        if ((((mFlag != null && !mFlag.equals(flag)) || (mKey != null && !mKey.equals(key))))) {
            contentChanged = true;
        }

        mFlag = flag;
        mKey = key;

        if (contentChanged) { // 内容改变，刷新连接。
            // The restart reuses the current callback, which may be null if none was set.
            startMqttService(mFlag, mKey, mCallback);
        }


    }

    public String getFlag() {
        return mFlag;
    }

    public String getKey() {
        return mKey;
    }

    public interface MqttCallback {

        void arrivedMessage(MqttResponseData mqttResponseData);

        void connectionSuccess();
    }


    private static final class InnerMqttCallback extends BaseCallback {


        private final WeakReference<MqttChatHelper> mTargetWeakReference;

        public InnerMqttCallback(MqttChatHelper chatUtils) {
            mTargetWeakReference = new WeakReference<>(chatUtils);
        }

        /**
         * A failure clears the connect tag, so connectChatRoom with the same target will retry.
         */
        @Override
        public void onFailure(RespResult respResult, MaxException ex) {
            MqttChatHelper resultReceiver = mTargetWeakReference.get();
            if (resultReceiver != null) {
                resultReceiver.mPreConnectTag = "";
            }
        }

        @Override
        public void onSuccess(RespResult respResult, ResultModel resultModel) {
            MqttChatHelper resultReceiver = mTargetWeakReference.get();
            if (resultReceiver == null) {
                return;
            }
            // Token handling and callbacks run in innerSuccess under the helper's lock.
            resultReceiver.innerSuccess(resultModel);
        }

        @Override
        protected Object innerPaser(String requestUrl, ResultModel rawDataModel) {
            // Parses the data of every response as MqttTokenData, without checking the response
            // code.
            return JSON.parseObject(rawDataModel.getData(), MqttTokenData.class);
        }


    }

}
