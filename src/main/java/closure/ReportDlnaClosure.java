package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportDLNA}: runs its body,
 * {@code reportDLNA_aroundBody56}, with the state the woven method packs, in order: cameraId,
 * activityId, the join point.
 */
public class ReportDlnaClosure extends JoinPointInvoker {
    public ReportDlnaClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportDLNA_aroundBody56((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
