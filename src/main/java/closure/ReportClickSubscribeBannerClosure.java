package closure;

import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveClickEvent.reportClickSubscribeBanner}: runs its body,
 * {@code reportClickSubscribeBanner_aroundBody86}, with the state the woven method packs, in
 * order: bannerId, activityId, the join point.
 */
public class ReportClickSubscribeBannerClosure extends JoinPointInvoker {
    public ReportClickSubscribeBannerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveClickEvent.reportClickSubscribeBanner_aroundBody86((String) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
