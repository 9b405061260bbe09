/*
 * Forwards the record held in the inherited args field, not argsArr, to
 * FenvaRaReport.adviseWithInt. Slot 0 is the report instance, slot 1 goes through
 * ArgConverter.intValue and slot 2 is the JoinPoint. run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.FenvaRaReport;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FenvaRaReportAspect extends JoinPointInvoker {

    public FenvaRaReportAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        FenvaRaReport.adviseWithInt((FenvaRaReport) state[0],
                ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]
        );
        return null;
    }
}
