package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportGift}: runs its body,
 * {@code reportGift_aroundBody6}, with the state the woven method packs, in order: cameraId,
 * activityId, the join point.
 */
public class ReportGiftClosure extends JoinPointInvoker {
    public ReportGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportGift_aroundBody6((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
