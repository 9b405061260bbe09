/*
 * Holds the target of a WeChat mini-program launch, with JSON keys fixed by @SerializedName;
 * launching needs appId and orginId, while path may be empty.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.text.TextUtils;

import app.util7.AppInstallUtils;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class MiniBean implements JsonInterface {

    @SerializedName("appId")
    public String appId;
    /**
     * 公众的原始id
     */
    @SerializedName("orginId")
    public String orginId;
    /**
     * 路径
     */
    @SerializedName("path")
    public String path;

    @SerializedName("shareIcon")
    public String shareIcon;

    /**
     * Returns false when appId or orginId is null or empty; path and shareIcon are never checked.
     */
    public boolean checkValid(){
        boolean valid = true;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(orginId)){
            valid = false;
        }
        return valid;
    }

    public MiniBean() {
    }

    /**
     * appId is read from the app's "weixin.apk.key" metadata, so callers supply only the original
     * id and the path.
     */
    public MiniBean(String orginId, String path) {
        this.appId = AppInstallUtils.getMetaDataValue("weixin.apk.key");
        this.orginId = orginId;
        this.path = path;
    }

    public MiniBean(String appId, String orginId, String path) {
        this.appId = appId;
        this.orginId = orginId;
        this.path = path;
    }
}
