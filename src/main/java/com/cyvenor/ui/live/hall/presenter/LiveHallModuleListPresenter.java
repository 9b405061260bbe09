/*
 * Completes the live hall module list request, then reports its outcome through
 * ChannelReporter.reportLivePmm. Once the base finish has run, each retry recorded in the trace
 * object is reported with its URL and HTTP status as a "数据解析失败" record. If the last retry's URL
 * equals the final URL, that record counts as the final report. Otherwise one extra record is sent
 * for the final URL, carrying the entity's code on success or a cleared message and result code on
 * failure.
 */
package com.cyvenor.ui.live.hall.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.statistics.channel.ChannelReporter;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.task.http.retry.RetryLog;
import com.cyvenor.ui.live.hall.entity.LiveHallModuleListEntity;

import java.util.ArrayList;

public final class LiveHallModuleListPresenter extends PresenterCallback<LiveHallModuleListEntity> {

    public LiveHallModuleListPresenter(BasePresenter p, int w) {
        super(p, w);
    }

    @Override
    public void finish(@NonNull ImgoHttpCallback.Result<LiveHallModuleListEntity> result) {
        super.finish(result);
        // 上报直播列表页接口请求结果
        BasePresenter presenter = (BasePresenter) getPresenter();
        // Null when no retries were logged; in that case only the final record below is sent.
        ArrayList<RetryLog> retryLogs = getTraceObject().mRetryLogs;
        boolean donePlayInfoReport = false;
        if (retryLogs != null) {
            for (int i = 0; i < retryLogs.size(); i++) {
                RetryLog retryLog = retryLogs.get(i);
                ChannelData channelData = new ChannelData(
                        retryLog.httpStatus,
                        "",
                        0,
                        "数据解析失败",
                        0,
                        retryLog.url,
                        "",
                        0
                );
                // Example: three retries give three records, and only the first has isTry set to
                // 1.
                if (i == 0) {
                    channelData.setIsTry(1);
                }
                if (i == retryLogs.size() - 1 && TextUtils.equals(retryLog.url, getTraceObject().getFinalUrl())) {
                    // While the presenter is pending, the last retry record is flagged as a
                    // backup.
                    if (presenter.isPending()) {
                        channelData.setIsBackup(1);
                    }
                    donePlayInfoReport = true;
                }
                ChannelReporter.getInstance(AppContextHolder.getContext()).reportLivePmm(channelData);
            }
        }
        // Reached when there were no retries, or when the last retry's URL was not the final URL.
        if (!donePlayInfoReport) {
            ChannelData channelData = new ChannelData(
                    getTraceObject().getHttpStatus(),
                    "",
                    1,
                    "打开成功",
                    1,
                    getTraceObject().getFinalUrl(),
                    "",
                    0
            );
            if (retryLogs != null && retryLogs.size() > 0) {
                // When retries happened, the final record is explicitly marked as not a try.
                channelData.setIsTry(0);
            }
            if (result != null && result.isSuccess()) {
                channelData.setServicecode(String.valueOf(result.getEntity().code));
            } else {
                // On failure the "打开成功" message is blanked and the result code set to 0; a pending
                // presenter also marks the record as a backup.
                channelData.setMsg("");
                channelData.setResultcode(0);
                if (presenter.isPending()) {
                    channelData.setIsBackup(1);
                }
            }
            ChannelReporter.getInstance(AppContextHolder.getContext()).reportLivePmm(channelData);
        }
    }

}
