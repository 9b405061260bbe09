/*
 * Parses an MQTT JSON payload into one flat list of items in the constructor. Each top-level key
 * is read as an array, and every element of every array is mapped by field name onto a
 * LiveItemMqttMessage and appended to data. getMqttDatas then hands back that same list for the
 * controller to dispatch.
 */
package com.rallerel.oversea.live.scene.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiveMqttMessage extends JsonEntity {
    private static final long serialVersionUID = -3870276049467230233L;
    
    public List<LiveItemMqttMessage> data;

    public LiveMqttMessage(@NonNull String msg) {
        // The field has no initializer, so this always creates the list here and the clear acts on
        // an empty list.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        // Any Throwable during parsing is caught and printed, and items appended before it stay,
        // so data can be partial or empty but is not left null.
        try {
            JSONObject jsonObject = JSON.parseObject(msg);
            Set<String> keys = jsonObject.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = jsonObject.getJSONArray(key);
                int size = array.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Example: {"x":[a,b],"y":[c]} appends three items, two from x and one
                        // from y.
                        this.data.add(array.getObject(i, LiveItemMqttMessage.class));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The list created in the constructor is returned, so after a failed parse callers get an
     * empty list rather than null unless data has been reassigned.
     */
    @WithTryCatchRuntime
    @Nullable
    public List<LiveItemMqttMessage> getMqttDatas() {
        return data;
    }

    // Field names are the JSON keys of the message and are mapped by name.
    public static class LiveItemMqttMessage implements Serializable {
        private static final long serialVersionUID = -1186796968536711061L;
        public String a;
        public int ac;
        public int an;
        public String c;
        public long co;
        public String d;
        public int g;
        public int gt;
        public String h;
        public String ju;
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
}
