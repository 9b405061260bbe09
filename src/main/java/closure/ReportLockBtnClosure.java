package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportLockBtn}: runs its body,
 * {@code reportLockBtn_aroundBody0}, with the state the woven method packs, in order: cameraId,
 * activityId, status, the join point.
 */
public class ReportLockBtnClosure extends JoinPointInvoker {
    public ReportLockBtnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportLockBtn_aroundBody0((String) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
