/*
 * Runs an MQTT chat-room connection inside an Android service. Intents reaching onStartCommand
 * carry an action plus optional token, flag and key extras. handlerStartCommand stores those
 * extras and posts a message to a handler on its own HandlerThread, which calls start, stop,
 * reconnect, keepAlive or changeConnection on MqttConnectController. A repeating RTC_WAKEUP alarm
 * sends the KEEPALIVE action back to the service at the token's ping interval. Incoming payloads
 * are zlib-inflated, checked against the token topic and passed to MqttObserverManager.
 */
package com.cyvenor.live.mglive.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvenor.live.tools.data.mqtt.MqttResponseData;
import com.cyvenor.live.tools.data.mqtt.MqttTokenData;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttService extends Service {

    public static final String DEBUG_TAG = "MqttService";

    public static final String ACTION_START = "ChatRoom.START";
    public static final String ACTION_STOP = "ChatRoom.STOP";
    public static final String ACTION_KEEPALIVE = "ChatRoom.KEEPALIVE";
    public static final String ACTION_RECONNECT = "ChatRoom.RECONNECT";
    public static final String ACTION_CHANGE_CONNECT = "ChatRoom.CHANGECONNECT";

    public static final String TOKEN = "token";
    public static final String FLAG = "FLAG";
    public static final String KEY = "KEY";

    public static final String MQTT_THREAD_NAME = "live_MqttService[" + DEBUG_TAG + "]";
    public static final String MQTT_CLIENT_ID = "ChatRoom";
    /**
     * Created in onCreate and handed the callback below; the service passes all connection work to
     * it.
     */
    private MqttConnectController mMqttConnectController;

    private MainThreadHandler mMainThreadHandler;
    /**
     * Together with mLastKeepTime (milliseconds), this records whether a keep-alive alarm is
     * registered and at what interval, so start() re-registers only when the ping value changes.
     */
    private boolean mSettingAlarm = false;
    private int mLastKeepTime = 0;
    /**
     * Set on the main thread in onDestroy and read on the handler thread in stop(), hence
     * volatile.
     */
    private volatile boolean mDestroyed = false;

    private String mFlag;
    private String mKey;

    private AlarmManager mAlarmManager;

    /**
     * Latest token from the TOKEN extra. While it is null, start, keep-alive and change-connect
     * commands are ignored and isSameTopic rejects every message.
     */
    private MqttTokenData mTokenData;

    public class ServiceBinder extends Binder {
        public MqttService getService() {
            return MqttService.this;
        }
    }

    public MqttService() {
        super();
    }

    /**
     * Holds the service only weakly; once the service has been collected, lost-connection and
     * arrival callbacks do nothing.
     */
    static class MaxMqttCallback implements MqttCallback {

        private final WeakReference<MqttService> mMqttServiceWeakReference;

        /**
         * Inflates in 1024-byte chunks into a buffer presized to the input. Any exception,
         * including the header error the Inflater raises for data that is not zlib, leaves the
         * original bytes as the result.
         */
        public static byte[] decompressZlib(byte[] data) {
            // On failure the input is returned unchanged
            byte[] decompressedData = data;
            Inflater inflater = new Inflater();
            inflater.reset();
            inflater.setInput(data);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
            try {
                byte[] buf = new byte[1024];
                while (!inflater.finished()) {
                    int count = inflater.inflate(buf);
                    // A truncated stream makes inflate return 0 while still needing input or a
                    // dictionary; throwing here stops the loop from spinning forever.
                    if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new DataFormatException("incomplete zlib stream");
                    }
                    outputStream.write(buf, 0, count);
                }
                decompressedData = outputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(outputStream);
            }
            // Runs after the catch, so native inflater memory is released on success and on
            // failure alike.
            inflater.end();
            return decompressedData;
        }

        MaxMqttCallback(MqttService mqttService) {
            super();
            mMqttServiceWeakReference = new WeakReference<>(mqttService);
        }

        @Override
        public void connectionLost(Throwable cause) {
            MqttService mqttService = mMqttServiceWeakReference.get();
            if (mqttService != null) {
                mqttService.reconnect();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logger.d(MqttChatHelper.class.toString(), "推送回调函数deliveryComplete方法执行");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {

            try {
                String json = new String(decompressZlib(message.getPayload()));
                Logger.d("JUNE", "收到推送信息如下 Topic: " + topic + " Message: " + json + " QoS: " + message.getQos());

                MqttService mqttService = mMqttServiceWeakReference.get();
                if (mqttService == null) {
                    return;
                }

                if (!mqttService.isSameTopic(topic)) {
                    return;
                }
                // 过滤没有json格式的信息
                if (TextUtils.isEmpty(json) || !json.endsWith("}")) {
                    return;
                }

                MqttResponseData pushData = new MqttResponseData(json);
                MqttObserverManager.getInstance().notifyArrivedMessage(pushData);

            } catch (Exception e) {
                Logger.e(MqttChatHelper.class.getSimpleName(), e);
            }
        }
    }

    private static class MainThreadHandler extends Handler {
        private static final int TYPE_START = 1;
        private static final int TYPE_STOP = 2;
        private static final int TYPE_RECONNECT = 3;
        private static final int TYPE_KEEP_ALIVES = 4;
        private static final int TYPE_CHANGE_CONNECT = 5;
        private static final int TYPE_DOWNGRADE_START = 6;

        private final WeakReference<MqttService> mMqttServiceWeakReference;

        MainThreadHandler(Looper looper, MqttService mqttService) {
            super(looper);

            mMqttServiceWeakReference = new WeakReference<>(mqttService);
        }

        public void start() {
            Message msg = Message.obtain(this, TYPE_START);
            sendMessage(msg);
        }

        public void stop() {
            Message msg = Message.obtain(this, TYPE_STOP);
            sendMessage(msg);
        }

        public void reconnect() {
            Message msg = Message.obtain(this, TYPE_RECONNECT);
            // Delayed by 5000 ms. Each call queues another message, and clearStart removes any
            // that are still pending.
            sendMessageDelayed(msg, 5000);
        }

        public void keepAliveMsg() {
            Message msg = Message.obtain(this, TYPE_KEEP_ALIVES);
            sendMessage(msg);
        }

        public void changeConnect() {
            Message msg = Message.obtain(this, TYPE_CHANGE_CONNECT);
            sendMessage(msg);
        }

        public void keepDowngradeMsg(String device, String flag) {
            Message msg = Message.obtain(this, TYPE_DOWNGRADE_START, new Object[]{device, flag});
            sendMessage(msg);
        }

        /**
         * 清除重连和开启长连接的请求
         */
        public void clearStart() {
            removeMessages(TYPE_START);
            // Removing TYPE_RECONNECT as well means a stop also cancels a delayed reconnect posted
            // up to 5 seconds earlier.
            removeMessages(TYPE_RECONNECT);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages handled after the service has been collected are dropped.
            MqttService mqttService = mMqttServiceWeakReference.get();
            if (mqttService == null) {
                return;
            }
            switch (msg.what) {
                case TYPE_START:
                    mqttService.start();
                    break;
                case TYPE_STOP:
                    mqttService.stop();
                    break;
                case TYPE_RECONNECT:
                    mqttService.reconnect();
                    break;
                case TYPE_KEEP_ALIVES:
                    mqttService.keepAlive();
                    break;
                case TYPE_CHANGE_CONNECT:
                    mqttService.changeConnection();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Connection work runs on this thread instead of the main thread. Its looper is quit only
        // by stop() after onDestroy.
        HandlerThread handlerThread = new HandlerThread(MQTT_THREAD_NAME);
        handlerThread.start();

        mMainThreadHandler = new MainThreadHandler(handlerThread.getLooper(), this);

        mMqttConnectController = new MqttConnectController(this, new MaxMqttCallback(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        handlerStartCommand(intent);

        // After a kill the system restarts the service, possibly with a null intent, which
        // handlerStartCommand ignores.
        return START_STICKY;
    }

    /**
     * If the controller reports a failed start, its reconnect is tried at once. The alarm interval
     * is the token ping in seconds times 1000. For example, ping 30 registers a 30000 ms alarm; a
     * later token with ping 60 gives 60000, which differs from mLastKeepTime, so the alarm is
     * cancelled and registered again.
     */
    private void start() {
        if (mTokenData == null) {
            return;
        }
        // 启动长连接
        if (!mMqttConnectController.start()) {
            reconnect();
        }

        // 注册心跳包
        if (!mSettingAlarm && null != mTokenData) {
            startKeepAlives(mTokenData.getPing() * 1000);
        } else if (mSettingAlarm && null != mTokenData) {
            if (mLastKeepTime != mTokenData.getPing() * 1000) {
                stopKeepAlives();
                startKeepAlives(mTokenData.getPing() * 1000);
            }
        }
    }

    private void changeConnection() {
        mMqttConnectController.changeConnection();
    }

    /**
     * Cancels the alarm, stops the controller and drops queued start and reconnect messages. The
     * looper is quit only after onDestroy, so in any other case later commands can restart the
     * connection on the same thread.
     */
    private void stop() {
        if (mMqttConnectController == null || mMainThreadHandler == null) {
            return;
        }

        stopKeepAlives();// 取消心跳包发送
        mMqttConnectController.stop();
        mMainThreadHandler.clearStart();
        if (mDestroyed) {
            try {
                mMainThreadHandler.getLooper().quit();
            } catch (Exception e) {
                Logger.d("" + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mDestroyed = true;
        // Posted to the handler thread, so stop runs after work already queued there.
        mMainThreadHandler.stop();
    }

    /**
     * First fires one second from now, then every time milliseconds, waking the device. The
     * intent's class and action and request code 0 match the intent built in stopKeepAlives, so
     * cancel there finds this alarm.
     */
    private void startKeepAlives(int time) {
        mAlarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, MqttService.class);
        intent.setAction(ACTION_KEEPALIVE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 1);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), time, pendingIntent);
        mSettingAlarm = true;
        mLastKeepTime = time;
    }

    private void stopKeepAlives() {
        // Null until startKeepAlives has run, so there is nothing to cancel yet.
        if (mAlarmManager == null) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(this, MqttService.class);
            intent.setAction(ACTION_KEEPALIVE);

            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
            mAlarmManager.cancel(pendingIntent);
            mSettingAlarm = false;
        } catch (Exception e) {
            Logger.d("" + e.getMessage());
        }

    }

    private void keepAlive() {
        mMqttConnectController.keepAlive();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    public void reconnect() {
        mMqttConnectController.reconnect();
    }

    /**
     * Extras are stored for any non-null action before dispatch, so even a STOP or unknown action
     * updates the token, flag and key. Reconnect is queued only when the network is connected.
     */
    private void handlerStartCommand(Intent intent) {

        String action = null;
        if (intent != null) {
            action = intent.getAction();
          Logger.d(DEBUG_TAG, "推送服务接收到一个请求" + action);
        }

        if (action == null) {
            Logger.d(DEBUG_TAG, "推送服务接收到的请求为null！推送服务不执行任何操作");
            return;
        }

        if (intent.hasExtra(TOKEN)) {
            // The controller receives the new token right away on the calling thread, not through
            // the handler.
            mTokenData = intent.getParcelableExtra(TOKEN);
            mMqttConnectController.updateToken(mTokenData);
        }
        if (intent.hasExtra(FLAG)) {
            mFlag = intent.getStringExtra(FLAG);
        }
        if (intent.hasExtra(KEY)) {
            mKey = intent.getStringExtra(KEY);
        }

        if (action.equals(ACTION_START) && mTokenData != null) {
            Logger.d(DEBUG_TAG, "接收到《启动》推送服务命令");

            mMainThreadHandler.start();
            Logger.i(DEBUG_TAG, "---->Start");
        } else if (action.equals(ACTION_STOP)) {
            Logger.d(DEBUG_TAG, "接收到《停止》推送服务命令");

            mMainThreadHandler.stop();
        } else if (action.equals(ACTION_KEEPALIVE) && mTokenData != null) {
            Logger.d(DEBUG_TAG, "接收到《发送心跳包》推送服务命令");

            mMainThreadHandler.keepAliveMsg();
        } else if (action.equals(ACTION_RECONNECT)) {
            Logger.d(DEBUG_TAG, "接收到《重启》推送服务命令");

            if (NetworkUtils.isNetworkConnected(this)) {
                mMainThreadHandler.reconnect();
            }

        } else if (action.equals(ACTION_CHANGE_CONNECT) && mTokenData != null) {
            Logger.d(DEBUG_TAG, "接收到《切换连接》推送服务命令");

            mMainThreadHandler.changeConnect();
        }
    }

    /**
     * 判断收到MQTT消息中的topic是否有效
     *
     * @param topicMsg 收到推送中带的topic
     * @return 若true则收到的消息合法
     */
    public boolean isSameTopic(String topicMsg) {
        if (mTokenData == null) {
            return false;
        }

        // Compares with the token's topic, which changes whenever a new TOKEN extra arrives.
        return TextUtils.equals(topicMsg, mTokenData.getTopic());
    }
}
