package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportSendGift}: runs its body,
 * {@code reportSendGift_aroundBody12}, with the state the woven method packs, in order: cameraId,
 * activityId, result, num, the join point.
 */
public class ReportSendGiftClosure extends JoinPointInvoker {
    public ReportSendGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportSendGift_aroundBody12((String) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
