/*
 * Holds an argument array so that invoke can replay it as a call to
 * ErlangLiveClickEvent.reportShareClick, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsE extends JoinPointInvoker {
    public ClickReportTwoFieldsE(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Ignores the invoke parameter; the stored this.args supplies two String slots followed by
        // one JoinPoint slot.
        ErlangLiveClickEvent.reportShareClick((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
