/*
 * Captures an argument array so that invoke can pass it on to ErlangLiveClickEvent.reportWithCode,
 * always returning null afterwards.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportFourFieldsD extends JoinPointInvoker {
    public ClickReportFourFieldsD(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses the stored this.args and not the invoke parameter; the first four slots are cast to
        // String and the fifth to JoinPoint.
        ErlangLiveClickEvent.reportWithCode((String) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
