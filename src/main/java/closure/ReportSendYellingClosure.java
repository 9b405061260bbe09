package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportSendYelling}: runs its body,
 * {@code reportSendYelling_aroundBody8}, with the state the woven method packs, in order:
 * cameraId, activityId, result, num, the join point.
 */
public class ReportSendYellingClosure extends JoinPointInvoker {
    public ReportSendYellingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportSendYelling_aroundBody8((String) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
