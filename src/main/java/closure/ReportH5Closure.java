package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportH5}: runs its body,
 * {@code reportH5_aroundBody24}, with the state the woven method packs, in order: cameraId,
 * activityId, url, the join point.
 */
public class ReportH5Closure extends JoinPointInvoker {
    public ReportH5Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportH5_aroundBody24((String) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
