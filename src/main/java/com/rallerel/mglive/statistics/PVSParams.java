/*
 * Page-view report parameters driven by a table of keys rather than fixed fields. A static table
 * maps each PVSKey to its output name and default value. PVSBuilder records caller values per key,
 * fills the device, app, network and time keys left empty, and passes its maps to a new PVSParams.
 * makeParams emits one entry per table row, using the caller's value when present and the default
 * otherwise, then lays free-form extra values on top.
 */
package com.rallerel.mglive.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.utils.AppUtil;
import com.rallerel.mglive.basic.service.toolkit.utils.DeviceUtil;
import com.rallerel.mglive.basic.service.toolkit.utils.NetworkUtil;
import com.rallerel.mglive.statistics.core.IParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PVSParams extends AbstractParams {
    /**
     * A constant appears in makeParams only if it has a row in the static table; each of these 31
     * constants has one below.
     */
    public enum PVSKey {
        ACT, // 事件类型
        AV, // app 版本号，格式为 imgotv-aphone-版本号
        CH, // app 渠道号
        CID, // 会员折扣中的剧集ID
        CPID, // 会员折扣中的栏目ID
        CPN, // 会员折扣中的栏目名称
        DID, // app 唯一设备 id，android_id+当前时间戳
        FPID, // 用户折扣中频道 id
        FPN, // 用户折扣中频道名称
        GPS, // gps 信息
        GUID, // guid
        MD, // 手机型号 Build.MODEL
        MF, // 手机制造商
        NT, // 网络类型 0：未联网；1：wifi；2：3g；3：4g；4：2g；5：其他
        PLID, // 一级栏目id
        SID, // 服务类型
        SV, // 系统版本，apad-或aphone-加android.os.Build.VERSION.RELEASE
        T, // 格式为yyyyMMddHHmmss
        TST, // 0 本地测试 1 开发测试 2 正式
        UUID, // 唯一id
        FPA, // 落地页活动名称
        CMA, // 注册推荐码
        FTL, // 频道名
        CTL, // 标签名
        PT, // 频道类型
        FPT, // 频道类型名称
        BDID, // 一级栏目id
        BSID, // 筛选栏目id
        RUNSID, // 队列列表id
        UVIP, // 用户id
        IDFA,
    }

    /**
     * Static, so the first generated device id is reused by every PVSBuilder for the life of the
     * process.
     */
    private static String sDefaultDid = "";
    /**
     * Filled once by the static block; rows are keyed by PVSKey, so a second row for the same key
     * would replace the first.
     */
    private static HashMap<PVSKey, DefaultParam> sDefaultParams = new HashMap<PVSKey, PVSParams.DefaultParam>();

    private static void addDefaultParam(DefaultParam param) {
        sDefaultParams.put(param.key, param);
    }

    static {
        addDefaultParam(new DefaultParam(PVSKey.ACT, "act", "pvs"));
        addDefaultParam(new DefaultParam(PVSKey.AV, "av", ""));
        addDefaultParam(new DefaultParam(PVSKey.CH, "ch", ""));
        addDefaultParam(new DefaultParam(PVSKey.CID, "cid", ""));
        addDefaultParam(new DefaultParam(PVSKey.CPID, "cpid", ""));
        addDefaultParam(new DefaultParam(PVSKey.CPN, "cpn", ""));
        addDefaultParam(new DefaultParam(PVSKey.DID, "did", ""));
        addDefaultParam(new DefaultParam(PVSKey.FPID, "fpid", ""));
        addDefaultParam(new DefaultParam(PVSKey.FPN, "fpn", ""));
        addDefaultParam(new DefaultParam(PVSKey.GPS, "gps", ""));
        addDefaultParam(new DefaultParam(PVSKey.GUID, "guid", ""));
        addDefaultParam(new DefaultParam(PVSKey.MD, "md", ""));
        addDefaultParam(new DefaultParam(PVSKey.MF, "mf", ""));
        addDefaultParam(new DefaultParam(PVSKey.NT, "nt", ""));
        addDefaultParam(new DefaultParam(PVSKey.PLID, "plid", ""));
        addDefaultParam(new DefaultParam(PVSKey.SID, "sid", ""));
        addDefaultParam(new DefaultParam(PVSKey.SV, "sv", ""));
        addDefaultParam(new DefaultParam(PVSKey.T, "t", ""));
        addDefaultParam(new DefaultParam(PVSKey.TST, "tst", "0"));
        addDefaultParam(new DefaultParam(PVSKey.UUID, "uuid", ""));
        addDefaultParam(new DefaultParam(PVSKey.FPA, "fpa", ""));
        addDefaultParam(new DefaultParam(PVSKey.CMA, "cma", ""));
        addDefaultParam(new DefaultParam(PVSKey.FTL, "ftl", ""));
        addDefaultParam(new DefaultParam(PVSKey.CTL, "ctl", ""));
        addDefaultParam(new DefaultParam(PVSKey.PT, "pt", ""));
        addDefaultParam(new DefaultParam(PVSKey.FPT, "fpt", ""));
        addDefaultParam(new DefaultParam(PVSKey.BDID, "bdid", ""));
        addDefaultParam(new DefaultParam(PVSKey.BSID, "bsid", ""));
        addDefaultParam(new DefaultParam(PVSKey.RUNSID, "runsid", ""));
        addDefaultParam(new DefaultParam(PVSKey.UVIP, "uvip", ""));
        addDefaultParam(new DefaultParam(PVSKey.IDFA, "idfa", ""));
    }

    /**
     * Caller values keyed by PVSKey; this is the same map object the builder filled, not a copy.
     */
    private HashMap<PVSKey, String> mValues;

    /**
     * Written after the table entries in makeParams, so an extra with a table name such as "act"
     * overrides that entry.
     */
    private HashMap<String, String> mExtraValues = null;

    private static class DefaultParam {
        public DefaultParam(PVSKey key, String name, String defaultValue) {
            super();
            this.key = key;
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public PVSKey key;
        public String name;
        public String defaultValue;
    }

    /**
     * Does not call the base implementation, so AbstractParams fields, innerMakeParams and the
     * update and exclude maps play no part in this output. For example, with no ACT value set,
     * "act" is "pvs", and with TST unset, "tst" is "0".
     */
    @Override
    public HashMap<String, Object> makeParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        for (DefaultParam dp : sDefaultParams.values()) {
            if (mValues != null && mValues.containsKey(dp.key)) {
                map.put(dp.name, mValues.get(dp.key));
            } else {
                map.put(dp.name, dp.defaultValue);
            }
        }

        if (mExtraValues != null && !mExtraValues.isEmpty()) {
            for (Map.Entry<String, String> entry : mExtraValues.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }

    @Override
    void innerMakeParams(HashMap<String, Object> map) {
        // 不存在特殊需要的属性
    }

    private void setValues(HashMap<PVSKey, String> values) {
        this.mValues = values;
    }

    public static final class PVSBuilder {
        private final Context context;

        HashMap<PVSKey, String> values = new HashMap<PVSKey, String>();
        HashMap<String, String> extraValues = new HashMap<String, String>();
        private String avOverride;

        protected boolean abroad = false;

        public PVSBuilder(Context context) {
            this.context = context;
        }

        /**
         * Fills the seven derivable keys before creating the object; other unset keys fall back to
         * table defaults in makeParams. The maps are handed over by reference, so later putValue
         * or putExtra calls also change the built object. A second build() returns a new object
         * sharing the same maps.
         */
        public IParams build() {
            fillDefault(PVSKey.AV);
            fillDefault(PVSKey.DID);
            fillDefault(PVSKey.MD);
            fillDefault(PVSKey.MF);
            fillDefault(PVSKey.NT);
            fillDefault(PVSKey.SV);
            fillDefault(PVSKey.T);
            PVSParams params = new PVSParams();
            params.setValues(values);
            params.mExtraValues = extraValues;
            params.mAbroad = abroad;
            return params;
        }

        /**
         * Null or empty values are ignored, so a key cannot be set to empty. makeParams then emits
         * the default, and build() computes a value for the seven derivable keys.
         */
        public PVSBuilder putValue(PVSKey key, String value) {
            if (!TextUtils.isEmpty(value)) {
                values.put(key, value);
            }
            return this;
        }

        /**
         * Acts only when the key is absent or empty, so caller values are never replaced; keys
         * other than the seven listed fall through the default branch unchanged.
         */
        private void fillDefault(PVSKey key) {
            if (!values.containsKey(key) || TextUtils.isEmpty(values.get(key))) {
                switch (key) {
                    case AV:
                        // avOverride is read only here, so it takes effect only when no AV value
                        // was put.
                        values.put(key, TextUtils.isEmpty(avOverride) ? getAppVersion() : avOverride);

                        break;
                    case DID:
                        // Computed on first need as the device id followed by the current
                        // millisecond count, then kept in the static field.
                        if (TextUtils.isEmpty(sDefaultDid)) {
                            sDefaultDid = (DeviceUtil.getDeviceId(context) + System.currentTimeMillis());
                        }
                        values.put(key, sDefaultDid);
                        break;
                    case T:
                        values.put(key, getTime());
                        break;
                    case MD:
                        values.put(key, Build.MODEL);
                        break;
                    case MF:
                        values.put(key, Build.MANUFACTURER);
                        break;
                    case NT:
                        values.put(key, getNetworkType());
                        break;
                    case SV:
                        values.put(key, getSystemVersion());
                        break;
                    default:
                        break;
                }
            }
        }

        private String getTime() {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = format.format(new Date());
            return time;
        }

        /**
         * Same name-to-code mapping as in ParamsBuilder: for example "WIFI" gives "1", and an
         * unrecognised name gives "5".
         */
        private String getNetworkType() {
            String networkType = NetworkUtil.getNetworkType(context);
            if (TextUtils.isEmpty(networkType)) {
                return "0";
            } else if (networkType.equals("2G")) {
                return "4";
            } else if (networkType.equals("3G")) {
                return "2";
            } else if (networkType.equals("LTE")) {
                return "3";
            } else if (networkType.equals("WIFI")) {
                return "1";
            } else if (networkType.equals("NONETWORK")) {
                return "0";
            }
            return "5";
        }

        public PVSBuilder setAvOverride(String avOverride) {
            this.avOverride = avOverride;
            return this;
        }

        private String getAppVersion() {
            return "imgotv-aphone-" + AppUtil.getVersionName(context);
        }

        private String getSystemVersion() {
            boolean isTablet = DeviceUtil.isTablet(context);
            return (isTablet ? "apad-" : "aphone-") + android.os.Build.VERSION.RELEASE;
        }

        /**
         * Unlike putValue, stores any value, null or empty included; the key is a raw output name,
         * not a PVSKey.
         */
        public PVSBuilder putExtra(String key, String value) {
            extraValues.put(key, value);
            return this;
        }

        /**
         * Copied to the params object for isAbroad(); makeParams does not emit it.
         */
        public PVSBuilder setAbroad(boolean abroad) {
            this.abroad = abroad;
            return this;
        }

    }
}
