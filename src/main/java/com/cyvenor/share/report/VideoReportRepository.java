/*
 * Talks to the report service through one HttpTask. loadReasons fetches the reason list and keeps
 * it for getReasons, and submitReport posts a chosen reason for a video, then shows a toast with
 * the outcome. Results arrive through HttpCallBack methods, and the cache-preview callbacks do
 * nothing. getReasons therefore reflects a load only after that load's success callback has run.
 */
package com.cyvenor.share.report;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.share.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class VideoReportRepository {

    private HttpTask taskClient;
    private List<VideoReportReasonEntity.DataBean.ReportReason> reasons;

    public VideoReportRepository() {
        this.taskClient = new HttpTask(AppContextHolder.getContext());
        this.reasons = new ArrayList<>();
    }

    /**
     * Returns the current field reference. A successful load replaces the list object instead of
     * filling it, so a list obtained earlier stays empty once loadReasons has cleared it.
     */
    public List<VideoReportReasonEntity.DataBean.ReportReason> getReasons() {
        return reasons;
    }

    public void loadReasons() {
        final VideoReportRepository that = this;
        if (taskClient == null) return;
        // Because of this clear, getReasons yields an empty list until the response arrives, and
        // it stays empty if the response carries no reasons.
        reasons.clear();
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        taskClient.setCacheEnabled(true).request("https://comment.videoapp.example/video/report/reasonList",
                params, new HttpCallBack() {

                    @Override
                    public void previewCache(Object data) {
                        onPreviewReasons((VideoReportReasonEntity) data);
                    }

                    @Override
                    public void success(Object data) {
                        applyReasons((VideoReportReasonEntity) data);
                    }

                    protected void applyReasons(@Nullable VideoReportReasonEntity reasonEntity) {
                        // A null entity, missing data or an empty list leaves the cleared list in
                        // place.
                        if (reasonEntity == null || reasonEntity.data == null || ListUtil.isEmpty(reasonEntity.data.list)) {
                            return;
                        }

                        // Swaps in the response's own list object rather than copying its entries
                        // into the existing one.
                        that.reasons = reasonEntity.data.list;

                    }

                    protected void onPreviewReasons(@Nullable VideoReportReasonEntity reasonEntity) {

                    }
                });
    }

    /**
     * Sends the video id, the stlvlId value under the key "fstlvlId", and the reason id. If the
     * task client is missing, only the failure toast is shown and no request is sent.
     */
    public void submitReport(String vid, String stlvlId, int reasonId) {
        if (taskClient == null) {
            ToastUtil.show(R.string.report_failed);
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("vid", vid);
        params.put("fstlvlId", stlvlId);
        params.put("reasonId", Integer.valueOf(reasonId));
        taskClient.setCacheEnabled(true).request("https://comment.videoapp.example/video/report/add",
                params, new HttpCallBack() {

                    @Override
                    public void previewCache(Object data) {
                        onPreviewSubmit((VideoReportEntity) data);
                    }

                    @Override
                    public void success(Object data) {
                        applySubmitResult((VideoReportEntity) data);
                    }

                    @Override
                    public void failed(@Nullable Object data, int failedInternalCode, int failedCode, @Nullable String failedMessage, @Nullable Throwable throwable) {
                        handleFailure((VideoReportEntity) data, failedInternalCode, failedCode, failedMessage, throwable);
                    }

                    protected void applySubmitResult(@Nullable VideoReportEntity entity) {
                        // Only code 200 counts as success. Any other code shows the server's msg,
                        // and a null entity shows nothing.
                        if (entity != null && entity.code == 200) {
                            ToastUtil.show(R.string.report_success);
                        } else {
                            if (entity != null) {
                                ToastUtil.show(entity.msg);
                            }
                        }
                    }

                    protected void handleFailure(@Nullable VideoReportEntity data, int failedInternalCode, int failedCode, @Nullable String failedMessage, @Nullable Throwable throwable) {
                        // Runs the base failure handling first, then shows the server message when
                        // a response body is present.
                        super.failed(data, failedInternalCode, failedCode, failedMessage, throwable);
                        if (data != null) {
                            ToastUtil.show(data.msg);
                        }
                    }

                    protected void onPreviewSubmit(@Nullable VideoReportEntity entity) {

                    }
                });
    }
}
