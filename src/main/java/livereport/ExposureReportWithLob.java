/*
 * Holds an argument array and on invoke forwards it to ErlangLiveExposureEvent.sendReport, along
 * with a BaseCvLob, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveExposureEvent;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import org.aspectj.lang.JoinPoint;

public class ExposureReportWithLob extends JoinPointInvoker {
    public ExposureReportWithLob(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Uses the stored this.args, not the invoke parameter: slots 0 and 1 are cast to String,
        // slot 2 to BaseCvLob and slot 3 to JoinPoint, and a mismatch in any slot throws.
        ErlangLiveExposureEvent.sendReport((String) this.args[0], (String) this.args[1], (BaseCvLob) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
