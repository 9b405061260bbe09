/*
 * Forwards a parsed collect-status reply to the listener through isCollect, always with the
 * local-collect flag false. Only success is overridden, so failures get the base class's handling
 * alone.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play_api.CollectCheckNewEntity;

import app.route2.CollectCallback;

/**
 * 检查收藏回调
 *
 */
public class CheckCallback extends ImgoHttpCallBack<CollectCheckNewEntity> {

    private final CollectCallback callback;

    public CheckCallback(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(CollectCheckNewEntity collectCheckNewEntity) {
        callback.isCollect(collectCheckNewEntity,false);
    }
}
