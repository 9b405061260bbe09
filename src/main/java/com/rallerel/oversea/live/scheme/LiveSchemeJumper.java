/*
 * Handles scheme links for live pages and is registered as a SchemeJumper through AutoService.
 * hosts() loads a YAML component config once and caches its paths. jump() acts only on the
 * livePlayer host: type=2 links go to a routed scene live page, and all other links go to the home
 * scheme with the same query. startSceneLive resolves its target path from the config that hosts()
 * loads, so if hosts() has not run first, no navigation happens.
 */
package com.rallerel.oversea.live.scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import route.Router;

import scheme.dispatch.ArgsMatcher;

import scheme.dispatch.SchemeOpener;

import config2.ConfigLoader;

import app.core.AppContext;

/**
 * Internal router for scheme jump
 *
 */
@AutoService(SchemeJumper.class)
public class LiveSchemeJumper implements SchemeJumper {

    /**
     * Set only by hosts() and read later by getComponentPath.
     */
    private ComponentConfigEntity mComponentConfigEntity;

    /**
     * Cached result of hosts(). It stays null if the config failed to load, so the next hosts()
     * call tries loading again.
     */
    private String[] mHosts;

    private static final String ACTION_LIVE_H5_PLAYER = "livePlayer";

    @Override
    public String[] hosts() {
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGLiveRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle bundle, ArgsMatcher matcher) {
        boolean hasJump = false;
        // Links without a host are not handled, and jump returns false.
        if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
            if (uri.getHost().equals(ACTION_LIVE_H5_PLAYER)){
                String type = uri.getQueryParameter("type");
                if ("2".equals(type)) {
                    hasJump = startSceneLive(context, uri, bundle);
                }else {
                    String query = uri.getEncodedQuery();
                    String omgUri = "omgotv://home" + (TextUtils.isEmpty(query) ? "" : "?" + query);
                    SchemeOpener.openInternalUrlWithBundle(context, omgUri, bundle);
                    // Reports the link as handled here without checking whether the internal URL
                    // actually opened.
                    hasJump = true;
                }
            }
        }
        return hasJump;
    }

    /**
     * 开启场景直播页面
     *
     * @param context
     * @param data
     */
    public boolean startSceneLive(Context context, Uri data, Bundle bundle) {
        if (context == null || data == null) {
            return false;
        }
        String activityId = data.getQueryParameter("activityId");
        // Without an activityId nothing is routed and false is returned.
        if (!TextUtils.isEmpty(activityId)) {
            Bundle extras = new Bundle();
            extras.putString("ACTIVITY_ID", activityId);
            String cameraId = data.getQueryParameter("cameraId");
            if (!TextUtils.isEmpty(cameraId)) {
                extras.putString("CAMERA_ID", cameraId);
            }
            if (bundle != null) {
                // The caller's bundle is added last, so its ACTIVITY_ID or CAMERA_ID values
                // replace the ones taken from the URI.
                extras.putAll(bundle);
            }
            String componentPath = getComponentPath(data.getHost());
            if (!TextUtils.isEmpty(componentPath)) {
                new Router.RouterBuilder()
                        .withPath(componentPath)
                        .withExtras(extras)
                        .build()
                        .navigateFrom(context);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null while the config has not been loaded by hosts(), which makes startSceneLive
     * return false.
     */
    private String getComponentPath(String host) {
        if (mComponentConfigEntity != null) {
            return mComponentConfigEntity.getComponentPath(host);
        }
        return null;
    }
}
