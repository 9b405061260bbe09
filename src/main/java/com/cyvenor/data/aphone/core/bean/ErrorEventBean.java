/*
 * Collects one error report and turns it into a flat string map. The constructor stores the
 * caller's code, detail text, source and extra key/value map, and reads the current play and
 * category ids from the AppSession singleton. getErrorParams combines these with fields inherited
 * from BaseBeanNew and with the app and patch versions that DeviceInfo returns at call time. The
 * extra map is joined into query-style pairs and URL-encoded by getLob, and the detail text is
 * Base64-encoded.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.Base64Util;
import appinfo.DeviceInfo;
import channel.AppSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ErrorEventBean extends BaseBeanNew {

    /** 类型 **/
    public static String LOGTYPE_ERROR = "error";

    public String termid = "9";

    /** 业务ID: 53.13.20 **/
    public String bid = "53.13.20";

    /** 编码 **/
    public String code;

    public String ed;
    public String src;
    public HashMap<String,String> lob;
    public String cntp;
    public String cpid;

    public String logtype = LOGTYPE_ERROR;


    public ErrorEventBean(Context context, String ed , String code, String src, HashMap<String,String> lob) {
        super(context);
        this.code = code;
        this.ed = ed;
        this.src = src;
        this.lob = lob;
        // cntp and cpid are snapshots taken at construction, so later AppSession changes do not
        // reach this bean.
        this.cntp = AppSession.getInstance().playId;
        this.cpid = AppSession.getInstance().catId;
    }



    /**
     * Returns only the new pair, prefixed with '&' when the text built so far is non-empty, so the
     * caller appends it itself; a null value appears as the text null.
     */
    private String addParam(String startingURL, String param, String value) {
        String p = param + "=";
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(startingURL)) {
            builder.append('&');
        }
        builder.append(p).append(value);
        return builder.toString();
    }

    /**
     * Example: {a=1, b=2} joins to a=1&b=2, in HashMap iteration order, and encodes to
     * a%3D1%26b%3D2; a null or empty map gives an empty string without encoding.
     */
    private String getLob() {
        String result = "";
        if(lob != null && !lob.isEmpty()) {
            for (Map.Entry<String, String> entry : lob.entrySet()) {
                result = result + addParam(result,entry.getKey(),entry.getValue());
            }
        }
        if(TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            result = URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Map<String, String> getErrorParams() {
        Map<String, String> map = new HashMap<String, String>();

        map.put(KeysContants.Crash.LOGTYPE.getValue(), logtype);
        map.put(KeysContants.Crash.CODE.getValue(), code);
        // getBytes uses the platform default charset, and a null detail is sent as an empty string
        // rather than being encoded.
        map.put(KeysContants.Crash.ED.getValue(), ed != null ? Base64Util.encode(ed.getBytes()) : "");
        map.put(KeysContants.Crash.LOB.getValue(), getLob());
        map.put(KeysContants.Crash.DID.getValue(), did);
        map.put(KeysContants.Crash.TERMID.getValue(), termid);
        map.put(KeysContants.Crash.VER.getValue(), DeviceInfo.getAppVersion());
        map.put(KeysContants.Crash.PATVER.getValue(), DeviceInfo.getPatchVersion());
        map.put(KeysContants.Crash.SVER.getValue(), sver);
        map.put(KeysContants.Crash.UUID.getValue(), uuid);
        map.put(KeysContants.Crash.SESSIONID.getValue(), sessionid);
        map.put(KeysContants.Crash.TIME.getValue(), time);
        map.put(KeysContants.Crash.BID.getValue(), bid);
        map.put(KeysContants.Crash.ABROAD.getValue(), abroad);
        map.put(KeysContants.Crash.SYSLANG.getValue(), syslang);
        map.put(KeysContants.Crash.SRC.getValue(), src);
        map.put(KeysContants.Crash.CNTP.getValue(), cntp);
        map.put(KeysContants.Crash.CPID.getValue(), cpid);

        return map;
    }
}
