/*
 * Holds an argument array and on invoke replays it as a call to ErlangLiveClickEvent.reportEnter,
 * always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsB extends JoinPointInvoker {
    public ClickReportTwoFieldsB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Values come from the stored this.args; a shorter array, or a wrong type in any slot,
        // makes this line throw.
        ErlangLiveClickEvent.reportEnter((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
