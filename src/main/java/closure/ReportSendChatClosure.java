package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportSendChat}: runs its body,
 * {@code reportSendChat_aroundBody10}, with the state the woven method packs, in order: cameraId,
 * activityId, result, the join point.
 */
public class ReportSendChatClosure extends JoinPointInvoker {
    public ReportSendChatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportSendChat_aroundBody10((String) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
