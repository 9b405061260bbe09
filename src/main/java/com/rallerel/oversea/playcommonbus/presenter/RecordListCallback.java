/*
 * Receives one page of server play history and passes it to the presenter as remote data, so the
 * presenter can move its time cursor. Cached previews are ignored. An empty page with data, or a
 * failed request, goes to the presenter's page-load-failure check.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

import app.device.ToastUtil;

public class RecordListCallback extends ImgoHttpCallBack<PlayRecordEntityV3> {
    public final PlayRecordPresenter presenter;

    public RecordListCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void previewCache(PlayRecordEntityV3 previewCache) {
        // 不使用缓存数据
    }

    @Override
    public void success(PlayRecordEntityV3 entity) {
        PlayRecordPresenter.handlePlayRecord(presenter, false, entity);
        // 播放记录数据为空时，判断是否请求出现异常
        if (null != entity && null != entity.data && !PlayRecordPresenter.getLoadingMore(presenter)) {
            if (null == entity.data.playList || entity.data.playList.isEmpty()) {
                PlayRecordPresenter.checkLoadFailure(presenter, entity.code, entity.msg, getTraceObject());
            }
        }
    }

    @Override
    public void failed(@Nullable PlayRecordEntityV3 result, int taskId, int what, @Nullable String msg,
            @Nullable Throwable e) {
        super.failed(result, taskId, what, msg, e);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        // 播放记录数据加载失败，上报
        PlayRecordPresenter.checkLoadFailure(presenter, what, msg, getTraceObject());
    }
}
