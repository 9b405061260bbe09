/*
 * Scheme handler, registered through AutoService, that maps a URI host to a component path from a
 * YAML router config. hosts() loads that config lazily and caches the hosts it accepts. jump()
 * resolves the URI's host to a component path and navigates there through Router.
 */
package com.rallerel.oversea.starter.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import route.Router;

import scheme.dispatch.ArgsMatcher;

import config2.ConfigLoader;

import app.core.AppContext;
import app.core.GlobalSettings;

@AutoService(SchemeJumper.class)
public class BackDoorSchemeJumper implements SchemeJumper {
    private String[] mHosts;
    /**
     * Loaded only inside hosts(), so jump depends on hosts() having run first.
     */
    private ComponentConfigEntity mComponentConfigEntity;

    private String getComponentPath(String host) {
        // Returns null when the config is not loaded; jump then skips navigation.
        return mComponentConfigEntity != null ? mComponentConfigEntity.getComponentPath(host) : null;
    }

    @Override
    public String[] hosts() {
        // When loading returns null, mHosts stays null and the next call tries to load again.
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGStarterRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle args, ArgsMatcher matcher) {
        // The only case that returns false is a null URI or an empty host.
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }

        String componentPath = getComponentPath(uri.getHost());
        // Navigation needs both a non-empty mapped path and GlobalSettings.enabled set.
        if (!TextUtils.isEmpty(componentPath) && GlobalSettings.enabled) {
            new Router.RouterBuilder()
                    .withPath(componentPath)
                    .withExtras(args)
                    .build()
                    .navigateFrom(context);
        }
        // Returns true even when nothing was navigated, for example when the host is unmapped or
        // the setting is off.
        return true;
    }
}
