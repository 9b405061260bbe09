package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportFollow}: runs its body,
 * {@code reportFollow_aroundBody2}, with the state the woven method packs, in order: cameraId,
 * activityId, the join point.
 */
public class ReportFollowClosure extends JoinPointInvoker {
    public ReportFollowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportFollow_aroundBody2((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
