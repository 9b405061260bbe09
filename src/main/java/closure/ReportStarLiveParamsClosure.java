package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.createStarLiveParams}: runs its body,
 * {@code createStarLiveParams_aroundBody38}, with the state the woven method packs, in order:
 * roomId, activityId, the join point.
 */
public class ReportStarLiveParamsClosure extends JoinPointInvoker {
    public ReportStarLiveParamsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangLiveClickEvent.createStarLiveParams_aroundBody38((String) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
