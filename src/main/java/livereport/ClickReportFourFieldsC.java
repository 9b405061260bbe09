/*
 * Holds an argument array and on invoke forwards it to ErlangLiveClickEvent.reportSendGiftResult,
 * always returning null to the caller.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportFourFieldsC extends JoinPointInvoker {
    public ClickReportFourFieldsC(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Arguments come from this.args, not the parameter; a shorter array or a non-String in
        // slots 0 to 3 makes this line throw.
        ErlangLiveClickEvent.reportSendGiftResult((String) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
