/*
 * Adapts the HDR source HTTP response to HDRSourceHelper.HDRSourceCallback, passing on only the
 * inner data object and ignoring cached previews.
 */
package com.rallerel.oversea.play.vod.helper;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.HdrEntity;

public class HdrResponseCallback extends ImgoHttpCallBack<HdrEntity> {
    private final HDRSourceHelper helper;
    private final HDRSourceHelper.HDRSourceCallback callback;

    public HdrResponseCallback(HDRSourceHelper helper, HDRSourceHelper.HDRSourceCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void success(HdrEntity data) {
        // A missing body or an empty data field is dropped silently, so the caller is never
        // notified.
        if (data != null && data.data != null) {
            if (callback != null) {
                callback.onSourceReady(data.data);
            }
        }
    }

    @Override
    public void previewCache(HdrEntity cacheData) {

    }
}
