package dlna;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DLNAReporter.report}: runs its body, {@code reportActionBody}, with the
 * state the woven method packs, in order: the DLNAReporter, action, msg, the join point.
 */
public class DlnaReporterReportInvocation extends JoinPointInvoker {
    public DlnaReporterReportInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAReporter.reportActionBody((DLNAReporter) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
