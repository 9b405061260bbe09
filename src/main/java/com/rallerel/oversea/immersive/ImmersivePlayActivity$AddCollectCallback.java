/*
 * HTTP callback for a server-side add-to-favorites request on one feed item; on success it sets
 * that item's server collect status and shows a toast.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.Nullable;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.cyvenor.json.JsonVoid;

import app.api.EmptyHttpCallback;
import app.immersive.bridge.ResourceIds;
import com.rallerel.imgo.util.ToastUtils;

/**
 * 添加收藏回调
 */
public class ImmersivePlayActivity$AddCollectCallback extends EmptyHttpCallback {

    public final ImmersivePlayActivity activity;
    public final FeedInfoEntity.DataBean bean;

    public ImmersivePlayActivity$AddCollectCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void failed(int errCode, int errInner, @Nullable String serverErr, @Nullable Throwable e) {
        // Failure adds nothing beyond the parent class's handling, and the bean's status is left
        // unchanged.
        super.failed(errCode, errInner, serverErr, e);
    }

    @Override
    public void success(JsonVoid data) {
        super.success(data);
        // Only the server status is set here; the local collect status and the local favorites
        // store are not touched.
        bean.setServerCollectStatus(1);
        ToastUtils.show(ResourceIds.string.video_add_collect_success);
    }
}
