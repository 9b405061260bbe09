/*
 * Flattens a JSON object whose values are arrays into one list of LiveItemMqttMessage, which the
 * protocol controller reads through getMqttDatas().
 */
package com.rallerel.oversea.live.erlang.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErlangLiveMqttMessage extends JsonEntity {

    private static final long serialVersionUID = -3870276049467230233L;
    /**
     * 互动消息集合
     */
    public List<LiveItemMqttMessage> barrage;
    /**
     * 回放消息集合
     */
    public List<LiveItemMqttMessage> backBarrage;

    /**
     * Every array under every key is appended to barrage in keySet order, and the keys themselves
     * are discarded. Example: an object with key x holding [m1, m2] and key y holding [] gives
     * [m1, m2].
     */
    public ErlangLiveMqttMessage(@NonNull String rsp) {
        if (barrage == null) {
            barrage = new ArrayList<>();
        }
        barrage.clear();
        try {
            JSONObject barrages = JSON.parseObject(rsp);

            for (String str : barrages.keySet()) {
                JSONArray jsonArray = barrages.getJSONArray(str);
                int size = jsonArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        barrage.add(jsonArray.getObject(i, LiveItemMqttMessage.class));
                    }
                }
            }
        } catch (Throwable throwable) {
            // A parse or mapping failure is only printed; items added before it stay, so barrage
            // can be partial but is not null.
            throwable.printStackTrace();
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public List<LiveItemMqttMessage> getMqttDatas() {
        return barrage;
    }

    /**
     * fastjson fills these by field name, so each short name has to match its JSON key exactly.
     */
    public static class LiveItemMqttMessage implements Serializable {
        private static final long serialVersionUID = -1186796968536711061L;
        public String a;
        public int ac;
        public int an;
        public String c;
        public long co;
        public String d;
        public int dt;
        public int g;
        public int gt;
        public String h;
        public int id;
        public String ju;
        public int l;
        public String ltks;
        public String n;
        public long o;
        public int p;
        public String prz;
        public int r;
        public String sn;
        public int t;
        public String tid;
        public String title;
        public int tm;
        public String tp;
        public String tu;
        public String u;
    }
}
