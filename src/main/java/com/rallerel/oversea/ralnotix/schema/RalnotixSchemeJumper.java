/*
 * Routes app URIs whose host is shortplaysec to the video clip screen. AutoService registers it as
 * a SchemeJumper provider. On the first hosts() call it reads its host list from a YAML router
 * config and caches it. jump() checks the URI host and, for the one action it handles, parses
 * query parameters and starts VideoClipActivity, returning whether a screen was started.
 */
package com.rallerel.oversea.ralnotix.schema;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import app.core.AppContext;
import config2.ConfigLoader;
import scheme.dispatch.ArgsMatcher;
import logging.LogPrinter;

@AutoService(SchemeJumper.class)
public class RalnotixSchemeJumper implements SchemeJumper {

    private String[] mHosts;
    private ComponentConfigEntity mComponentConfigEntity;

    private static final String ACTION_RALNOTIX_SEC = "shortplaysec";

    /**
     * Returns null until hosts() has loaded the config.
     */
    private String getComponentPath(String key) {
        return mComponentConfigEntity != null ? mComponentConfigEntity.getComponentPath(key) : null;
    }

    @Override
    public String[] hosts() {
        // Config and hosts are loaded only once; if loading yields null, nothing is cached and the
        // next call tries again.
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGRalnotixRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle extras, ArgsMatcher matcher) {
        if (context == null || uri == null) {
            return false;
        }

        LogPrinter.log(0, "RalnotixSchemaJumper", "jump() uri = " + uri.toString());
        String action = uri.getHost();
        if (ACTION_RALNOTIX_SEC.equals(action)) {
            return handleShortPlaySecSchema(context, uri, extras);
        }

        return false;
    }

    private boolean handleShortPlaySecSchema(Context context, Uri uri, Bundle extras) {
        if (context == null || uri == null) {
            return false;
        }

        // Example: layerType=2&layerId=s1&locationId=v7&scene=home gives start(context, 2, "s1",
        // "v7", 0, "", 0, "home").
        String layerType = uri.getQueryParameter("layerType");
        String seriesId = uri.getQueryParameter("layerId");
        String videoId = uri.getQueryParameter("locationId");
        String scene = uri.getQueryParameter("scene");
        // A missing or non-numeric layerType makes parseInt throw; that, or any exception from
        // start, is caught and reported as false.
        try {
            VideoClipActivity.start(context, Integer.parseInt(layerType), seriesId, videoId, 0, "", 0, scene);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
