package dlna;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code DLNAReporter.reportPlayFail}: runs its body,
 * {@code selectedMessageActionBody}, with the state the woven method packs, in order: the
 * DLNAReporter, msg, the join point.
 */
public class DlnaReporterPlayFailInvocation extends JoinPointInvoker {
    public DlnaReporterPlayFailInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAReporter.selectedMessageActionBody((DLNAReporter) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
