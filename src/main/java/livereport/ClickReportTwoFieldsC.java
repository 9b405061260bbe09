/*
 * Keeps an argument array so that invoke can forward it to ErlangLiveClickEvent.reportTaskEntry,
 * giving back null every time.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsC extends JoinPointInvoker {
    public ClickReportTwoFieldsC(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses this.args, not the invoke parameter, casting slots 0 and 1 to String and slot 2 to
        // JoinPoint.
        ErlangLiveClickEvent.reportTaskEntry((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
