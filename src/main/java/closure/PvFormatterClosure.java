package closure;

import com.rallerel.oversea.report.data.pv.PvCollector;
import com.rallerel.oversea.report.data.pv.PvFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The try-catch closure of PvFormatter.format: returns buildPvMap of the captured formatter,
 * collector and join point.
 */
public class PvFormatterClosure extends AroundClosure {

    public PvFormatterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return PvFormatter.buildPvMap((PvFormatter) state[0], (PvCollector) state[1], (JoinPoint) state[2]);
    }
}
