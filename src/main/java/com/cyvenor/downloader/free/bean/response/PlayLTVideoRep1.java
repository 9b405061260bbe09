/*
 * Holds a play response as a serializable bean with fourteen private String fields, each exposed
 * through a plain getter and setter. The accessors do no validation, trimming or conversion.
 * Values such as isvideo and tipsSwitch are kept as text, so callers compare or parse them
 * themselves.
 */
package com.cyvenor.downloader.free.bean.response;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PlayLTVideoRep1 implements Serializable, JsonInterface {
    /**
     * Every field starts as an empty string, so a getter called before any setter returns ""
     * rather than null.
     */
    private String result = "";
    private String url = "";
    private String isvideo = "";// 是否是视频
    private String overstep = "";
    private String icon = "";
    private String descurl = "";
    /**
     * A String, not a boolean; whatever values it takes are compared by the caller.
     */
    private String tipsSwitch = "";
    private String tips = "";
    private String tipsButtonText = "";
    private String tipsButtonUrl = "";
    /**
     * The four proxy fields are independent Strings; nothing here checks that they are set
     * together.
     */
    private String proxyType = "";
    private String proxyNodes = "";
    private String proxyUserName = "";
    private String proxyPassword = "";

    /**
     * Getters return the stored reference unchanged, including null if a setter stored one.
     */
    public String getDescurl() {
        return descurl;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public String getOverstep() {
        return overstep;
    }

    public String getProxyNodes() {
        return proxyNodes;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public String getProxyType() {
        return proxyType;
    }

    public String getProxyUserName() {
        return proxyUserName;
    }

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public String getTipsButtonText() {
        return tipsButtonText;
    }

    public String getTipsButtonUrl() {
        return tipsButtonUrl;
    }

    public String getTipsSwitch() {
        return tipsSwitch;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters accept any value, null included, and overwrite the field without checks, so the
     * empty-string default holds only until the first set.
     */
    public void setDescurl(String descurl) {
        this.descurl = descurl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public void setOverstep(String overstep) {
        this.overstep = overstep;
    }

    public void setProxyNodes(String proxyNodes) {
        this.proxyNodes = proxyNodes;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public void setProxyUserName(String proxyUserName) {
        this.proxyUserName = proxyUserName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsButtonText(String tipsButtonText) {
        this.tipsButtonText = tipsButtonText;
    }

    public void setTipsButtonUrl(String tipsButtonUrl) {
        this.tipsButtonUrl = tipsButtonUrl;
    }

    public void setTipsSwitch(String tipsSwitch) {
        this.tipsSwitch = tipsSwitch;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints all fourteen fields in declaration order, each inside single quotes, so an unset
     * field shows as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "PlayLTVideoRep1{" +
                "result='" + result + '\'' +
                ", url='" + url + '\'' +
                ", isvideo='" + isvideo + '\'' +
                ", overstep='" + overstep + '\'' +
                ", icon='" + icon + '\'' +
                ", descurl='" + descurl + '\'' +
                ", tipsSwitch='" + tipsSwitch + '\'' +
                ", tips='" + tips + '\'' +
                ", tipsButtonText='" + tipsButtonText + '\'' +
                ", tipsButtonUrl='" + tipsButtonUrl + '\'' +
                ", proxyType='" + proxyType + '\'' +
                ", proxyNodes='" + proxyNodes + '\'' +
                ", proxyUserName='" + proxyUserName + '\'' +
                ", proxyPassword='" + proxyPassword + '\'' +
                '}';
    }
}
