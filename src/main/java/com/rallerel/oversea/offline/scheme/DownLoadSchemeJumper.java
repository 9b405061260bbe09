/*
 * Handles offline-download deep links. Registered as a SchemeJumper service, it reports the hosts
 * it serves from a YAML component config and picks a route for each link by its URI authority. The
 * config is loaded lazily in hosts() and then used by getComponentPath to map the link host to a
 * router path, so jump can only navigate after hosts() has loaded it. Each target page starts in a
 * new task with the caller's extras, and the downloaded page also receives query parameters.
 */
package com.rallerel.oversea.offline.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import route.Router;

import app.core.AppContext;

import config2.ConfigLoader;

import app.logging.LogPrinter;

import scheme.dispatch.ArgsMatcher;

@AutoService(SchemeJumper.class)
public class DownLoadSchemeJumper implements SchemeJumper {
    /**
     * Set on the first successful hosts() call and kept afterwards; while it is null every jump
     * returns false.
     */
    private ComponentConfigEntity mComponentConfigEntity;
    private String[] mHosts;

    private static final String ACTION_OFFLINE = "offline";
    private static final String ACTION_OFFLINE_DOWNLOADED = "offlinedownloaded";
    private static final String ACTION_OFFLINE_DOWNLOADING = "offlinedownloading";

    @Override
    public String[] hosts() {
        // Hosts are cached after the first successful load. If the config cannot be loaded, both
        // fields stay null, hosts() returns null, and the next call tries again.
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGOfflineRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle extras, ArgsMatcher matcher) {
        LogPrinter.log(0, "DownLoadSchemeJumper", "jump() uri = " + uri.toString());
        // Authorities other than the three known actions are not handled and return false.
        if (ACTION_OFFLINE.equals(uri.getAuthority())) {
            return gotoOffLine(context, uri, extras);
        } else if (ACTION_OFFLINE_DOWNLOADING.equals(uri.getAuthority())) {
            return gotoOfflineCaching(context, uri, extras);
        } else if (ACTION_OFFLINE_DOWNLOADED.equals(uri.getAuthority())) {
            return gotoOfflineDownLoaded(context, uri, extras);
        }
        return false;
    }

    /**
     * Returns null while the config is not loaded, which the goto methods treat like an
     * unconfigured host.
     */
    private String getComponentPath(String remotePath) {
        if (mComponentConfigEntity != null) {
            return mComponentConfigEntity.getComponentPath(remotePath);
        }
        return null;
    }

    /**
     * 跳转到我的缓存下载界面
     *
     * @param context 要跳转的上下文
     * @param uri     数据Uri
     * @return true 说明前端配置正常，false：说明有根据数据未配置前端
     */
    private boolean gotoOffLine(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null) {
            // The router path comes from the config for the link host, and an empty or missing
            // path returns false. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
            // non-Activity context.
            String componentPath = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(componentPath)) {
                new Router.RouterBuilder()
                        .withPath(componentPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withExtras(extras)
                        .build().navigateFrom(context);

                return true;
            }
        }

        return false;
    }

    /**
     * 跳转到我的下载中
     *
     * @param context 要跳转的上下文
     * @param uri     数据Uri
     * @return true 说明前端配置正常，false：说明有根据数据未配置前端
     */
    private boolean gotoOfflineCaching(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null) {
            String componentPath = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(componentPath)) {
                new Router.RouterBuilder()
                        .withPath(componentPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withExtras(extras)
                        .build().navigateFrom(context);

                return true;
            }
        }

        return false;
    }

    /**
     * 跳转到已下载
     *
     * @param context 要跳转的上下文
     * @param uri     数据Uri
     * @return true 说明前端配置正常，false：说明有根据数据未配置前端
     */
    private boolean gotoOfflineDownLoaded(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null) {
            // Query parameters clipId, plId, name, dataType and collectionId are copied first,
            // with absent ones stored as null. Extras are added after, so an extra with the same
            // key wins: for example, ?clipId=12 with extras CLIP_ID=34 yields CLIP_ID 34.
            Bundle bundle = new Bundle();
            bundle.putString("CLIP_ID", uri.getQueryParameter("clipId"));
            bundle.putString("PLAY_LIST_ID", uri.getQueryParameter("plId"));
            bundle.putString("name", uri.getQueryParameter("name"));
            bundle.putString("dataType", uri.getQueryParameter("dataType"));
            bundle.putString("collectionId", uri.getQueryParameter("collectionId"));
            if (extras != null) {
                bundle.putAll(extras);
            }
            String componentPath = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(componentPath)) {
                new Router.RouterBuilder()
                        .withPath(componentPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withExtras(bundle)
                        .build().navigateFrom(context);
                return true;
            }
        }

        return false;
    }
}
