/*
 * Routes scheme URIs that carry an H5 page address to a web page component. hosts() lazily loads a
 * component config from schema/MGXWebRouterConfig.yaml and caches its paths as the hosts this
 * jumper answers for. jump() extracts and decodes the url value and rejects it unless it is
 * http(s) and whitelisted. It then maps the URI host to a component path and navigates there with
 * the url in the extras. The config is loaded only inside hosts(), so jump() returns false until
 * hosts() has run.
 */
package com.rallerel.oversea.xweb.schema;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import app.core.AppContext;

import app.util7.Logger2;

import config2.ConfigLoader;

import jsbridge.WebViewDomainWhitelist;

import route.Router;

import scheme.dispatch.ArgsMatcher;

import java.net.URLDecoder;

@AutoService(SchemeJumper.class)
public class H5SchemeJumper implements SchemeJumper {
    private static final String SCHEME_HTTP   = "http";
    private static final String SCHEME_HTTPS  = "https";

    /**
     * Set on the first hosts() call and read by getComponentPath; if loading fails it stays null
     * and no host resolves to a path.
     */
    private ComponentConfigEntity mComponentConfigEntity;

    private String getComponentPath(String host) {
        if (mComponentConfigEntity != null) {
            return mComponentConfigEntity.getComponentPath(host);
        }
        return null;
    }
    private static final String PARAM_URL = "url";    // H5地址参数url的key


    private String getParamUrl(Uri uri) {
        try {
            String url = "";
            if (uri != null) {
                String temp = uri.toString();
                if (!TextUtils.isEmpty(temp)) {
                    String[] split = temp.split("[?&]" + PARAM_URL + "=", 2);
                    if (split != null && split.length >= 2 && !TextUtils.isEmpty(split[1])) {
                        url = split[1];
                        if (url.contains("&") && !url.contains("?")) {
                            url = url.split("&")[0];
                        }
                        url = URLDecoder.decode(url, "UTF-8");
                    }
                }
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            // A decoding error yields an empty string, which isBadUrl then rejects.
            return "";
        }
    }

    /**
     * 地址是否有问题
     * @param url
     * @return true，有问题
     */
    private boolean isBadUrl(String url) {
        // Every check runs and logs its own warning, and the URL counts as bad if any one of them
        // fails.
        boolean isBad = false;
        if (TextUtils.isEmpty(url)) {
            Logger2.warn("H5SchemeJumper", "url is empty");
            isBad = true;
        }
        if (!url.startsWith(SCHEME_HTTP) && !url.startsWith(SCHEME_HTTPS)) {
            Logger2.warn("H5SchemeJumper", "url neither start with http or https");
            isBad = true;
        }
        if (!WebViewDomainWhitelist.isAllowedUrl(url)) {
            Logger2.warn("H5SchemeJumper", "url is not in the domain whitelist");
            isBad = true;
        }
        return isBad;
    }


    private boolean jumpToH5(Context context, Uri uri, Bundle bundle) {
        if (context != null && uri != null) {
            String url = getParamUrl(uri);
            if (isBadUrl(url)) {
                return false;
            }
            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The caller's bundle is filled in place, or a new one is made when none was
                // given.
                bundle.putString(PARAM_URL, url);
                // FLAG_ACTIVITY_NEW_TASK lets navigation start from a context that is not an
                // Activity.
                new Router.RouterBuilder()
                        .withPath(path)
                        .withExtras(bundle)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .navigateFrom(context); // 路由中转
                return true;
            }
        }
        return false;
    }

    private String[] mHosts;
    @Override
    public String[] hosts() {
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGXWebRouterConfig.yaml", true);
            }

            if(mComponentConfigEntity!=null){
                mHosts=mComponentConfigEntity.getPaths();
            }
        }

        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle bundle, ArgsMatcher argsMatcher) {
        return jumpToH5(context, uri, bundle);
    }

}
