/*
 * Returns what VodReportCommonHelper.getAssetSource_aroundBody0 yields for the
 * PlayerInfoEntity.VideoInfo in slot 0 and the JoinPoint in slot 1; there is no manager slot.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import org.aspectj.lang.JoinPoint;

public class VideoInfoCommonInvoker extends JoinPointInvoker {

    public VideoInfoCommonInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return VodReportCommonHelper.getAssetSource_aroundBody0((PlayerInfoEntity.VideoInfo) this.args[0], (JoinPoint) this.args[1]);
    }
}
