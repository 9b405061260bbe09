package bigdatareport;

import com.rallerel.oversea.report.bigdata.BigDataReporter;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code BigDataReporter.report}: runs its body, {@code doReport}, with the
 * state the woven method packs, in order: the BigDataReporter, the join point.
 */
public class ReportClosure extends JoinPointInvoker {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BigDataReporter.doReport((BigDataReporter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
