package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.createLiveParams}: runs its body,
 * {@code createLiveParams_aroundBody36}, with the state the woven method packs, in order:
 * cameraId, roomId, the join point.
 */
public class ReportLiveParamsClosure extends JoinPointInvoker {
    public ReportLiveParamsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangLiveClickEvent.createLiveParams_aroundBody36((String) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
