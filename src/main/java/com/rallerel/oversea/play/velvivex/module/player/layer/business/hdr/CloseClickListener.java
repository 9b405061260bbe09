/*
 * Overlay view in the player that promotes HDR playback. The three-argument constructor inflates
 * the layout and creates an HTTP client for report requests. bindEntity stores the server data,
 * sends its show report, wires the close button and sets the header bubble. bindButton chooses the
 * action button's label and click handler from the video source and the login state. updateSource,
 * updateBtnTxt and getHdrVipJumpUrl each build a JoinPoint and run a closure through
 * LibTryCatchRuntimeAspect, and the static bindEntity, bindButton and buildVipJumpUrl take those
 * same arguments plus a JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import app.util7.CollectionUtils;

public class CloseClickListener implements View.OnClickListener {
    private final NBHDRIntroduceView view;
    private final HdrEntity.Data data;

    public CloseClickListener(NBHDRIntroduceView view, HdrEntity.Data data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (NBHDRIntroduceView.getListener(view) != null) {
            NBHDRIntroduceView.getListener(view).hideHdrIntroduceView();
        }
        // Only the first entry is reported; null data, an empty list or an empty first URL sends
        // nothing.
        if (data != null && !CollectionUtils.isEmpty(data.close_report_urls) && !TextUtils.isEmpty(data.close_report_urls.get(0))) {
            String closeReport = data.close_report_urls.get(0);
            view.sendReport(closeReport);
        }
    }
}
