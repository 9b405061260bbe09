package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import java.util.HashMap;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.getValue}: runs its body,
 * {@code getValue_aroundBody40}, with the state the woven method packs, in order: params, the join
 * point.
 */
public class ReportGetValueClosure extends JoinPointInvoker {
    public ReportGetValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangLiveClickEvent.getValue_aroundBody40((HashMap) st[0], (JoinPoint) st[1]);
    }
}
