package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportFullScreen}: runs its body,
 * {@code reportFullScreen_aroundBody22}, with the state the woven method packs, in order:
 * cameraId, activityId, the join point.
 */
public class ReportFullScreenClosure extends JoinPointInvoker {
    public ReportFullScreenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportFullScreen_aroundBody22((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
