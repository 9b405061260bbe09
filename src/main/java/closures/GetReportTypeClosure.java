package closures;

import com.rallerel.oversea.login.util.ShowLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ShowLoginManager.getReportType}: runs its body, {@code reportTypeOf},
 * with the state the woven method packs, in order: i, the join point.
 */
public class GetReportTypeClosure extends AroundClosure {
    public GetReportTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ShowLoginManager.reportTypeOf(Conversions.intValue(st[0]), (JoinPoint) st[1]);
    }
}
