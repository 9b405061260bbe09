package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportPlayOrPause}: runs its body,
 * {@code reportPlayOrPause_aroundBody84}, with the state the woven method packs, in order:
 * cameraId, activityId, isPlaying, the join point.
 */
public class ReportPlayOrPauseClosure extends JoinPointInvoker {
    public ReportPlayOrPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportPlayOrPause_aroundBody84((String) st[0], (String) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
