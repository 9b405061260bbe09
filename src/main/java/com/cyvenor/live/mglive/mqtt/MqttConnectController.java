/*
 * Owns one Paho MqttClient for the token set with updateToken. startConnection builds the client
 * from the token's address, port and client id, connects with the token's account, password and
 * ping interval, sets the message callback and subscribes to the token's topic at QoS 0. stop
 * releases the client and clears the started flag; keepAlive and reconnect rebuild the connection
 * only when isConnected reports false, and changeConnection stops and starts again so a new token
 * takes effect. isConnected needs both mStarted and a client that reports itself connected. Token
 * reads take a class-wide lock shared with updateToken, so each read sees one whole token.
 */
package com.cyvenor.live.mglive.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.data.mqtt.MqttTokenData;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.FileUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * <p>MQTT连接控制器<p/>
 **/

public class MqttConnectController {


    /***************************************************/
    private static final String MQTT_KEEP_ALIVE_TOPIC_FORAMT = "/users/%s/keepalive";
    // 保持连接数据包内容
    private static final byte[] MQTT_KEEP_ALIVE_MESSAGE = {0};
    // 保持连接数据包的QoS
    private static final int MQTT_KEEP_ALIVE_QOS = 0;
    // MQTT网络接连的接口
    private static final String MQTT_URL_FORMAT = "tcp://%s:%d";
    // MQTT连接超时时常e
    private static final int MQTT_CONNECT_TIME_OUT = 5 * 1000;
    /**************************************************/
    // MQTT的QoS：QoS=0的时候，仅发送一次，不等待接收方确认        ---最多一次，可能丢消息
    public static final int MQTT_QOS_0 = 0;
    // MQTT的QoS：QoS=1的时候，发送方会重发直到收到接收方已经收到的确认   ---至少一次，可能重复消息
    public static final int MQTT_QOS_1 = 1;
    // MQTT的QoS：QoS=2的时候，发送方会重发，并经过特别严谨的包确认双方都收到了才会接收这条消息
    public static final int MQTT_QOS_2 = 2;
    // MQTT监听和接收消息的线程名
    private static final String MQTT_THREAD_NAME = "MqttService[MqttService]";
    /**
     * The QoS array passed to subscribe holds one entry, matching the single topic subscribed.
     */
    public static final int[] QOS = {0};

    // 调试用的TAG
    public static final String DEBUG_TAG = "MqttService";

    private Context mContext;
    private MqttClient mClient;                                     // Mqtt客户端
    private MqttDefaultFilePersistence mDataStore;                  // 消息暂存器
    private final MqttService.MaxMqttCallback mMqttCallback;                                // 接收到消息的监听器

    private volatile MqttTokenData mTokenData;                               // token信息，主要接到了连接地址，订阅地址，用户信息

    private boolean mStarted = false;                               // 服务启动的标示
    /**
     * Incremented on each reconnect attempt and reset to 0 by keepAlive.
     */
    private int mTryCount = 0;                                      // 连接尝试机数


    /**
     * 有参的构造函数
     *
     * @param context 上下文
     * @param callback 接收到消息的监听器
     */
    public MqttConnectController(Context context, MqttService.MaxMqttCallback callback) {
        // 保存参数
        mContext = context;
        // Client message state is kept in files under the app cache directory.
        mDataStore = new MqttDefaultFilePersistence(FileUtils.getAppCacheFile(mContext).getPath());
        mMqttCallback = callback;
    }


    /**
     * 开始连接服务器
     */
    public boolean start() {
        try {
            if (mTokenData == null) {
                return false;
            }
            // When already started and connected, it returns true without touching the client;
            // otherwise startConnection builds a new client.
            if (mStarted && mClient != null && mClient.isConnected()) {
                Logger.d(DEBUG_TAG, "尝试启动推送服务，但推送服务已经启动");
                return true;
            } else {
                return startConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void stop() {
        stopConnection();
    }

    public void changeConnection() {
        if (mTokenData == null) {
            return;
        }
        if (mTokenData == null) {
            Logger.d(DEBUG_TAG, "MQTT Token is nulLogger.");
            return;
        }
        // stop does nothing unless mStarted is set, but start still replaces any old client,
        // because initOrUpdateClient releases it first.
        stop();
        start();
    }


    /**
     * 保持连接
     */
    public void keepAlive() {
        if (mTokenData == null) {
            return;
        }
        // The try count restarts at 0 for each keepAlive, before any reconnect it triggers.
        mTryCount = 0;
        if (!isConnected()) {
            reconnect();
        }
    }

    /**
     * 检查连接是否断开，断开则重连
     */
    public void reconnect() {
        try {
            if (mTokenData == null) {
                return;
            }
            if (isConnected()) {
                return;
            }
            // 记录尝试次数，释放客户端并重新启动
            mTryCount++;
            Logger.d(DEBUG_TAG, "连接断开，重新连接。");
            // Clearing mClient makes start skip its already-connected shortcut; mStarted keeps its
            // value until startConnection sets it again.
            releaseMqttClient();
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放连接客户端
     */
    public void release() {
        // Unlike stop, this releases the client whatever mStarted says and leaves mStarted
        // unchanged.
        releaseMqttClient();
    }


    /**
     * 停止运行服务
     */
    private void stopConnection() {
        try {
            // 更改标志位并停止服务
            if (!mStarted) {
                Logger.d(DEBUG_TAG, "试图停止推送服务器但是推送服务并没有运行");
                return;
            }
            releaseMqttClient();
            mStarted = false;
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        }
    }



    /**
     * 连接推送机
     */
    private void connect() {
        if (mTokenData == null) {
            Logger.d(DEBUG_TAG, "MQTT Token is nulLogger.");
            return;
        }
        // 连接服务器
        startConnection();
    }

    /**
     * 首先初始化客户端并检查网络，然后连接，最后订阅消息
     */
    private boolean startConnection() {
        try {
            if (mTokenData == null) {
                Logger.d("token is null");
                return false;
            }
            // 初始化MQTT客户端
            initOrUpdateClient();
            // 检查网络，网络可用才进行连接
            if (!NetworkUtils.isNetworkConnected(mContext)) {
                return false;
            }
            // mClient is null here if there was no token or if building the client failed.
            if (mClient == null) {
                return false;
            }

            String[] subTopics;
            // The topic is read under the class lock; a null or empty topic becomes an empty
            // string.
            synchronized (MqttConnectController.class) {
                if (mTokenData == null) {
                    return false;
                }
                String topic = "";
                try {
                    topic = TextUtils.isEmpty(mTokenData.getTopic()) ? "" : mTokenData.getTopic();
                    subTopics = new String[]{topic};
                } catch (Exception e) {
                    Logger.d(e.getMessage() + "");
                    return false;
                }
            }
            Logger.d(DEBUG_TAG, "-----set date");

            try {
                // The steps run in order: connect, set the callback, then subscribe. If any step
                // throws an MqttException or Error, mStarted is not set and the method falls
                // through to return false.
                mClient.connect(buildConnectOption());
                mClient.setCallback(mMqttCallback);
                mClient.subscribe(subTopics, QOS);
                Logger.d(DEBUG_TAG, "-----connect");
                mStarted = true;   // 服务已经启动
                return true;
            } catch (MqttException e) {
                Logger.e(DEBUG_TAG, e.getMessage(), e);
            } catch (Error e) {
                // An Error, such as running out of memory, only triggers a gc request and the
                // attempt counts as failed.
                AppInfoManager.getInstance().gc();
            }


            mStarted = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 释放MQTT客户端
     */
    private void releaseMqttClient() {
        // Even if disconnect throws, the client is still closed and mClient is cleared.
        if (mClient != null) {
            try {
                mClient.disconnect();
            } catch (Exception e) {
                Logger.d(e.getMessage() + "");
            }
            try {
                mClient.close();
            } catch (Exception e) {
                Logger.d(e.getMessage() + "");
            }
            mClient = null;
        }
    }

    /**
     * 判断客户端是否已经启动并连接
     *
     * @return 是否已经连接
     */
    private boolean isConnected() {

        try {
            // Logs the case where the service was started but the client reports that it is
            // disconnected.
            if (mStarted && mClient != null && !mClient.isConnected()) {
                Logger.d(DEBUG_TAG, "判断推送服务已经断开");
            }
            return (mClient != null && mStarted && mClient.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 初始化或更新MQTT客户端
     */
    private void initOrUpdateClient() {
        String local = "";
        String clientId;

        try {
            synchronized (MqttConnectController.class) {
                if (mTokenData == null) {
                    return;
                }
                clientId = mTokenData.getClientId();
                local = String.format(Locale.US, MQTT_URL_FORMAT, mTokenData.getSyringe_addr(), mTokenData.getSyringe_port());
            }
            Logger.d(DEBUG_TAG, "连接推送服务器 clientId：" + clientId + "   with URL:" + local);
            // 创建连接并且连接服务器
            releaseMqttClient();
            // Any exception here leaves mClient null after the release above, so startConnection
            // returns false.
            mClient = new MqttClient(local, clientId, mDataStore);
            Logger.d(DEBUG_TAG, "----- creat client");
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }

    }

    /**
     * 构建MQTT连接的选项
     *
     * @return 连接的选项
     */
    private MqttConnectOptions buildConnectOption() {
        MqttConnectOptions options = null;

        try {
            synchronized (MqttConnectController.class) {
                // With no token or an empty account, default options with no user name or password
                // are returned.
                if (mTokenData == null) {
                    return new MqttConnectOptions();
                }
                if (TextUtils.isEmpty(mTokenData.getAccount())) {
                    return new MqttConnectOptions();
                }
                options = new MqttConnectOptions();
                options.setUserName(mTokenData.getAccount());
                String password = mTokenData.getPassword();
                if (TextUtils.isEmpty(password)) {
                    password = "";
                }
                options.setPassword(password.toCharArray());
            }

            // 5000 / 1000 = 5, so the connect timeout is 5 seconds.
            options.setConnectionTimeout(MQTT_CONNECT_TIME_OUT / 1000);
            // A ping of 0 falls back to a 30-second keep-alive interval.
            int ping = mTokenData.getPing() == 0 ? 30 : mTokenData.getPing();
            options.setKeepAliveInterval(ping);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * 发送保持连接数据包
     *
     * @return MqttDeliveryToken
     * @throws MqttConnectivityException 连接异常
     * @throws MqttException             MQTT异常
     */
    private MqttDeliveryToken sendKeepAlive() throws MqttConnectivityException, MqttException {

        // 判断客户端是否连接，没有连接抛出异常
        if (!isConnected()) {
            // A client that is not connected throws, while a missing token returns null.
            throw new MqttConnectivityException("not connected ");
        }

        String clientId;
        synchronized (MqttConnectController.class) {
            if (mTokenData == null) {
                return null;
            }
            clientId = mTokenData.getClientId();
        }
        // 获取 保持连接数据包的主题
        String topicName = String.format(Locale.US, MQTT_KEEP_ALIVE_TOPIC_FORAMT, clientId);
        // The topic is "/users/<clientId>/keepalive".
        MqttTopic topic = mClient.getTopic(topicName);

        if (mTokenData != null) {
            Logger.d(DEBUG_TAG,
                    "向服务器发送心跳包url：" + mTokenData.getSyringe_addr());
        }

        MqttMessage message = null;
        try {
            // The payload is a single zero byte, sent at QoS 0.
            message = new MqttMessage(MQTT_KEEP_ALIVE_MESSAGE);
            message.setQos(MQTT_KEEP_ALIVE_QOS);
        } catch (Exception e) {
           Logger.e(DEBUG_TAG, e);
        }

        // 判断有没有连接，没有则返回null
        if (mClient == null || !mClient.isConnected()) {
            Logger.d(DEBUG_TAG, "心跳包连接断开");
            return null;
        }
        // 发布 保持连接 数据包

        return topic.publish(message);
    }


    /**
     * Only stores the token; the connection changes on the next start, reconnect or
     * changeConnection.
     */
    public void updateToken(MqttTokenData mqttTokenData) {
        synchronized (MqttConnectController.class) {
            mTokenData = mqttTokenData;
        }
    }


}
