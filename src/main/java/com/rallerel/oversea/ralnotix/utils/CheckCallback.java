/*
 * Passes the logged-in collect-status reply to Callback.isCollect with flag false; only success is
 * overridden, so failures get just the base class's handling.
 */
package com.rallerel.oversea.ralnotix.utils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.feed.entity.CollectCheckNewEntity;

public class CheckCallback extends ImgoHttpCallBack<CollectCheckNewEntity> {

    private final CollectUtil.Callback callback;

    public CheckCallback(CollectUtil.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void success(CollectCheckNewEntity response) {
        callback.isCollect(response, false);
    }
}
