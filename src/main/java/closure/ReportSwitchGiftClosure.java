package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportSwitchGift}: runs its body,
 * {@code reportSwitchGift_aroundBody20}, with the state the woven method packs, in order:
 * cameraId, activityId, open, the join point.
 */
public class ReportSwitchGiftClosure extends JoinPointInvoker {
    public ReportSwitchGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportSwitchGift_aroundBody20((String) st[0], (String) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
