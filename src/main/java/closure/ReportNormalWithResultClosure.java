package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportNormalWithResult}: runs its body,
 * {@code reportNormalWithResult_aroundBody28}, with the state the woven method packs, in order:
 * cameraId, activityId, pos, result, the join point.
 */
public class ReportNormalWithResultClosure extends JoinPointInvoker {
    public ReportNormalWithResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportNormalWithResult_aroundBody28((String) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
