package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.createCommonParams}: runs its body,
 * {@code createCommonParams_aroundBody34}, with the state the woven method packs, in order:
 * cameraId, activityId, the join point.
 */
public class ReportCommonParamsClosure extends JoinPointInvoker {
    public ReportCommonParamsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangLiveClickEvent.createCommonParams_aroundBody34((String) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
