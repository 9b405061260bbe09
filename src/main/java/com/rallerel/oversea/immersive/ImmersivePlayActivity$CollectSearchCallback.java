/*
 * Callback for a query of whether a feed item's video is in favorites. A server answer with data
 * sets the bean's server collect status; a failure or an answer without data falls back to the
 * local favorites store and sets the local status instead. Either way the optional
 * FindCollectListener receives the boolean result and the same bean, so callers get one callback
 * whichever source decided.
 */
package com.rallerel.oversea.immersive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.lansaza.entity.kandan.CollectSearchEntity;

import app.core.AppContext;
import app.data.entity.CollectEntity;
import app.user.favorites.UserLocalDataManager;

/**
 * 查询收藏状态回调
 */
public class ImmersivePlayActivity$CollectSearchCallback extends ImgoHttpCallBack<CollectSearchEntity> {

    public final ImmersivePlayActivity activity;
    public final FeedInfoEntity.DataBean bean;
    /**
     * May be null; every path checks it before calling.
     */
    public final ImmersivePlayActivity.FindCollectListener listener;
    public final String pid;
    public final String vid;

    public ImmersivePlayActivity$CollectSearchCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean bean, ImmersivePlayActivity.FindCollectListener listener, String pid, String vid) {
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
        this.pid = pid;
        this.vid = vid;
    }

    @Override
    public void failed(CollectSearchEntity collectSearchEntity, int errCode, int errInner, @Nullable String serverErr, @Nullable Throwable e) {
        // Local fallback key: vType 2 plus the pid and vid given at construction, the same key
        // CancelCollectCallback removes.
        CollectEntity mCollectEntity = new CollectEntity();
        mCollectEntity.vType = 2;
        mCollectEntity.pid = pid;
        mCollectEntity.vid = vid;
        boolean isCollect = UserLocalDataManager.getInstance(AppContext.getContext()).isVideoCollected(mCollectEntity);
        if (isCollect) {
            bean.setLocalCollectStatus(1);
        }else {
            bean.setLocalCollectStatus(0);
        }
        if (listener != null) {
            listener.onCollectResult(isCollect,bean);
        }
    }

    @Override
    public void success(@NonNull CollectSearchEntity entity) {
        if (entity.data != null){
            // Only the value 1 counts as collected; 0 or any other value, such as 2, gives false
            // and sets server status 0.
            boolean isCollect = entity.data.isCollect == 1;
            if (isCollect) {
                bean.setServerCollectStatus(1);
            }else {
                bean.setServerCollectStatus(0);
            }
            if (listener != null) {
                listener.onCollectResult(isCollect,bean);
            }
        } else{
            // Same local fallback as failed(); a change to one path should be mirrored in the
            // other.
            CollectEntity mCollectEntity = new CollectEntity();
            mCollectEntity.vType = 2;
            mCollectEntity.pid = pid;
            mCollectEntity.vid = vid;
            boolean isCollect = UserLocalDataManager.getInstance(AppContext.getContext()).isVideoCollected(mCollectEntity);
            if (isCollect) {
                bean.setLocalCollectStatus(1);
            }else {
                bean.setLocalCollectStatus(0);
            }
            if (listener != null) {
                listener.onCollectResult(isCollect,bean);
            }
        }
    }

    @Override
    public void previewCache(@Nullable CollectSearchEntity collectSearchEntity) {

    }
}
