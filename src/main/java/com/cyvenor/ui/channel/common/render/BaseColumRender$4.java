/*
 * Click handler for the whole card (rootView): it reports the tap and then navigates to the card's
 * target through initPointcuts.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BaseColumRender$4 implements View.OnClickListener {
    final BaseColumRender render;

    BaseColumRender$4(BaseColumRender render) {
        this.render = render;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // When isDetailShown is true, only reportDetailClick's action-13 report is sent, with no
        // big-data report. Otherwise action 1 and position "1" are reported.
        if (render.isDetailShown) {
            render.reportDetailClick();
        } else {
            render.statReporter.report(render.moduleBean.jumpId, render.dataBean.moduleType, render.moduleBean.videoId, 1, render.moduleBean.user.uuid, render.dataBean.zlparam);
            render.clickData.setPos("1");
            render.bigDataReporter.report(render.clickData);
        }
        render.initPointcuts();
    }
}
