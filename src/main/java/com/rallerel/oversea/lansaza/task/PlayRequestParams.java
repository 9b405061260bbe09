/*
 * Mutable set of play-request settings that tasks fetch from PlayTaskParams under
 * KEY_PLAY_REQUEST_PARAMS. modelClass bounds the generic type and picks the beacon channel and
 * builder for the report methods, each of which posts one event with a single value. reset
 * restores the defaults for reuse. It leaves service, modelClass, tag, urlList, httpParams and the
 * tried flags unchanged.
 */
package com.rallerel.oversea.lansaza.task;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;

import app.http.trace.HttpClient;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

public class PlayRequestParams<M extends PlayTorrentActions> {
    public PlayRequestParams(@NonNull HttpClient service, @NonNull Class<M> modelClass) {
        this.service = service;
        this.modelClass = modelClass;
    }

    public @NonNull String videoId;
    public String clipId;
    public String plId;
    public int sourceType;
    public String localPath;
    public int definition;
    public int retryCount;
    public boolean useCache;
    public boolean isLive;
    /**
     * Both default to true. autoSwitch gates the ad-request beacon after offline success. autoPlay
     * enables the mobile-data check that can fail with ERROR_NOT_PLAYABLE.
     */
    public boolean autoSwitch = true;
    public boolean autoPlay = true;
    public @NonNull HttpClient service;
    /**
     * When set, and the local download's definition differs from the current route, the download
     * info is dropped.
     */
    public boolean forceRefresh;
    /** Whether the offline and the online source were tried; the vod player clears both before it retries both. */
    public boolean offlineTried;
    public boolean onlineTried;
    public String[] urlList;
    public String tag = "";
    public ImgoHttpParams httpParams;
    public String requestTag = "";
    /**
     * Source of the target route entity and the toast flag for PlaySyncDefinitionTorrent; reset
     * sets it back to null.
     */
    public PlayAuthResult routerResult;
    public @NonNull Class<M> modelClass;
    
    public void reportLong(final String actionKey, final long beaconValue) {
        // Skips reporting when modelClass is null; @NonNull is not enforced at run time.
        if (modelClass != null) {
            BeaconCore.getInstance().getChannelByClass(modelClass)
                    .post(BeaconBuilder.create(modelClass, actionKey).longValue(beaconValue).build());
        }
    }

    public void reportObject(final String actionKey, Object object) {
        if (modelClass != null) {
            BeaconCore.getInstance().getChannelByClass(modelClass)
                    .post(BeaconBuilder.create(modelClass, actionKey).objectValue(object).build());
        }
    }

    public void reportBoolean(final String actionKey, final boolean beaconValue) {
        if (modelClass != null) {
            BeaconCore.getInstance().getChannelByClass(modelClass)
                    .post(BeaconBuilder.create(modelClass, actionKey).booleanValue(beaconValue).build());
        }
    }

    public void reset() {
        this.videoId = "";
        this.clipId = "";
        this.plId = "";
        this.sourceType = -1;
        this.localPath = "";
        this.definition = -1;
        this.retryCount = 0;
        this.useCache = false;
        this.isLive = false;
        this.autoSwitch = true;
        this.autoPlay = true;
        this.forceRefresh = false;
        this.requestTag = "";
        this.routerResult = null;
    }
}
