package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportShare}: runs its body,
 * {@code reportShare_aroundBody4}, with the state the woven method packs, in order: cameraId,
 * activityId, the join point.
 */
public class ReportShareClosure extends JoinPointInvoker {
    public ReportShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportShare_aroundBody4((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
