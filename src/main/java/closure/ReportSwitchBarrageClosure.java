package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportSwitchBarrage}: runs its body,
 * {@code reportSwitchBarrage_aroundBody18}, with the state the woven method packs, in order:
 * cameraId, activityId, open, the join point.
 */
public class ReportSwitchBarrageClosure extends JoinPointInvoker {
    public ReportSwitchBarrageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportSwitchBarrage_aroundBody18((String) st[0], (String) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
