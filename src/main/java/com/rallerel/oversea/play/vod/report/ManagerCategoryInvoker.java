/*
 * Passes six stored slots to VodReportManager.reportRecommendSeriesAdvice: the manager, slot 1 as
 * a plain Object with no cast, a CategoryBean, a PlayerVideoSubBean, an int from ArgConverter, and
 * the JoinPoint. A non-null slot of the wrong type fails at its cast with ClassCastException.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;

public class ManagerCategoryInvoker extends JoinPointInvoker {

    public ManagerCategoryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportRecommendSeriesAdvice((VodReportManager) this.args[0], this.args[1], (CategoryBean) this.args[2], (PlayerVideoSubBean) this.args[3], ArgConverter.toInt(this.args[4]), (JoinPoint) this.args[5]);
        return null;
    }
}
