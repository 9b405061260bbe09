/*
 * Unpacks the stored argument array into a call to the static FenvaRaReport.s, always returning
 * null.
 */
package app.fenvara;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;

import org.aspectj.lang.JoinPoint;

public class FenvaRaReportAspect extends JoinPointInvoker {

    public FenvaRaReportAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 passes through ArgConverter.asString instead of a cast; slot 0 is the report
        // instance and slot 2 the join point.
        FenvaRaReport.s((FenvaRaReport) this.args[0], ArgConverter.asString(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
