/*
 * Stores an argument array so that invoke can pass three of its slots to
 * ErlangLiveClickEvent.reportTabClick, always giving back null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsG extends JoinPointInvoker {
    public ClickReportTwoFieldsG(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses this.args, not the invoke parameter; a non-String in slot 0 or 1 or a non-JoinPoint
        // in slot 2 throws.
        ErlangLiveClickEvent.reportTabClick((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
