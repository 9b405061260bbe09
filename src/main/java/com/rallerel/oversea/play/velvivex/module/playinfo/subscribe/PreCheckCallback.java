/*
 * Passes the pre-check reply to the listener, along with whether the request carried local collect
 * data.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play_api.CollectCheckNewEntity;

import app.route2.CollectCallback;

public class PreCheckCallback extends ImgoHttpCallBack<CollectCheckNewEntity> {

    private final CollectCallback callback;
    /**
     * Kept so that success can read back the collectData param; a non-empty value means a local
     * record was found and sent.
     */
    private final ImgoHttpParams params;

    public PreCheckCallback(CollectCallback callback, ImgoHttpParams params) {
        this.callback = callback;
        this.params = params;
    }
    @Override
    public void success(CollectCheckNewEntity collectCheckNewEntity) {
        callback.isCollect(collectCheckNewEntity,
                !TextUtils.isEmpty(params.getParams().get("collectData")));
    }
}
