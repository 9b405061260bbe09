/*
 * Builds the parameter map for the start or switch report. The constructor collects the session
 * id, CPU type, caller-given start type, device ids and supported ABIs, and takes a one-time body
 * value from CommonParamsBean. An optional lob map from setLob is flattened into one URL-encoded
 * string when getAppStartAndSwitchParams assembles the map with the inherited common parameters.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import hardware.CpuInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util7.DeviceFactory;
import common.DeviceInfo;

import session.RunSessionHolder;

/**
 * 启动/切换
 * 
 */
public class AppStartAndSwitchBean extends BaseBean {

    public static String ACT_ST = "st";

    /**
     * 调用接口：ST 
     */
    public String act = ACT_ST;
    public String body;
    public String ctype;
    public String a_id;
    public String stype;
    public String runsid;
    public String odid;
    public String cpu;
    /**
     * Null until setLob is called, and read only when the params map is built.
     */
    private HashMap<String, String> lob;

    public AppStartAndSwitchBean(Context context, String stype) {
        super(context);
        this.bid = "2.1.3";

        // Clearing bodyParsed means only the first bean built after it is set carries mphoneFlag.
        // Later beans send an empty body.
        if (CommonParamsBean.bodyParsed) {
            this.body = CommonParamsBean.mphoneFlag;
            CommonParamsBean.bodyParsed = false;
        } else {
            this.body = "";
        }
        this.runsid = RunSessionHolder.getInstance().getRunSid();
        this.ctype = CpuInfo.getCpuType();

        this.stype = stype;
        this.odid = DeviceFactory.getInstance().getUniqueId();
        this.a_id = DeviceInfo.getAid();

        this.cpu = getAbi();
    }

    /**
     * Returns only the new fragment, with a leading & when params already has text, so the caller
     * must append it.
     */
    private String addParam(String params, String key, String value) {
        StringBuilder sb = new StringBuilder();
        String keyValue = key + "=";
        if (!TextUtils.isEmpty(params)) {
            sb.append("&");
        }
        sb.append(keyValue).append(value);
        return sb.toString();
    }

    private String getAbi() {
        StringBuilder sb = new StringBuilder();
        try {
            String[] supportAbis = Build.SUPPORTED_ABIS;
            // Every ABI is followed by a comma, e.g. "arm64-v8a,armeabi-v7a,". An exception keeps
            // what was built so far.
            for (String supportAbi : supportAbis) {
                sb.append(supportAbi);
                sb.append(",");
            }
        } catch (Exception e) {
            // ignore
        }
        return sb.toString();
    }

    public Map<String, String> getAppStartAndSwitchParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.St.ACT.getValue(), act);
        params.put(KeysContants.St.A_ID.getValue(), a_id);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.St.BODY.getValue(), body);
        params.put(KeysContants.St.RUNSID.getValue(), runsid);
        params.put(KeysContants.St.CTYPE.getValue(), ctype);
        params.put(KeysContants.St.STYPE.getValue(), stype);
        params.put(KeysContants.St.ODID.getValue(), odid);
        params.put(KeysContants.St.CPU.getValue(), cpu);
        // setLob must be called before this for the pairs to be included.
        params.put(KeysContants.St.LOB.getValue(), getLob());
        params.putAll(getCommonParams());
        params.put(KeysContants.CommonParams.RDC.getValue(), rdc.replaceAll("&", ":"));
        return params;
    }

    private String getLob() {
        String tmp = "";
        if (null == lob || lob.isEmpty()) {
            return tmp;
        }
        Iterator<Map.Entry<String, String>> entryIt = lob.entrySet().iterator();
        while (entryIt.hasNext()) {
            Map.Entry<String, String> entry = entryIt.next();
            // HashMap order is unspecified, so the pair order can vary.
            tmp += addParam(tmp, entry.getKey(), entry.getValue());
        }
        if (TextUtils.isEmpty(tmp)) {
            return "";
        }

        try {
            // Encoding the whole string turns a=1&b=2 into a%3D1%26b%3D2, a single value. On
            // failure the string stays unencoded.
            tmp = URLEncoder.encode(tmp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return tmp;
    }

    public void setLob(HashMap<String, String> lob) {
        // Keeps the caller's map itself, so later changes to it appear in the next params map.
        this.lob = lob;
    }
}
