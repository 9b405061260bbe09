package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportHead}: runs its body,
 * {@code reportHead_aroundBody16}, with the state the woven method packs, in order: cameraId,
 * activityId, the join point.
 */
public class ReportHeadClosure extends JoinPointInvoker {
    public ReportHeadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportHead_aroundBody16((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
