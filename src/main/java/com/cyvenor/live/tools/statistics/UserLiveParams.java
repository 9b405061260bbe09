/*
 * Holds one live-event log record whose public fields carry fastjson names, and turns it into
 * either a JSON string or a flat map of request parameters. Builder fills the fields and keeps an
 * event list that addData appends to. Its build step sets device and OS type, and fills any
 * missing OS or app version from the device and Context. makeParams walks the annotated public
 * fields by reflection, so adding a public field with a JSONField annotation adds a parameter
 * under that name, and the event list becomes one JSON array string of each event's own map.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import json.JsonUtils;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日志action
 */
public class UserLiveParams implements IParams {
    private static final long serialVersionUID = 629292157296705192L;

    /**
     * 日志类型
     */
    @JSONField(name = "log_type")
    public int mLogType;
    /**
     * 用户ID
     */
    @JSONField(name = "uid")
    public String mUid;

    /**
     * SESSION_ID
     */
    @JSONField(name = "session_id")
    public String mSessionId;
    /**
     * 设备型号
     */
    @JSONField(name = "device")
    public String mDevice;
    
    /**
     * 操作系统版本
     */
    @JSONField(name = "os_version")
    public String mOsVersion;
    /**
     * 操作系统类型(0-iphone,1-android)
     */
    @JSONField(name = "os_type")
    public int mOsType;
    /**
     * App版本
     */
    @JSONField(name = "app_version")
    public String mAppVersion;
    /**
     * Sent under the name time, which is the key LogService reads from makeParams when it stores a
     * record.
     */
    @JSONField(name = "time")
    public String mTick;
    
    /**
     * 数据明细 {"log_type":"xxx","param":[{key1:value1}, {key2:value2}]}
     */
    @JSONField(name = "data")
    public List<UserLiveEventParams> mEvents;
    
    /**
     * Every instance starts with this as its log type, because the constructor sets it.
     */
    public static final int LIVE_TYPE = 1001;


    public UserLiveParams() {
        mLogType = LIVE_TYPE;
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
    
    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        // getFields returns only public fields, inherited ones included; LIVE_TYPE is public too
        // but has no JSONField, so the check below skips it.
        Field[] fields = getClass().getFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                JSONField jsonField = field.getAnnotation(JSONField.class);
                if (jsonField != null) {
                    try {
                        Object obj = field.get(this);
                        if(obj instanceof List){
                            List<?> list = (List<?>)obj;
                            // Only a non-empty list whose first element is a UserLiveEventParams
                            // is expanded; an empty event list falls to the else branch and goes
                            // out as the text [] from List.toString.
                            if(list.size()>0 && list.get(0) instanceof UserLiveEventParams){
                                List<HashMap<String, Object>> events = new ArrayList<HashMap<String,Object>>();
                                for(UserLiveEventParams item : (List<UserLiveEventParams>)obj){
                                    events.add(item.makeParams());
                                }
                                // The events go out as JSON text of a list of maps, one JSON
                                // object per event inside a JSON array.
                                params.put(jsonField.name(), JsonUtils.toJson(events));
                            }else{
                                params.put(jsonField.name(), obj.toString());
                            }
                        } else {
                            // Other values are sent as their toString text, so int fields arrive
                            // as strings, for example log_type 1001 becomes "1001" and os_type 1
                            // becomes "1".
                            params.put(jsonField.name(), obj.toString());
                        }
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is left out of the map, and the loop goes on
                        // with the remaining fields.
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    /**
     * Collects values in one UserLiveParams, and build returns that same instance, so setters
     * called after build still change the returned record.
     */
    public static class Builder {

        private UserLiveParams mParams = new UserLiveParams();
        private Context mContext;

        public Builder(Context context) {
            // Starting with an empty list lets addData append without a null check.
            mParams.mEvents = new ArrayList<UserLiveEventParams>();
            mContext = context;
        }

        public Builder setUid(String uid) {
            mParams.mUid = uid;
            return this;
        }

        public Builder setSessionID(String id) {
            mParams.mSessionId = id;
            return this;
        }
        
        public Builder setDevice(String device) {
            mParams.mDevice = device;
            return this;
        }
        
        public Builder setOsVersion(String osVersion) {
            mParams.mOsVersion = osVersion;
            return this;
        }
        
        public Builder setOsType(int osType) {
            mParams.mOsType = osType;
            return this;
        }
        
        public Builder setAppVersion(String appVersion) {
            mParams.mAppVersion = appVersion;
            return this;
        }
        
        public Builder setTick(String tick) {
            mParams.mTick = tick;
            return this;
        }
        
        public Builder addData(UserLiveEventParams params) {
            mParams.mEvents.add(params);
            return this;
        }
        
        public UserLiveParams build() {
            // Device and OS type are always taken from here, replacing whatever setDevice or
            // setOsType stored; 1 is the Android value in the os_type field comment.
            mParams.mDevice = Build.MODEL;
            mParams.mOsType = 1;
            // OS and app versions are only looked up when the caller left them empty, so
            // explicitly set values are kept.
            if (TextUtils.isEmpty(mParams.mOsVersion)) {
                mParams.mOsVersion = DeviceUtils.getOsVersion();
            }
            if (TextUtils.isEmpty(mParams.mAppVersion)) {
                mParams.mAppVersion = AppUtils.getAppVersionName(mContext);
            }
            return mParams;
        }
    }
    
}
