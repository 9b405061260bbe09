/*
 * Parses one MQTT payload into a flat list of items. The constructor reads the payload as a JSON
 * object whose values are arrays and converts each array element into a LiveItemMqttMessage with
 * fastjson. Every element of every array is appended to data. getMqttDatas returns the list
 * through LibTryCatchRuntimeAspect, using a join point description that the static initializer
 * prepares.
 */
package com.cyvenor.ui.liveroom.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MQTT列表
 */

public class LiveMqttMessage extends JsonEntity {

    private static final long serialVersionUID = -3870276049467230233L;
    public List<LiveItemMqttMessage> data;

    /**
     * Package-private, so only code in the mqtt package builds these messages.
     */
    LiveMqttMessage(@NonNull String mqttMessage) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        // Any failure is caught and printed, and data keeps the items added before it. That
        // includes a null payload result, a null array value (which makes arr.size() throw) or an
        // element fastjson cannot map.
        try {
            JSONObject object = JSON.parseObject(mqttMessage);
            // Items from different keys follow the JSONObject's key iteration order, while each
            // array keeps its index order. For example, a single key whose value holds two
            // elements yields data with those two items in array order.
            for (String key : object.keySet()) {
                JSONArray arr = object.getJSONArray(key);
                int size = arr.size();
                if (size > 0) for (int i = 0; i < size; i++) {
                    // getObject fills an item by matching the element's JSON keys to
                    // LiveItemMqttMessage's public field names.
                    data.add(arr.getObject(i, LiveItemMqttMessage.class));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @WithTryCatchRuntime
    List<LiveItemMqttMessage> getMqttDatas() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getMqttDatasJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order this, joinPoint is what the closure is expected to cast.
            Object[] state = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetMqttDatasClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ==========================================================================================ItemDatas
    public static class LiveItemMqttMessage implements Serializable {

        private static final long serialVersionUID = -1186796968536711061L;
        // Short field names are the JSON keys of the message
        public String a;
        public String c;
        public long co;
        public String d;
        public int g;
        public String h;
        public int l;
        public String n;
        public long o;
        public int p;
        public int r;
        public String sn;
        public int t;
        public String title;
        public String tp;
        public String tu;
        public String u;
    }

    /**
     * Declared before the static block, so its null initializer runs first and initJoinPoints then
     * overwrites it. If the block were placed above this line, the field would be reset to null.
     */
    private static JoinPoint.StaticPart getMqttDatasJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveMqttMessage.java", LiveMqttMessage.class);
        // The signature strings must match getMqttDatas: no parameters and a java.util.List
        // return.
        getMqttDatasJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "getMqttDatas", "com.cyvenor.ui.liveroom.mqtt.LiveMqttMessage", "", "", "", "java.util.List"), 55);
    }

    static {
        initJoinPoints();
    }

    /**
     * Returns the message's data field itself and ignores the join point.
     */
    static final List getMqttDatas_aroundBody0(LiveMqttMessage obj, JoinPoint joinPoint) {
        return obj.data;
    }
}
