package dlna;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DLNAReporter.onDLNADevicePanelDismiss}: runs its body,
 * {@code dismissActionBody}, with the state the woven method packs, in order: the DLNAReporter,
 * the join point.
 */
public class DlnaReporterDismissInvocation extends JoinPointInvoker {
    public DlnaReporterDismissInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAReporter.dismissActionBody((DLNAReporter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
