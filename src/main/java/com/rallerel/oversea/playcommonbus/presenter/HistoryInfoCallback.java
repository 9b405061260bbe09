/*
 * Receives the server's reply to the history-info request that was built from locally stored play
 * records, and hands it to the presenter as local data. Cached previews are ignored. A reply whose
 * data holds no play entries, or a failed request, goes to the presenter's page-load-failure
 * check.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

import app.device.ToastUtil;

public class HistoryInfoCallback extends ImgoHttpCallBack<PlayRecordEntityV3> {
    public final PlayRecordPresenter presenter;

    public HistoryInfoCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void previewCache(PlayRecordEntityV3 previewCache) {
        // 不使用缓存数据
    }

    @Override
    public void success(PlayRecordEntityV3 entity) {
        // isLocal is true because the request carried stored records. The presenter is updated
        // before the empty check, so the list refreshes even when a failure is then reported.
        PlayRecordPresenter.handlePlayRecord(presenter, true, entity);
        // 播放记录数据为空时，判断是否请求出现异常
        if (null != entity && null != entity.data) {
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
