package loginaop;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.login.compat.LoginType;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LoginType.getReportType}: runs its body, {@code toReportType}, with the
 * state the woven method packs, in order: type, the join point.
 */
public class ReportTypeInvoker extends JoinPointInvoker {
    public ReportTypeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(LoginType.toReportType(Conversions.intValue(st[0]), (JoinPoint) st[1]));
    }
}
