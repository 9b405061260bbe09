/*
 * Passes five slots to VodReportManager.reportPlayPage: the manager, slot 1 cast to
 * PlayerInfoEntity.VideoInfo, two Strings from slots 2 and 3, and the JoinPoint in slot 4. A
 * non-null slot of another type fails its cast with ClassCastException; null is returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import org.aspectj.lang.JoinPoint;

public class ManagerVideoInfoInvoker extends JoinPointInvoker {

    public ManagerVideoInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPlayPage((VodReportManager) this.args[0], (PlayerInfoEntity.VideoInfo) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
