/*
 * Response callback for an HDR source request: a successful parse forwards the entity's data to
 * the HDRSourceCallback, while cached previews are ignored.
 */
package com.rallerel.oversea.play.helper;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.HdrEntity;

public class HdrSourceResponseCallback extends ImgoHttpCallBack<HdrEntity> {
    private final HDRSourceHelper helper;
    private final HDRSourceHelper.HDRSourceCallback callback;

    public HdrSourceResponseCallback(HDRSourceHelper helper, HDRSourceHelper.HDRSourceCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void previewCache(HdrEntity hdrEntity) {
    }

    @Override
    public void success(HdrEntity hdrEntity) {
        // A null entity, null data or no callback means the result is silently dropped.
        if (hdrEntity != null && hdrEntity.data != null && this.callback != null) {
            this.callback.onSourceLoaded(hdrEntity.data);
        }
    }
}
