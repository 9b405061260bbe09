/*
 * Callback for the channel index request that feeds the result into the fragment and reports the
 * request's outcome. A cached result is shown only while renderDataList is empty, and a live
 * result replaces channelIndex after addUniqueKey. Success and failure build ChannelData records,
 * one per retry log plus one for the final response on success, and send them through
 * ChannelReporter only when ImgoHttpParams.VALUE_PRE is 0, which also gates the click report.
 * isRequesting is cleared in onPostExecute and onCancelled, and success, failure and cancel each
 * end the refresh.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventSender;
import com.rallerel.mpdt.statistics.channel.ChannelReporter;
import com.rallerel.player.utils.ReportUtils;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.retry.RetryLog;

import java.util.ArrayList;

class ChannelIndexFragment$12 extends ImgoHttpCallBack<ChannelIndexEntity> {
    final ChannelIndexFragment fragment;
    /**
     * Request start time in milliseconds, used on success to work out the duration to report.
     */
    final long val$startTime;

    ChannelIndexFragment$12(ChannelIndexFragment fragment, long startTime) {
        this.fragment = fragment;
        this.val$startTime = startTime;
    }

    public void previewCache(ChannelIndexEntity result) {
        onCachePreview(result);
    }

    public void onCachePreview(ChannelIndexEntity result) {
        MLog.d("30", fragment.tag, "getChannelIndex previewCache");
        // A cache preview applies only while nothing is rendered, so it never replaces shown
        // content; createTimeMillis is reset to 0, and setChannelIndex gets true plus the final
        // URL, or an empty string when there is no response.
        if (result != null && this.fragment.renderDataList.isEmpty()) {
            this.fragment.createTimeMillis = 0L;
            this.fragment.channelIndex = result;
            ChannelIndexFragment channelIndexFragment = this.fragment;
            channelIndexFragment.setChannelIndex(true, getResponse() == null ? "" : getResponse().getFinalUrl());
        }
    }

    @Override
    public void success(ChannelIndexEntity result) {
        onRequestSuccess(result);
    }

    @Override
    public void onCancelled(HttpResponseObject responseObject, Object t, @Nullable Throwable e) {
        super.onCancelled(responseObject, t, e);
        MLog.d("30", fragment.tag, "getChannelIndex onCancelled:" + this.fragment.channelId);
        this.fragment.refreshComplete(false);
        // getAndSet(false) clears the in-flight flag; onPostExecute clears it the same way.
        this.fragment.isRequesting.getAndSet(false);
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object t, @Nullable Throwable e) {
        super.onPostExecute(responseObject, t, e);
        this.fragment.isRequesting.getAndSet(false);
    }

    public void onRequestSuccess(ChannelIndexEntity result) {
        MLog.d("30", fragment.tag, "getChannelIndex success:" + (result == null ? "" : result.reportString()));
        ReportUtils.ApiReport.reportType("Api-channelList", "complete");
        // Elapsed milliseconds narrowed to int: with a start of 1000 and a current time of 1350
        // this gives 350, and only positive values are reported as consumption.
        int timecost = Long.valueOf(System.currentTimeMillis() - val$startTime).intValue();
        if (timecost > 0) {
            ReportUtils.ApiConsumeReport.reportConsume("Api-channelList-consume", timecost);
        }
        Logger2.debug(fragment.tag, "接口耗时:" + timecost);
        ArrayList<RetryLog> logs = getResponse().mRetryLogs;
        ChannelData data = new ChannelData(getResponse().getHttpStatus(), "", 1, "打开成功", 0, getResponse().getFinalUrl(), this.fragment.channelId, 0);
        // Each retry log yields a failure record with its own status and URL, and only the first
        // is marked as a try; with no logs, the final record itself is marked as a try.
        if (logs == null || logs.size() == 0) {
            data.setIsTry(1);
        } else {
            int i = 0;
            while (i < logs.size()) {
                RetryLog log = logs.get(i);
                if (log != null) {
                    ChannelData log_data = new ChannelData(log.status, "", 0, "数据解析失败", 0, log.url, fragment.channelId, 0);
                    if (i == 0) {
                        log_data.setIsTry(1);
                    }
                    if (ImgoHttpParams.VALUE_PRE == 0) {
                        ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(log_data);
                    }
                }
                i++;
            }
        }
        // A null result is reported with result code 0, and as a backup when earlier channel data
        // is still held; a non-null result reports its code as the service code.
        if (result == null) {
            data.setMsg("");
            if (this.fragment.channelIndex != null && this.fragment.channelIndex.data != null) {
                data.setIsBackup(1);
            }
            data.setResultcode(0);
        } else {
            data.setServicecode(String.valueOf(result.code));
        }
        if (ImgoHttpParams.VALUE_PRE == 0) {
            ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(data);
        }
        if (result != null) {
            // The fresh result replaces channelIndex only after addUniqueKey; a null result
            // instead goes to reportRequestError with codes 200 and 200 and keeps the old index.
            this.fragment.channelIndex = ChannelIndexEntity.addUniqueKey(result);
            ChannelIndexFragment channelIndexFragment = this.fragment;
            channelIndexFragment.setChannelIndex(false, getResponse() == null ? "" : getResponse().getFinalUrl());
        } else {
            ChannelIndexFragment.reportRequestError(this.fragment, 200, 200, "ChannelIndexEntity 为空", getResponse() == null ? "" : getResponse().getFinalUrl());
        }
        String flag = "";
        if (this.fragment.channelIndex != null) {
            // A flag of 0 is sent as an empty string, and the page number sent is pageCounter plus
            // one.
            flag = this.fragment.channelIndex.flag == 0 ? "" : String.valueOf(this.fragment.channelIndex.flag);
        }
        if (ImgoHttpParams.VALUE_PRE == 0) {
            ClickEventSender.reportClick(this.fragment.channelId, flag, String.valueOf(this.fragment.pageCounter.get() + 1));
        }
        this.fragment.refreshComplete(true);
    }

    @Override
    public void failed(@Nullable ChannelIndexEntity result, int httpCode, int statusCode, @Nullable String msg, @Nullable Throwable t) {
        onRequestFailed(result, httpCode, statusCode, msg, t);
    }

    public void onRequestFailed(@Nullable ChannelIndexEntity result, int httpCode, int statusCode, @Nullable String msg, @Nullable Throwable t) {
        MLog.d("30", fragment.tag, "getChannelIndex failed:" + (t == null ? "" : t.getMessage()));
        ReportUtils.ApiReport.reportType("Api-channelList", "fail");
        // Failure reports the error, ends the refresh and sends the click report with flag "0"
        // before it walks the retry logs.
        ChannelIndexFragment.reportRequestError(this.fragment, httpCode, statusCode, msg, getResponse() == null ? "" : getResponse().getFinalUrl());
        this.fragment.refreshComplete(false);
        if (ImgoHttpParams.VALUE_PRE == 0) {
            ClickEventSender.reportClick(this.fragment.channelId, "0", String.valueOf(this.fragment.pageCounter.get() + 1));
        }
        ArrayList<RetryLog> logs = getResponse() == null ? null : getResponse().mRetryLogs;
        if (!(logs == null || logs.isEmpty())) {
            for (int i = 0; i < logs.size(); i++) {
                RetryLog log = logs.get(i);
                if (log != null) {
                    ChannelData log_data = new ChannelData(log.status, "", 0, "数据解析失败", 0, log.url, this.fragment.channelId, 0);
                    log_data.setMsg("数据解析失败");
                    if (i == 0) {
                        log_data.setIsTry(1);
                    }
                    // Only the last retry log is marked as a backup, and only when renderDataList,
                    // channelIndex and channelIndex.data are all present; with three logs, log 0
                    // is a try and log 2 may be a backup.
                    if (i != logs.size() - 1 || this.fragment.renderDataList == null || this.fragment.channelIndex == null || this.fragment.channelIndex.data == null) {
                        if (ImgoHttpParams.VALUE_PRE == 0) {
                            ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(log_data);
                        }
                    } else {
                        log_data.setIsBackup(1);
                        if (ImgoHttpParams.VALUE_PRE == 0) {
                            ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(log_data);
                        }
                    }
                }
            }
        }
        // createTimeMillis goes back to 0, as on the cache preview path.
        this.fragment.createTimeMillis = 0L;
    }
}
