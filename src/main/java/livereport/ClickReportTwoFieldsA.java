/*
 * Captures an argument array so that invoke can pass three of its slots to
 * ErlangLiveClickEvent.reportRecharge, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsA extends JoinPointInvoker {
    public ClickReportTwoFieldsA(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the stored this.args rather than the parameter; slots 0 and 1 must be Strings and
        // slot 2 a JoinPoint.
        ErlangLiveClickEvent.reportRecharge((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
