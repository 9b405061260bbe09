package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportNormal}: runs its body,
 * {@code reportNormal_aroundBody26}, with the state the woven method packs, in order: cameraId,
 * activityId, pos, the join point.
 */
public class ReportNormalClosure extends JoinPointInvoker {
    public ReportNormalClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportNormal_aroundBody26((String) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
