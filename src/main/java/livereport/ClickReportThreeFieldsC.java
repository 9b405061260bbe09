/*
 * Stores an argument array so that invoke can forward it to ErlangLiveClickEvent.reportByCode,
 * always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportThreeFieldsC extends JoinPointInvoker {
    public ClickReportThreeFieldsC(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses the stored this.args, not the invoke parameter, casting slots 0 to 2 to String and
        // slot 3 to JoinPoint.
        ErlangLiveClickEvent.reportByCode((String) this.args[0], (String) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
