/*
 * Describes one live-streaming event. Builder fills it, and makeParams turns it into a map keyed
 * by each field's JSONField name. makeParams finds values by reflection over public fields, so
 * adding a public annotated field is enough to send it. Values that are null, negative ints, empty
 * strings or empty maps are left out, and the rest are sent as strings.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.live.tools.statistics.core.IParams;

import java.lang.reflect.Field;
import java.util.HashMap;

public class UserLiveEventParams implements IParams {

    private static final long serialVersionUID = 4949883615182071825L;

    /**
     * Values 1 to 17 go in mEventCode. These constants have no JSONField, so makeParams skips
     * them.
     */
    public static final int LIVE_EVENT_CODE_RTMP_START_SUCCESS = 1;
    public static final int LIVE_EVENT_CODE_PBS_UP = 2;
    public static final int LIVE_EVENT_CODE_PBS_DOWN = 3;
    public static final int LIVE_EVENT_CODE_RECONNECT = 4;
    public static final int LIVE_EVENT_CODE_CLOSE_LIVE = 5;
    public static final int LIVE_EVENT_CODE_CONNECT_INTERUPT = 6;
    public static final int LIVE_EVENT_CODE_LIVE_IN_BLACKLIST = 7;
    public static final int LIVE_EVENT_CODE_NETWORK_SWITCH = 8;
    public static final int LIVE_EVENT_CODE_UNEPECT_EXCEPTION = 9;
    public static final int LIVE_EVENT_CODE_OTHER = 10;
    public static final int LIVE_EVENT_CODE_SEND_SLOW = 11;
    public static final int LIVE_EVENT_CODE_MEMORY_AND_CPU = 12;
    public static final int LIVE_EVENT_CODE_RTMP_START_CONNECT = 13;
    public static final int LIVE_EVENT_CODE_HARDWARE_PERMISSION = 14;
    public static final int LIVE_EVENT_CODE_RETRY_FAILURE = 15;
    public static final int LIVE_EVENT_CODE_BAD_NETWORK_FAILURE = 16;
    public static final int LIVE_EVENT_CODE_NOT_SUPPORT_BEAUTY_FILETER = 17;


    /**
     * Int fields start at 0, which passes the >= 0 check in makeParams. So event_code, activity,
     * local_network_type and retry_times are sent as "0" when never set.
     */
    @JSONField(name = "event_code")
    public int mEventCode;
    @JSONField(name = "time")
    public String mTick;
    @JSONField(name = "activity")
    public int mActivity;
    @JSONField(name = "fps")
    public String mFps;
    @JSONField(name = "abr")
    public String mAbr;
    @JSONField(name = "vbr")
    public String mVbr;
    @JSONField(name = "resolution")
    public String mResolution;
    @JSONField(name = "cpu")
    public String mCpu;
    @JSONField(name = "total_memory")
    public String mTotalMemory;
    @JSONField(name = "memory_left")
    public String mMemoryLeft;
    @JSONField(name = "user_memory")
    public String mUserMemory;
    @JSONField(name="node_ip")
    public String mNodeIp;
    @JSONField(name="local_ip")
    public String mLocalIp;
    @JSONField(name="local_network_type")
    public int mLocalNetworkType;
    @JSONField(name="retry_times")
    public int mRetryTimes;
    @JSONField(name="message")
    public String mMessage;
    @JSONField(name="mic")
    public String mMicPermision;
    @JSONField(name="cam")
    public String mCameraPermisson;
    @JSONField(name="error_code")
    public String mErrorCode;
    /**
     * Sent through toString, so it appears in Java map form such as {k=v}, not as JSON.
     */
    @JSONField(name = "extend_info")
    public HashMap<String,String> mExtendJson;


    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String,Object> params = new HashMap<>();
        // getFields returns the public fields of the runtime class, including inherited fields and
        // static constants; only annotated ones are used.
        Field[] fields = getClass().getFields();
        if(fields != null && fields.length > 0){
            for(Field field:fields){
                JSONField anno = field.getAnnotation(JSONField.class);
                if(anno != null){
                    try {
                        Object value = field.get(this);
                        if(value != null){
                            boolean isEffectValue = true;
                            if(value instanceof  Integer){
                                 // Negative ints are dropped: a retry count of -1 is left out,
                                 // while 0 is kept.
                                 isEffectValue = (int)value >= 0;
                            }else if(value instanceof String){
                                isEffectValue = !TextUtils.isEmpty((String) value);
                            }else if(value instanceof HashMap){
                                // Only HashMap values are checked for emptiness here; other value
                                // types are kept whenever they are non-null.
                                isEffectValue = ((HashMap) value).size() > 0;
                            }
                            if(isEffectValue){
                                params.put(anno.name(),value.toString());
                            }
                        }
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is skipped, and the remaining fields are
                        // still added.
                        e.printStackTrace();
                    }
                }
            }
        }

        return params;
    }

    /**
     * Edits one instance created in the constructor, and build returns that same instance each
     * time. Setters called after build therefore change the object already returned.
     */
    public static class Builder{
        private UserLiveEventParams mEvent;
        private Context mContext;
        public Builder(Context context){
            mContext = context;
            mEvent = new UserLiveEventParams();
        }
        public Builder setEventCode(int eventCode){
            mEvent.mEventCode = eventCode;
            return this;
        }

        /**
         * build overwrites mTick with the current time, so a value set here does not survive
         * build.
         */
        public Builder setTick(long tick){
            mEvent.mTick = tick+"";
            return this;
        }

        public Builder setActivity(int activity){
            mEvent.mActivity = activity;
            return this;
        }

        public Builder setFps(String fps){
            mEvent.mFps = fps;
            return this;
        }


        public Builder setAbr(String abr){
            mEvent.mAbr = abr;
            return this;
        }

        public Builder setVbr(String vbr){
            mEvent.mVbr = vbr;
            return this;
        }

        public Builder setResolution(String res){
            mEvent.mResolution = res;
            return this;
        }

        public Builder setCPU(String cpu){
            mEvent.mCpu = cpu;
            return this;
        }

        public Builder setTotolMemory(String memory){
            mEvent.mTotalMemory = memory;
            return this;
        }

        public Builder setMemoryLeft(String memory){
            mEvent.mMemoryLeft = memory;
            return this;
        }

        public Builder setUserMemory(String memory){
            mEvent.mUserMemory = memory;
            return this;
        }

        public Builder setNodeIp(String nodeIp){
           mEvent.mNodeIp = nodeIp;
           return this;
        }

        public Builder setLocalIp(String localIp){
            mEvent.mLocalIp = localIp;
            return this;
        }

        public Builder setLocalNetworkType(int type){
            mEvent.mLocalNetworkType = type;
            return this;
        }

        public Builder setRetryTimes(int retryTimes){
            mEvent.mRetryTimes = retryTimes;
            return this;
        }

        public Builder setMessage(String message){
            mEvent.mMessage = message;
            return this;
        }

        public Builder setMicPermisson(String permisson){
            mEvent.mMicPermision = permisson;
            return this;
        }

        public Builder setCameraPermisson(String permisson){
            mEvent.mCameraPermisson = permisson;
            return this;
        }

        public Builder setErrorCode(String errorCode){
            mEvent.mErrorCode = errorCode;
            return this;
        }

        public Builder setExtendJson(HashMap<String, String> json){
            mEvent.mExtendJson = json;
            return this;
        }

        public UserLiveEventParams build(){
            // Stamps the event with the build time in milliseconds since the epoch.
            mEvent.mTick = "" + System.currentTimeMillis();
            return mEvent;
        }
    }

}
