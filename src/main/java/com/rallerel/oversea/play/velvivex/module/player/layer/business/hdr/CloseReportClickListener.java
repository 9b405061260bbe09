/*
 * Handles a click on the HDR introduction view's close control: it first asks the view's listener,
 * if one is set, to hide the view, then sends one report for the data captured at construction.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.text.TextUtils;
import android.view.View;

import app.util7.CollectionUtils;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

public class CloseReportClickListener implements View.OnClickListener {
    public final NBHDRIntroduceView hdrView;
    public final HdrEntity.Data hdrData;

    public CloseReportClickListener(NBHDRIntroduceView hdrView, HdrEntity.Data hdrData) {
        this.hdrView = hdrView;
        this.hdrData = hdrData;
    }

    @Override
    public void onClick(View v) {
        if (NBHDRIntroduceView.getListener(hdrView) != null) {
            NBHDRIntroduceView.getListener(hdrView).hideHdrIntroduceView();
        }
        // Reporting is skipped when the data is null, close_report_urls is empty or its first URL
        // is empty; only the first URL is ever sent.
        if (hdrData != null && !CollectionUtils.isEmpty(hdrData.close_report_urls)
                && !TextUtils.isEmpty(hdrData.close_report_urls.get(0))) {
            hdrView.sendReport(hdrData.close_report_urls.get(0));
        }

    }
}
