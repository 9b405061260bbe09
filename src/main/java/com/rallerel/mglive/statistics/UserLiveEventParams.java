/*
 * Describes one live-streaming event report: an event code (the constants 1 to 17), device and
 * stream metrics, network type, retry count, permissions and a free-form extension map.
 * LiveEventBuilder writes values straight into a single instance and stamps the time in build.
 * makeParams then reads, by reflection, the public fields that carry a JSONField annotation and
 * emits each one under the annotation's name. It leaves out null values, negative ints, empty
 * strings and empty maps. Static constants have no annotation and are skipped; for a subclass, its
 * own public annotated fields are included as well.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.mglive.statistics.core.IParams;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Every reportable value is a public annotated field; the annotation name is both the map key here
 * and the key fastjson uses when serialising.
 */
public class UserLiveEventParams implements IParams {
    /**
     * 推流方接收到第一帧
     */
    public static final int LIVE_EVENT_CODE_RTMP_START_SUCCESS = 1;

    /**
     * 主播aims接口请求成功
     */
    public static final int LIVE_EVENT_CODE_PBS_UP = 2;

    /**
     * 非主播aims接口请求成功
     */
    public static final int LIVE_EVENT_CODE_PBS_DOWN = 3;

    /**
     * 用户主动重连
     */
    public static final int LIVE_EVENT_CODE_RECONNECT = 4;

    /**
     * 用户关闭直播
     */
    public static final int LIVE_EVENT_CODE_CLOSE_LIVE = 5;

    /**
     * 服务器主动断开连接
     */
    public static final int LIVE_EVENT_CODE_CONNECT_INTERUPT = 6;

    /**
     * 直播被用户屏蔽
     */
    public static final int LIVE_EVENT_CODE_LIVE_IN_BLACKLIST = 7;

    /**
     * 网络切换
     */
    public static final int LIVE_EVENT_CODE_NETWORK_SWITCH = 8;

    /**
     * 非预期异常
     */
    public static final int LIVE_EVENT_CODE_UNEPECT_EXCEPTION = 9;

    /**
     * 其他错误
     */
    public static final int LIVE_EVENT_CODE_OTHER = 10;
    /**
     * 服务器返回推流发送慢
     */
    public static final int LIVE_EVENT_CODE_SEND_SLOW = 11;
    /**
     * 服务器返回内存和CPU问题
     */
    public static final int LIVE_EVENT_CODE_MEMORY_AND_CPU = 12;
    /**
     * rtmp开始连推流中心
     */
    public static final int LIVE_EVENT_CODE_RTMP_START_CONNECT = 13;
    /**
     * 本地上报硬件设备权限不足
     */
    public static final int LIVE_EVENT_CODE_HARDWARE_PERMISSION = 14;
    /**
     * 尝试重连失败
     */
    public static final int LIVE_EVENT_CODE_RETRY_FAILURE = 15;
    /**
     * 弱网情况连接失败
     */
    public static final int LIVE_EVENT_CODE_BAD_NETWORK_FAILURE = 16;
    /**
     * 不支持美颜滤镜
     */
    public static final int LIVE_EVENT_CODE_NOT_SUPPORT_BEAUTY_FILETER = 17;
    /**
     * message: 描述该错误信息的具体细节
     */
    @JSONField(name = "message")
    public String mMessage;

    /**
     * error_code: 出现错误情况的时候进行错误上报
     */
    @JSONField(name = "error_code")
    public String mErrorCode;

    /**
     * event_code: 枚举事件触发方式
     */
    @JSONField(name = "event_code")
    public int mEventCode;

    /**
     * time: 这个事件的上报时间
     */
    @JSONField(name = "time")
    public String mTick;
    /**
     * activity: 当前的播放时间
     */
    @JSONField(name = "activity")
    public int mActivity;
    /**
     * fps: 当前视频帧率
     */
    @JSONField(name = "fps")
    public String mFps;
    /**
     * abr: 当前视频音频流码率
     */
    @JSONField(name = "abr")
    public String mAbr;
    /**
     * vbr: 当前视频视频流码率
     */
    @JSONField(name = "vbr")
    public String mVbr;
    /**
     * resolution: 当前视频清晰度
     */
    @JSONField(name = "resolution")
    public String mResolution;
    /**
     * cpu: 当前CPU信息
     */
    @JSONField(name = "cpu")
    public String mCpu;

    /**
     * 机器总内存 eg：3072
     */
    @JSONField(name = "total_memory")
    public String mTotalMemory;

    /**
     * 机器剩余内存
     */
    @JSONField(name = "memory_left")
    public String mMemoryLeft;

    /**
     * 用户程序使用内存
     */
    @JSONField(name = "user_memory")
    public String mUserMemory;

    /**
     * node_ip: 此次直播推流方ip
     */
    @JSONField(name = "node_ip")
    public String mNodeIp;
    /**
     * local_ip: 推流方的ip
     */
    @JSONField(name = "local_ip")
    public String mLocalIp;

    /**
     * local_network_type: 推流方的网络情况
     * 1:wifi
     * 2:3g
     * 3.4g
     * 4.2g
     * 5:其他
     */
    @JSONField(name = "local_network_type")
    public int mLocalNetworkType;

    /**
     * retry_times: 用以标识此次直播重连次数
     */
    @JSONField(name = "retry_times")
    public int mRetryTimes;
    /**
     * mic: 用以记录麦克风权限
     * 1:不能使用麦克风
     * 0:正常使用麦克风
     */
    @JSONField(name = "mic")
    public String mMicPermision;
    /**
     * cam: 用以记录摄像头权限
     * 1:不能使用摄像头
     * 0:正常使用摄像头
     */
    @JSONField(name = "cam")
    public String mCameraPermisson;

    /**
     * 预留拓展参数
     */
    @JSONField(name = "extend_info")
    public HashMap<String, String> mExtendJson;

    /**
     * Changes one UserLiveEventParams created in the constructor, with no copying. Setters called
     * after build therefore still change the returned object, and calling build twice returns the
     * same instance.
     */
    public static class LiveEventBuilder {
        private UserLiveEventParams event;
        private Context context;

        public LiveEventBuilder(Context context) {
            this.context = context;
            event = new UserLiveEventParams();
        }

        public LiveEventBuilder eventCode(int eventCode) {
            this.event.mEventCode = eventCode;
            return this;
        }

        /**
         * Any value set here is overwritten by build, which stamps the current time.
         */
        public LiveEventBuilder tick(long tick) {
            this.event.mTick = tick + "";
            return this;
        }

        public LiveEventBuilder activity(int activity) {
            this.event.mActivity = activity;
            return this;
        }

        public LiveEventBuilder fps(String fps) {
            this.event.mFps = fps;
            return this;
        }

        public LiveEventBuilder abr(String abr) {
            this.event.mAbr = abr;
            return this;
        }

        public LiveEventBuilder vbr(String vbr) {
            this.event.mVbr = vbr;
            return this;
        }

        public LiveEventBuilder resolution(String resolution) {
            this.event.mResolution = resolution;
            return this;
        }

        public LiveEventBuilder cpu(String cpu) {
            this.event.mCpu = cpu;
            return this;
        }

        public LiveEventBuilder totalMemory(String totalMemory) {
            this.event.mTotalMemory = totalMemory;
            return this;
        }

        public LiveEventBuilder memoryLeft(String memoryLeft) {
            this.event.mMemoryLeft = memoryLeft;
            return this;
        }

        public LiveEventBuilder userMemory(String userMemory) {
            this.event.mUserMemory = userMemory;
            return this;
        }

        public LiveEventBuilder nodeIp(String nodeIp) {
            this.event.mNodeIp = nodeIp;
            return this;
        }

        public LiveEventBuilder localIp(String localIp) {
            this.event.mLocalIp = localIp;
            return this;
        }

        public LiveEventBuilder localNetworkType(int localNetworkType) {
            this.event.mLocalNetworkType = localNetworkType;
            return this;
        }

        /**
         * A negative count such as -1 leaves retry_times out of makeParams; 0 is still sent.
         */
        public LiveEventBuilder retryTimes(int retryTimes) {
            this.event.mRetryTimes = retryTimes;
            return this;
        }

        public LiveEventBuilder message(String message) {
            this.event.mMessage = message;
            return this;
        }

        public LiveEventBuilder micPermission(String micPermission) {
            this.event.mMicPermision = micPermission;
            return this;
        }

        public LiveEventBuilder cameraPermission(String cameraPermission) {
            this.event.mCameraPermisson = cameraPermission;
            return this;
        }

        public LiveEventBuilder errorCode(String errorCode) {
            this.event.mErrorCode = errorCode;
            return this;
        }

        /**
         * The map is stored by reference, so later changes to it show up in the report; makeParams
         * leaves out an empty map.
         */
        public LiveEventBuilder extendJson(HashMap<String, String> extendJson) {
            this.event.mExtendJson = extendJson;
            return this;
        }

        public UserLiveEventParams build() {
            // Replaces any value given to tick with System.currentTimeMillis written as decimal
            // text.
            this.event.mTick = System.currentTimeMillis() + "";
            return this.event;
        }
    }

    /**
     * Builds a new map on each call from the annotated public fields.
     */
    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // getFields returns public fields, including inherited and static ones, in no guaranteed
        // order; the order does not matter because the result is a HashMap.
        Field[] fields = getClass().getFields();
        if (null != fields && fields.length > 0) {
            for (Field field : fields) {
                JSONField annotation = field.getAnnotation(JSONField.class);
                try {
                    if (null != annotation) {
                        // Primitive int fields come back boxed as Integer, so they go through the
                        // Integer branch.
                        Object o = field.get(this);
                        if (null == o) {
                            //do nothing
                        } else if (o instanceof Integer) {
                            int i = (Integer) o;
                            // Zero passes this check, so event_code, activity, local_network_type
                            // and retry_times are sent as 0 when never set; only a negative value
                            // leaves them out. Example: eventCode 4 and retryTimes -1 give
                            // event_code 4, activity 0, local_network_type 0 and no retry_times.
                            if (i >= 0) {
                                hashMap.put(annotation.name(), o);
                            }
                        } else if (o instanceof String) {
                            String s = (String) o;
                            // TextUtils.isEmpty treats "" as empty, so a string set with
                            // message("") is left out, while " " is kept.
                            if (!TextUtils.isEmpty(s)) {
                                hashMap.put(annotation.name(), o);
                            }
                        } else if (o instanceof HashMap) {
                            // The extension map is inserted as the same object, not copied or
                            // flattened.
                            HashMap h = (HashMap) o;
                            if (h.size() > 0) {
                                hashMap.put(annotation.name(), o);
                            }
                        } else {
                            // An annotated field of any other type is included whenever it is
                            // non-null.
                            hashMap.put(annotation.name(), o);
                        }
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is skipped, and the remaining fields are still
                    // processed.
                    e.printStackTrace();
                }
            }
        }
        return hashMap;
    }
}
