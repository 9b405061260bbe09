/*
 * Adapts the HTTP response of an HDR source request to HDRSourceCallback: only a successful
 * response with a non-null data section reaches the callback, and no failure hook is overridden
 * here.
 */
package com.rallerel.oversea.play.helper;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.HdrEntity;

public class HdrSourceHttpCallback extends ImgoHttpCallBack<HdrEntity> {

    public final HDRSourceHelper helper;
    public final HDRSourceHelper.HDRSourceCallback callback;

    public HdrSourceHttpCallback(HDRSourceHelper hdrSourceHelper, HDRSourceHelper.HDRSourceCallback hdsSourceCallback) {
        helper = hdrSourceHelper;
        callback = hdsSourceCallback;
    }

    @Override
    public void previewCache(HdrEntity o) {
    }

    @Override
    public void success(HdrEntity resultInfo) {
        // A null response, null data or null callback ends the call with nothing delivered.
        if (null != resultInfo && null != resultInfo.data) {
            if (null != callback) {
                callback.onSourceLoaded(resultInfo.data);
            }
        }
    }
}
