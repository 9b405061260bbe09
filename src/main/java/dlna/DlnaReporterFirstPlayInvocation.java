package dlna;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DLNAReporter.reportFirstPlaySuccess}: runs its body,
 * {@code deviceNamesActionBody}, with the state the woven method packs, in order: the
 * DLNAReporter, the join point.
 */
public class DlnaReporterFirstPlayInvocation extends JoinPointInvoker {
    public DlnaReporterFirstPlayInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAReporter.deviceNamesActionBody((DLNAReporter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
