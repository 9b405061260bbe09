/*
 * Stores an argument array and on invoke passes three of its slots to
 * ErlangLiveClickEvent.reportEvent48, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsD extends JoinPointInvoker {
    public ClickReportTwoFieldsD(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the stored this.args; slots 0 and 1 must be Strings and slot 2 a JoinPoint, or the
        // cast throws.
        ErlangLiveClickEvent.reportEvent48((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
