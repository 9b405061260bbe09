/*
 * Defines the common report fields and turns any subclass instance into a key-to-string map by
 * reflection. Subclasses add public fields tagged with Param, and toParamMap gathers inherited and
 * declared ones together, using each annotation's name as the key, so every map carries an act
 * entry from the constructor chain.
 */
package com.cyvenor.noah.compc_play.report;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseParams {
    protected static final String VERSION = "2.1.1";

    private Set<String> excludedKeys;

    @Param(name = "act") public BaseParams.ActionType action;
    /**
     * 渠道号
     */
    @Param(name = "ch") public String channel;
    /**
     * 渠道号
     */
    @Param(name = "gch") public String groupChannel;

    /**
     * 是否vip
     */
    @Param(name = "uvip") public int userVip;

    /**
     * 是否处于海外
     */
    @Param(name = "abroad") public String abroad;

    @Param(name = "did") public String deviceId;
    @Param(name = "isdebug") public int isDebug;
    @Param(name = "time") public String timestamp;
    @Param(name = "aver") public String appVersion;
    @Param(name = "sver") public String systemVersion;
    @Param(name = "mf") public String manufacturer;
    @Param(name = "mod") public String model;
    @Param(name = "net") public int network;
    @Param(name = "bdsv") public String bdSdkVersion;
    @Param(name = "ntime") public String netTime;
    @Param(name = "sid") public String sessionId;

    @Param(name = "uuid") public String uuid;
    //引用标识
    @Param(name = "src") public String source;
    @Param(name = "paid") public String paid;
    @Param(name = "rdc") public String referCode;
    @Param(name = "rch") public String referChannel;
    /**
     * p2p标识
     */
    @Param(name = "p2p") public int p2pFlag;
    @Param(name = "runsid") public String runSessionId;
    @Param(name = "gps") public String gps;
    @Param(name = "mac") public String mac;

    public BaseParams(BaseParams.ActionType type) {
        action = type;
    }

    /**
     * 通过反射把带 {@link Param} 注解的公有字段转换成参数表
     */
    public final Map<String, String> toParamMap() {
        Map<String, String> params = new HashMap();
        // getFields returns public fields of this class and all superclasses, so subclass and base
        // fields are gathered in one pass; non-public or unannotated fields are ignored.
        Field[] fields = getClass().getFields();
        if (fields != null && fields.length > 0) {
            for (Field f : fields) {
                Param p = f.getAnnotation(Param.class);
                if (p != null) {
                    try {
                        // Field.get boxes int fields into Integer, so every int field is reported,
                        // with 0 when never set, while a String field left null is dropped.
                        Object value = f.get(this);
                        if (value != null) {
                            String strValue;
                            if (value instanceof Integer) {
                                strValue = Integer.toString(((Integer) value).intValue());
                            } else if (value instanceof String) {
                                strValue = (String) value;
                            } else if (value instanceof BaseParams.ActionType) {
                                strValue = ((BaseParams.ActionType) value).getValue();
                            } else {
                                // Values of any other type are skipped, so such a field never
                                // reaches the map.
                                continue;
                            }

                            // Keys come from the annotation, so if two fields shared a name the
                            // later put would overwrite the earlier, and getFields gives no
                            // guaranteed order.
                            params.put(p.name(), strValue);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    /**
     * Closed set of action values: the constructor is package-private, so code outside this
     * package can only use the three constants, whose strings become the act entry.
     */
    public static class ActionType {
        public static final BaseParams.ActionType BUFFER = new BaseParams.ActionType("buffer");
        public static final BaseParams.ActionType AUTO_PLAY = new BaseParams.ActionType("aplay");
        public static final BaseParams.ActionType HEARTBEAT = new BaseParams.ActionType("hb");
        String value;

        ActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
