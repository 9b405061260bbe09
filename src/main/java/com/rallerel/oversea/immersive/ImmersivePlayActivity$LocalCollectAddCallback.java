/*
 * Callback for a pre-add favorites request; when the response carries data it writes that data
 * into the local favorites store, marks the feed item as locally collected and shows the
 * add-success toast.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;

import app.core.AppContext;
import app.data.entity.CollectEntity;
import app.immersive.bridge.ResourceIds;
import app.user.favorites.UserLocalDataManager;
import com.rallerel.imgo.util.ToastUtils;

/**
 * 预收藏成功
 */
public class ImmersivePlayActivity$LocalCollectAddCallback extends ImgoHttpCallBack<CollectPreAddEntity> {
    public final ImmersivePlayActivity activity;
    public final FeedInfoEntity.DataBean bean;

    public ImmersivePlayActivity$LocalCollectAddCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void success(@NonNull CollectPreAddEntity entity) {
        // A response without data does nothing: no store entry, no status change and no toast.
        if (entity.data != null) {
            CollectEntity collectEntity = new CollectEntity();//添加到本地缓存
            // All key fields come from the server response rather than from the bean, so the
            // stored entry matches what the server returned.
            collectEntity.pid = entity.data.pid;
            collectEntity.vid = entity.data.vid;
            collectEntity.type = entity.data.type;
            collectEntity.createTime = entity.data.createTime;
            collectEntity.vType = entity.data.vType;
            UserLocalDataManager.getInstance(AppContext.getContext()).addVideoCollect(collectEntity);
            bean.setLocalCollectStatus(1);
            ToastUtils.show(ResourceIds.string.video_add_collect_success);
        }
    }

    @Override
    public void previewCache(@Nullable CollectPreAddEntity collectPreAddEntity) {

    }
}
