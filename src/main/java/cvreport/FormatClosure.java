package cvreport;

import com.rallerel.oversea.report.data.cv.CvCollector;
import com.rallerel.oversea.report.data.cv.CvFormatter;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code CvFormatter.format}: runs its body, {@code buildFormattedMap}, with the
 * state the woven method packs, in order: the CvFormatter, collector, the join point.
 */
public class FormatClosure extends JoinPointInvoker {
    public FormatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return CvFormatter.buildFormattedMap((CvFormatter) st[0], (CvCollector) st[1], (JoinPoint) st[2]);
    }
}
