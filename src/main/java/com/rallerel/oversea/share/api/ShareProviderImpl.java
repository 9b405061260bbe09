/*
 * Exposes the share module through the ShareProvider interface, registered with ARouter under
 * "/share/provider" so other modules can look it up by path. Most entry points forward straight to
 * MGShareActivity.goShare and differ only in the share type, source or listener they pass.
 * shareLink first wraps a bare URL in a ShareInfo. shareByJsonInfo skips the panel: it parses a
 * JSON payload and dispatches on its type string to a ShareUtils helper. The class keeps no state
 * of its own, and init does nothing.
 */
package com.rallerel.oversea.share.api;

import android.content.Context;

import provider.ShareProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.oversea.share.MGShareActivity;
import com.rallerel.oversea.share.ShareUtils;
import com.rallerel.oversea.share_api.bean.JsDirectShareInfo;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import json.JsonUtils;

import app.share.ShareListener;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;
import com.cyvenor.oversea.setting.appconfig.data.ShareConfig;
import app.util7.Logger2;

@Route(path = "/share/provider")
public class ShareProviderImpl implements ShareProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void goShareByJson(Context context, String str, int i, ShareListener listener) {
        // The raw string and the int are handed on unchanged, so their meaning is decided by
        // MGShareActivity.
        MGShareActivity.goShare(context, str, i, listener);
    }

    /** The share section of the app config, null until the config has been served. */
    public ShareConfig getShareConfig() {
        ConfigData data = AppConfigManager.getInstance().getConfigData();
        return data == null ? null : data.share;
    }

    @WithTryCatchRuntime
    @Override
    public void goShare(Context context, ShareInfo info, ShareListener listener) {
        // Passes type 0, the same value shareLink uses, so this overload behaves like calling the
        // int overload with 0.
        MGShareActivity.goShare(context, info, 0, listener);
    }

    @Override
    public boolean shareByJsonInfo(Context context, String str) {
        // A null parse result is logged together with the raw JSON and reported to the caller as
        // false.
        JsDirectShareInfo jsDirectShareInfo = JsonUtils.fromJson(str, JsDirectShareInfo.class);
        if(jsDirectShareInfo == null) {
            Logger2.info("ShareProviderImpl", "数据解析错误：\njson = " + str);
            return false;
        }
        boolean result = false;
        // Only "zalo" and "zalo_friend" are handled; any other type leaves result false, so the
        // caller learns nothing was shared.
        switch (jsDirectShareInfo.type){
            case "zalo":
                result = ShareUtils.shareByJsInfo(context, jsDirectShareInfo);
                break;
            case "zalo_friend":
                result = ShareUtils.shareByJsInfoOverseas(context, jsDirectShareInfo);
                break;
        }
        return result;
    }

    @Override
    public void goShareWithSource(Context context, ShareInfo info, String source, ShareListener listener) {
        // Unlike the int overloads, this passes a source string to MGShareActivity.
        MGShareActivity.goShare(context, info, source, listener);
    }

    @WithTryCatchRuntime
    @Override
    public void goShare(Context context, ShareInfo info, int type, ShareListener listener) {
        MGShareActivity.goShare(context, info, type, listener);
    }

    @Override
    public void shareLink(Context context, String url) {
        // Only the url slot of the ShareInfo is filled. With no listener, the caller never hears
        // the outcome.
        MGShareActivity.goShare(context, new ShareInfo(null, null, url, null), 0, null);
    }

    /**
     * This module shares through its panel only, so there is no handler for sharing straight to a
     * platform.
     */
    @Override
    public ShareHandler getShareHandler() {
        return null;
    }
}
