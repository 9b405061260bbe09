/*
 * Replays PayReportHelper.buildPayReportJson with the order id, quota id and JoinPoint from state
 * slots 0 to 2, and returns its result as is.
 */
package app.xweb;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.PayReportHelper;

import org.aspectj.lang.JoinPoint;

public class PayReportCall extends JoinPointInvoker {
    public PayReportCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        String orderId = (String) state[0];
        String quotaId = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        return PayReportHelper.buildPayReportJson(orderId, quotaId, joinPoint);
    }
}
