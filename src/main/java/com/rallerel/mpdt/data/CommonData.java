package com.rallerel.mpdt.data;

import android.os.Build;

import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.imgo.net.RequestParams;

import app.config8.BuildInfo;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

/**
 * The common fields of every big-data report: when, from which device and app version, over which
 * network. They are read when the object is built; reports subclass it and add their own fields
 * to {@link #createBaseRequestParams()}.
 */
public class CommonData implements JsonInterface {

    private static final long serialVersionUID = 1L;

    protected String time = TimeUtil.formatTime(System.currentTimeMillis());
    protected String guid = DeviceInfo.getUuid();
    protected String did = DeviceInfo.getDeviceId();
    protected String uuid = DeviceInfo.getUuid();
    protected String net = String.valueOf(NetworkUtils.getCurrentNetworkType());
    protected String isdebug = BuildInfo.DEBUG ? "1" : "0";
    protected String mf = Build.MANUFACTURER;
    protected String mod = Build.MODEL;
    protected String sver = "aphone-" + Build.VERSION.RELEASE;
    protected String aver = DeviceInfo.getAppVersion();
    protected String patchver = DeviceInfo.getPatchVersion();
    protected String ch = DeviceInfo.getChannel();
    protected String abroad = "1";

    /**
     * The common fields as report parameters.
     */
    public RequestParams createBaseRequestParams() {
        RequestParams params = new RequestParams();
        params.put("time", time);
        params.put("guid", guid);
        params.put("did", did);
        params.put("uuid", uuid);
        params.put("net", net);
        params.put("isdebug", isdebug);
        params.put("mf", mf);
        params.put("mod", mod);
        params.put("sver", sver);
        params.put("aver", aver);
        params.put("patver", patchver);
        params.put("ch", ch);
        params.put("abroad", abroad);
        return params;
    }

    public String getTime() {
        return time;
    }

    public String getGuid() {
        return guid;
    }

    public String getDid() {
        return did;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNet() {
        return net;
    }

    public String getIsdebug() {
        return isdebug;
    }

    public String getMf() {
        return mf;
    }

    public String getMod() {
        return mod;
    }

    public String getSver() {
        return sver;
    }

    public String getAver() {
        return aver;
    }

    public String getPatchver() {
        return patchver;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getAbroad() {
        return abroad;
    }
}
