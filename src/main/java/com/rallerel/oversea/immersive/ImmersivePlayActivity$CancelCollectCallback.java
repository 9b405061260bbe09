/*
 * HTTP callback for a request that removes one video from favorites; on success it removes the
 * matching entry from the local favorites store, resets the feed item's collect status and shows a
 * toast.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.Nullable;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.cyvenor.json.JsonVoid;

import app.api.EmptyHttpCallback;
import app.core.AppContext;
import app.data.entity.CollectEntity;
import app.immersive.bridge.ResourceIds;
import app.user.favorites.UserLocalDataManager;
import com.rallerel.imgo.util.ToastUtils;

/**
 * 取消收藏回调
 */
public class ImmersivePlayActivity$CancelCollectCallback extends EmptyHttpCallback {
    public final ImmersivePlayActivity activity;
    public final String pid;
    public final String vid;
    public final FeedInfoEntity.DataBean bean;

    public ImmersivePlayActivity$CancelCollectCallback(ImmersivePlayActivity activity, String pid, String vid,FeedInfoEntity.DataBean bean) {
        this.activity = activity;
        this.pid = pid;
        this.vid = vid;
        this.bean = bean;
    }

    @Override
    public void failed(int errCode, int errInner, @Nullable String serverErr, @Nullable Throwable e) {
        // On failure neither the local store nor the bean is changed.
        super.failed(errCode, errInner, serverErr, e);
    }

    @Override
    public void success(JsonVoid data) {
        super.success(data);
        // vType 2 with this pid and vid is the same key that CollectSearchCallback passes to
        // isVideoCollected.
        CollectEntity entity = new CollectEntity();
        entity.vType = 2;
        entity.pid = pid;
        entity.vid = vid;
        UserLocalDataManager.getInstance(AppContext.getContext()).removeVideoCollect(entity);
        // Both statuses are cleared, whereas AddCollectCallback sets only the server one.
        bean.setServerCollectStatus(0);
        bean.setLocalCollectStatus(0);
        ToastUtils.show(ResourceIds.string.video_remove_collect_success);
    }
}
