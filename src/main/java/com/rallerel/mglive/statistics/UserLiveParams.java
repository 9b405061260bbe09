/*
 * Collects one user-side live statistics record. A builder gathers the identity fields and a list
 * of event entries, then fills the device and version fields on build. The record can be turned
 * into JSON through fastjson or into a key/value map. Both outputs use the JSONField names as
 * keys, so renaming an annotation changes the reported key in both. makeParams walks the public
 * fields by reflection and turns each event into its own map through that event's makeParams.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.mglive.basic.service.toolkit.utils.AppUtil;
import com.rallerel.mglive.basic.service.toolkit.utils.DeviceUtil;
import com.rallerel.mglive.statistics.core.IParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserLiveParams implements IParams {

    /**
     * Default value of mLogType. It has no JSONField annotation, so makeParams skips this constant
     * even though getFields returns it.
     */
    public static final int LIVE_TYPE = 1001;

    @JSONField(name = "uid")
    public String mUid;

    @JSONField(name = "session_id")
    public String mSessionId;

    @JSONField(name = "device")
    public String mDevice;

    /**手机系统版本**/
    @JSONField(name = "os_version")
    public String mOsVersion;

    /**终端类型*/
    @JSONField(name = "os_type")
    public int mOsType;

    /**app版本*/
    @JSONField(name = "app_version")
    public String mAppVersion;

    /**时间戳*/
    @JSONField(name = "time")
    public String mTick;

    @JSONField(name = "log_type")
    public int mLogType = LIVE_TYPE;

    /**具体事件数据*/
    @JSONField(name = "data")
    public List<UserLiveEventParams> mEvents;


    public String toJsonString() {
        return JSON.toJSONString(this);
    }


    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // getFields returns only public fields, static ones included. Fields without a JSONField
        // annotation are skipped below, so a new reported field must be both public and annotated.
        Field[] fileds = this.getClass().getFields();
        if (fileds != null && fileds.length > 0) {
            for (Field field : fileds){
                JSONField annotation = field.getAnnotation(JSONField.class);
                if(annotation != null) {
                    try {
                        Object obj = field.get(this);
                        // A list is converted element by element only when its first element is a
                        // UserLiveEventParams. An empty list, or a list of another type, is stored
                        // unchanged, and a null field is stored as a null value under its key.
                        if(obj instanceof List){
                            List list = (List) obj;
                            if(list.size() > 0 && list.get(0) instanceof UserLiveEventParams){
                                List<HashMap<String, Object>> eventParams = new ArrayList<HashMap<String, Object>>();
                                for(UserLiveEventParams userLiveEventParams : (List<UserLiveEventParams>)list){
                                    eventParams.add(userLiveEventParams.makeParams());
                                }
                                params.put(annotation.name(), eventParams);
                            } else {
                                params.put(annotation.name(), obj);
                            }
                        } else {
                            params.put(annotation.name(), obj);
                        }
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is logged and left out of the map, while the
                        // remaining fields are still added.
                        e.printStackTrace();
                    }


                }
            }
        }
        return params;
    }

    /**
     * Keeps one record instance and returns that same instance from build. Setter or addEvent
     * calls made after build therefore change the record already handed out.
     */
    public static class UserLiveParamsBuilder {

        private Context context;
        private UserLiveParams params;

        public UserLiveParamsBuilder(Context context){
            params = new UserLiveParams();
            // The event list starts empty, so a record built with no addEvent call reports an
            // empty data list rather than null.
            params.mEvents = new ArrayList<UserLiveEventParams>();
            this.context = context;
        }

        public UserLiveParamsBuilder setUid(String uid) {
            params.mUid = uid;
            return this;
        }

        public UserLiveParamsBuilder setSessionId(String sessionId) {
            params.mSessionId = sessionId;
            return this;
        }

        public UserLiveParamsBuilder setDevice(String device) {
            params.mDevice = device;
            return this;
        }

        public UserLiveParamsBuilder setOsVersion(String osVersion) {
            params.mOsVersion = osVersion;
            return this;
        }

        public UserLiveParamsBuilder setOsType(int osType) {
            params.mOsType = osType;
            return this;
        }

        public UserLiveParamsBuilder setAppVersion(String appVersion) {
            params.mAppVersion = appVersion;
            return this;
        }

        public UserLiveParamsBuilder setTick(String tick) {
            params.mTick = tick;
            return this;
        }

        public UserLiveParamsBuilder addEvent(UserLiveEventParams eventParams){
            params.mEvents.add(eventParams);
            return this;
        }

        public UserLiveParams build() {
            // Device model and os type are overwritten on every build, so values passed to
            // setDevice or setOsType do not survive it, and os type is always 1.
            params.mDevice = Build.MODEL;
            params.mOsType = 1;
            // The OS and app versions are filled from the device only when the caller left them
            // null or empty.
            if(TextUtils.isEmpty(params.mOsVersion)){
                params.mOsVersion = DeviceUtil.getOsVersion();
            }
            if(TextUtils.isEmpty(params.mAppVersion)){
                params.mAppVersion = AppUtil.getAppVersion(context);
            }

            return params;
        }


    }
}
