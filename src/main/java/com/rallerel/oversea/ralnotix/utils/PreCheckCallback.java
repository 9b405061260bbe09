/*
 * Reports the anonymous collect-status reply, flagging whether the request carried local collect
 * data.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.feed.entity.CollectCheckNewEntity;

public class PreCheckCallback extends ImgoHttpCallBack<CollectCheckNewEntity> {

    private final CollectUtil.Callback callback;
    private final ImgoHttpParams params;

    public PreCheckCallback(CollectUtil.Callback callback, ImgoHttpParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void success(CollectCheckNewEntity response) {
        // collectData is set to "" when no local record matched, so the flag is true only when a
        // record was sent.
        callback.isCollect(response, !TextUtils.isEmpty(params.getParams().get("collectData")));
    }
}
