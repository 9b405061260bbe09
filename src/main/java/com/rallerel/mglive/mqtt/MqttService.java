/*
 * Background service that keeps an MQTT connection alive and passes incoming push messages on.
 * onStartCommand hands each intent to handleIntent, which stores the token, flag and key from its
 * extras. It then posts a message for the action to ServiceHandler, whose own thread calls update,
 * connect, reconnect, keep-alive or shutdown on the service. A repeating alarm restarts the
 * service with the keep-alive action every ping interval. ServiceCallback reconnects when the
 * connection drops, and for messages on the token's topic it inflates the zlib payload and passes
 * brace-terminated text to MqttResponseDispatcher.
 */
package com.rallerel.mglive.mqtt;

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

import com.rallerel.mglive.basic.service.toolkit.log.Logger;
import com.rallerel.mglive.basic.service.toolkit.utils.IoUtils;
import com.rallerel.mglive.basic.service.toolkit.utils.NetworkUtil;
import com.rallerel.mglive.data.mqtt.MqttResponseData;
import com.rallerel.mglive.data.mqtt.MqttTokenData;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 推送服务
 */
public class MqttService extends Service {
    public static final String TAG = "MqttService";
    public static final String ACTION_PREFIX = "ChatRoom";
    public static final String THREAD_NAME = "MqttService[MqttService]";
    public static final String ACTION_START = ACTION_PREFIX + ".START";
    public static final String ACTION_STOP = ACTION_PREFIX + ".STOP";
    /**
     * The repeating alarm sends this action back to the service; the prefix is shared by every
     * action.
     */
    public static final String ACTION_KEEPALIVE = ACTION_PREFIX + ".KEEPALIVE";
    public static final String ACTION_RECONNECT = ACTION_PREFIX + ".RECONNECT";
    public static final String ACTION_CHANGE_CONNECT = ACTION_PREFIX + ".CHANGECONNECT";
    /**
     * 连接信息
     **/
    public static final String EXTRA_TOKEN = "token";

    public static final String EXTRA_FLAG = "FLAG";
    public static final String EXTRA_KEY = "KEY";

    /**
     * MQTT服务管理器
     **/
    private MqttManager manager;
    /**
     * Set from intent extras on the main thread, and read on the handler thread and on the MQTT
     * callback thread through isCurrentTopic.
     */
    private MqttTokenData token;
    private String flag, key;

    private ServiceHandler handler;
    private AlarmManager alarmManager;
    /**
     * True from scheduleKeepAlive until a cancelKeepAlive that does not throw.
     */
    private boolean alarmSet = false;

    /**
     * Interval in milliseconds of the alarm now scheduled; updateKeepAlive compares it with the
     * token's ping to spot a change.
     */
    private int pingInterval = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Work from intents runs on this dedicated looper thread, so manager calls made through
        // the handler do not block onStartCommand.
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        thread.start();

        handler = new ServiceHandler(thread.getLooper(), this);
        // The manager is given the callback that reports connection loss and incoming messages.
        manager = new MqttManager(this, new ServiceCallback(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        handleIntent(intent);
        // START_STICKY has the system recreate the service after it is killed; such a restart can
        // deliver a null intent, which handleIntent ignores.
        return START_STICKY;
    }

    /**
     * Runs on the handler thread and does nothing without a token. The ping is treated as seconds:
     * a ping of 30 gives a 30000 ms alarm, and if the running alarm uses 60000 it is cancelled and
     * replaced; an unchanged interval leaves the alarm alone.
     */
    private void updateKeepAlive() {
        if (token != null) {
            // 未连接时先重连
            if (!manager.isConnected()) {
                reconnect();
            }

            if (!alarmSet && token != null) {
                // 开启保活周期
                scheduleKeepAlive(token.getPing() * 1000);
            } else if (alarmSet && pingInterval != token.getPing() * 1000) {
                // 关闭之当前周期，然后开启新的保活周期
                cancelKeepAlive();
                // 开启保活周期
                scheduleKeepAlive(token.getPing() * 1000);
            }
        }
    }

    private void connect() {
        manager.connect();
    }

    private void shutdown() {
        // Returns early if onCreate has not yet set manager and handler.
        if (manager == null || handler == null)
            return;

        // Cancels the alarm, closes the connection and drops queued update and reconnect messages,
        // then quits the looper so the worker thread ends.
        cancelKeepAlive();
        manager.close();
        handler.cancelPending();
        try {
            handler.getLooper().quit();
        } catch (Exception e) {
            Logger.info(e.getMessage() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutdown is queued on the handler thread, not run here, so messages already in the queue
        // are handled before it.
        handler.requestStop();
    }

    private void scheduleKeepAlive(int interval) {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);

        Calendar triggerTime = Calendar.getInstance();
        triggerTime.setTimeInMillis(System.currentTimeMillis());
        // The first alarm fires one second from now, then every interval ms; RTC_WAKEUP wakes the
        // device to deliver it.
        triggerTime.add(Calendar.SECOND, 1);

        // Request code 0 and an intent matching cancelKeepAlive's in component and action make
        // both calls resolve to the same PendingIntent, which is what lets cancel find it.
        PendingIntent pending = PendingIntent.getService(this, 0, i, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime.getTimeInMillis(), interval, pending);
        alarmSet = true;
        pingInterval = interval;
    }

    private void cancelKeepAlive() {
        // alarmManager is only fetched in scheduleKeepAlive, so nothing happens if no alarm was
        // ever set; if cancel throws, alarmSet stays true.
        if (alarmManager != null) {
            try {
                Intent intent = new Intent();
                intent.setClass(this, MqttService.class);
                intent.setAction(ACTION_KEEPALIVE);
                PendingIntent pending = PendingIntent.getService(MqttService.this, 0, intent, 0);
                alarmManager.cancel(pending);
                alarmSet = false;
            } catch (Exception e) {
                Logger.info(e.getMessage() + "");
            }
        }
    }

    private void disconnect() {
        // Reached from ACTION_KEEPALIVE through MSG_DISCONNECT.
        manager.keepAlive();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder; clients in the same process call getService on it
        // to reach this instance.
        return new LocalBinder();
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        // Called on the handler thread and also directly from ServiceCallback.connectionLost, so
        // it can run on the MQTT client's callback thread.
        manager.reconnect();
    }

    private void handleIntent(Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();

            Logger.debug(TAG, "推送服务接收到一个请求" + action);
        } else {
            action = null;
        }
        // Runs on the main thread; a null intent or action does nothing.
        if (action == null) {
            Logger.debug(TAG, "推送服务接收到的请求为null！推送服务不执行任何操作");
            return;
        }

        // 获得连接信息
        if (intent.hasExtra(EXTRA_TOKEN)) {
            // Each extra is optional, and a missing one keeps the earlier value, so later
            // keep-alive or reconnect intents reuse the stored token; the token is also pushed
            // into the manager.
            token = intent.getParcelableExtra(EXTRA_TOKEN);
            manager.setToken(token);
        }

        if (intent.hasExtra(EXTRA_FLAG)) {
            flag = intent.getStringExtra(EXTRA_FLAG);
        }

        if (intent.hasExtra(EXTRA_KEY)) {
            key = intent.getStringExtra(EXTRA_KEY);
        }

        // 执行一个推送服务动作
        if (action.equals(ACTION_START) && token != null) {
            // Start, keep-alive and change-connect are ignored until some intent has supplied a
            // token, while stop and reconnect need none; only the first matching branch runs.
            Logger.debug(TAG, "接收到《启动》推送服务命令");
            handler.requestKeepAliveUpdate();
            Logger.info(TAG, "---->Start");
        } else if (action.equals(ACTION_STOP)) {
            Logger.debug(TAG, "接收到《停止》推送服务命令");
            handler.requestStop();
        } else if (action.equals(ACTION_KEEPALIVE) && token != null) {
            Logger.debug(TAG, "接收到《发送心跳包》推送服务命令");
            handler.requestDisconnect();
        } else if (action.equals(ACTION_RECONNECT)) {
            Logger.debug(TAG, "接收到《重启》推送服务命令");
            // A reconnect is only queued when the network is available, and ServiceHandler delays
            // it by five seconds.
            if (NetworkUtil.isNetworkAvailable(this)) {
                handler.requestReconnect();
            }
        } else if (action.equals(ACTION_CHANGE_CONNECT) && token != null) {
            Logger.debug(TAG, "接收到《切换连接》推送服务命令");
            handler.requestConnect();
        }
    }

    public class LocalBinder extends Binder {
        public MqttService getService() {
            return MqttService.this;
        }
    }

    /**
     * 处理推送服务状态变更
     */
    static class ServiceCallback implements MqttCallback {
        /**
         * Holding the service weakly here and in ServiceHandler lets it be collected after
         * destruction; callbacks then see null and do nothing.
         */
        private final WeakReference<MqttService> serviceRef;

        ServiceCallback(MqttService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void connectionLost(Throwable throwable) {
            MqttService service = serviceRef.get();
            if (service != null) {
                service.reconnect();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            try {

                // new String decodes with the platform default charset; if decompress fails it
                // returns the raw payload, so uncompressed text still reaches the checks below.
                String msg = new String(decompress(message.getPayload()));
                Logger.debug("JUNE", "收到推送信息如下 " + "Topic: " + topic + " Message: " + msg + " QoS: " + message.getQos());
                MqttService service = serviceRef.get();
                // Text is dropped unless it came on the token's topic, is non-empty and ends with
                // a closing brace, a cheap sign of a complete JSON object before it is wrapped in
                // MqttResponseData.
                if (service != null && service.isCurrentTopic(topic)
                        && !TextUtils.isEmpty(msg)
                        && msg.endsWith("}")) {
                    MqttResponseData responseData = new MqttResponseData(msg);
                    MqttResponseDispatcher.getInstance().dispatch(responseData);
                }


            } catch (Exception e) {
                // Errors from decoding or dispatch are logged here instead of being thrown back
                // into the MQTT client.
                Logger.error(PushClient.class.getSimpleName(), e);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            Logger.debug(PushClient.class.toString(), "推送回调函数deliveryComplete方法执行");
        }


        /**
         * 解压缩
         */
        public static byte[] decompress(byte[] data) {
            // Starts as the input, so any inflate error returns the original bytes unchanged.
            byte[] output = data;

            Inflater decompresser = new Inflater();
            decompresser.reset();
            decompresser.setInput(data);

            // The initial capacity is the compressed size, and the stream grows as needed.
            ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
            try {
                byte[] buf = new byte[1024];
                while (!decompresser.finished()) {
                    int i = decompresser.inflate(buf);
                    // inflate returning 0 while more input or a dictionary is needed means the
                    // stream can never finish, and without this check the loop would spin forever;
                    // the exception is caught below and leaves output as the raw input.
                    if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                        throw new DataFormatException("incomplete zlib stream");
                    }
                    o.write(buf, 0, i);
                }
                output = o.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(o);
            }

            // Releases the inflater's native memory after both success and a caught failure.
            decompresser.end();
            return output;
        }
    }

    /**
     * 推送服务工作线程
     */
    private static class ServiceHandler extends Handler {
        private final WeakReference<MqttService> serviceRef;

        private static final int MSG_UPDATE_KEEPALIVE = 1;
        private static final int MSG_STOP = 2;
        private static final int MSG_RECONNECT = 3;
        private static final int MSG_DISCONNECT = 4;
        private static final int MSG_CONNECT = 5;
        private static final int MSG_PAIR = 6;

        /**
         * 构造器
         *
         * @param looper  线程looper
         * @param service 主对象
         */
        ServiceHandler(Looper looper, MqttService service) {
            super(looper);
            serviceRef = new WeakReference<>(service);
        }

        public void requestKeepAliveUpdate() {
            Message msg = Message.obtain(this, MSG_UPDATE_KEEPALIVE);
            sendMessage(msg);
        }

        public void requestStop() {
            Message msg = Message.obtain(this, MSG_STOP);
            sendMessage(msg);
        }

        public void requestReconnect() {
            Message msg = Message.obtain(this, MSG_RECONNECT);
            // Five seconds pass before reconnecting; cancelPending removes this message if
            // shutdown comes first.
            long delayMillis = 5 * 1000;
            sendMessageDelayed(msg, delayMillis);
        }

        public void requestDisconnect() {
            Message msg = Message.obtain(this, MSG_DISCONNECT);
            sendMessage(msg);
        }

        public void requestConnect() {
            Message msg = Message.obtain(this, MSG_CONNECT);
            sendMessage(msg);
        }

        public void sendStringPair(String first, String second) {
            Message msg = Message.obtain(this, MSG_PAIR, new Object[]{first, second});
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the service has been collected, the message is dropped.
            MqttService client = serviceRef.get();
            if (client == null) {
                return;
            }

            switch (msg.what) {
                case MSG_UPDATE_KEEPALIVE:
                    client.updateKeepAlive();
                    break;
                case MSG_STOP:
                    client.shutdown();
                    break;
                case MSG_RECONNECT:
                    client.reconnect();
                    break;
                case MSG_DISCONNECT:
                    client.disconnect();
                    break;
                case MSG_CONNECT:
                    client.connect();
                    break;
            }
        }

        public void cancelPending() {
            // Removes queued keep-alive updates and delayed reconnects, so a reconnect queued by
            // ACTION_RECONNECT cannot fire during shutdown.
            removeMessages(MSG_UPDATE_KEEPALIVE);
            removeMessages(MSG_RECONNECT);
        }
    }

    public boolean isCurrentTopic(String topic) {
        // With no token nothing matches; TextUtils.equals treats two nulls as equal, so a null
        // topic matches a token whose topic is null.
        if (token == null) {
            return false;
        }

        return TextUtils.equals(topic, token.getTopic());
    }
}
