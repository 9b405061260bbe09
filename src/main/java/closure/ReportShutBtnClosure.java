package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportShutBtn}: runs its body,
 * {@code reportShutBtn_aroundBody100}, with the state the woven method packs, in order: cameraId,
 * activityId, status, msgType, the join point.
 */
public class ReportShutBtnClosure extends JoinPointInvoker {
    public ReportShutBtnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportShutBtn_aroundBody100((String) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
