package closure;

import com.rallerel.oversea.report.data.pv.PvCollector;
import com.rallerel.oversea.report.data.pv.PvFormatter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PvFormatter.format}: runs its body, {@code buildPvMap}, with the state
 * the woven method packs, in order: the PvFormatter, data, the join point.
 */
public class PvFormatterClosure extends AroundClosure {
    public PvFormatterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PvFormatter.buildPvMap((PvFormatter) st[0], (PvCollector) st[1], (JoinPoint) st[2]);
    }
}
