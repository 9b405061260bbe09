package cvreport;

import com.rallerel.oversea.report.data.cv.CvCollector;
import com.rallerel.oversea.report.data.cv.CvFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The try-catch closure of CvFormatter.format: returns buildFormattedMap of the captured
 * formatter, collector and join point.
 */
public class FormatClosure extends AroundClosure {

    public FormatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return CvFormatter.buildFormattedMap((CvFormatter) state[0], (CvCollector) state[1], (JoinPoint) state[2]);
    }
}
