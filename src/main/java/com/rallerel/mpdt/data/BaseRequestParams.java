/*
 * Collects the common fields sent with the requests that use this class. The constructor fills
 * device, version, screen, page, user and region values from DeviceInfo, ScreenUtil and
 * PlayerSettings. buildParams then copies them into a fresh RequestParams, along with channel
 * values read from AppSession at build time. Field initializers set time when the object is
 * created, so a reused instance keeps sending its creation time unless setTime is called. Setters
 * may overwrite any field between construction and buildParams.
 */
package com.rallerel.mpdt.data;

import android.content.Context;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;

import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;
import channel.AppSession;

/**
 * 请求接口公共参数类
 */
public class BaseRequestParams {

    /**
     * 数据包版本号
     */
    public String bid = "8.1.1";
    /**
     * 请求时间
     */
    public String time = TimeUtil.formatTime(System.currentTimeMillis());
    /**
     * 设备号
     */
    public String did;
    /**
     * oaid
     */
    public String oaid;
    /**
     * 应用内版本号
     */
    public String aver;
    /**
     * 补丁号
     */
    public String patver;
    /**
     * 屏幕分辨率 宽*高
     */
    public String pix;
    /**
     * 页面名称
     */
    public String pagename;
    /**
     * 当前用户的uuid
     */
    public String uuid;
    /**
     * 国内外版权限制
     */
    public String abroad;

    public BaseRequestParams(Context context, String uuid, String extra, String pagename) {
        setDid(DeviceInfo.getDeviceId());
        setOaid(DeviceInfo.getOaid());
        setAver(DeviceInfo.getAppVersion());
        setPatver(DeviceInfo.getPatchVersion());
        // Builds the resolution as width, an asterisk, then height; a 1080 by 2340 screen gives
        // "1080*2340".
        setPix(ScreenUtil.getScreenWidth(context) + "*" + ScreenUtil.getScreenHeight(context));
        setPagename(pagename);
        setUuid(uuid);
        // Stores the text form of the soft limit setting, whereas PvEventParams sends the numeric
        // form from getSoftLimit.
        setAbroad(PlayerSettings.getSoftLimitText());
    }

    public String getAbroad() {
        return abroad;
    }

    public void setAbroad(String abroad) {
        this.abroad = abroad;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAver() {
        return aver;
    }

    public void setAver(String aver) {
        this.aver = aver;
    }

    public String getPatver() {
        return patver;
    }

    public void setPatver(String patver) {
        this.patver = patver;
    }

    public String getPix() {
        return pix;
    }

    public void setPix(String pix) {
        this.pix = pix;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns a new RequestParams on each call. Fields are passed as stored, so an unset did, oaid
     * or other string reaches put as null, with no orEmpty step as in MobileDataParams and
     * PlayStatParams.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("time", time);
        params.put("bid", bid);
        params.put("did", did);
        params.put("oaid", oaid);
        params.put("uuid", uuid);
        params.put("aver", aver);
        params.put("patver", patver);
        params.put("pagename", pagename);
        params.put("pix", pix);
        params.put("abroad", abroad);
        // The five ext keys are always sent empty from here, whatever a subclass stores in its own
        // ext1 to ext5 fields.
        params.put("ext1", "");
        params.put("ext2", "");
        params.put("ext3", "");
        params.put("ext4", "");
        params.put("ext5", "");
        // rdc and rch are read from AppSession on each build rather than captured in the
        // constructor, so they reflect the session at send time.
        params.put("rdc", AppSession.getInstance().getRdc());
        params.put("rch", AppSession.getInstance().getRch());
        return params;
    }
}
