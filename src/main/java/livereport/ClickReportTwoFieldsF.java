/*
 * Captures an argument array and on invoke forwards it to
 * ErlangLiveClickEvent.reportBannerSubscribe, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsF extends JoinPointInvoker {
    public ClickReportTwoFieldsF(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Takes its values from the stored this.args, casting slots 0 and 1 to String and slot 2
        // to JoinPoint.
        ErlangLiveClickEvent.reportBannerSubscribe((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
