/*
 * Click handler for the nickname text. It does the same as the avatar handler: the same
 * personal-page jump, ChannelReporter action 4 and big-data position "3".
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BaseColumRender$2 implements View.OnClickListener {
    final BaseColumRender render;
    final String dataModuleId;

    BaseColumRender$2(BaseColumRender render, String dataModuleId) {
        this.render = render;
        this.dataModuleId = dataModuleId;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // Render fields are read at tap time rather than at construction, so the jump and reports
        // use whatever moduleBean the render holds when tapped.
        render.userInfoJump(render.moduleBean, dataModuleId, render.moduleId);
        render.statReporter.report(render.moduleBean.jumpId, render.dataBean.moduleType, render.moduleBean.videoId, 4, render.moduleBean.user.uuid, render.dataBean.zlparam);
        render.clickData.setPos("3");
        render.bigDataReporter.report(render.clickData);
    }
}
