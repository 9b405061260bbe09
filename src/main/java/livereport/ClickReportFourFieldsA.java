/*
 * Holds an argument array so that a later invoke call forwards five of its slots to
 * ErlangLiveClickEvent.reportYellingResult.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportFourFieldsA extends JoinPointInvoker {
    public ClickReportFourFieldsA(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the stored this.args rather than the invoke parameter; slots 0 to 3 must be
        // Strings and slot 4 a JoinPoint, or the cast throws.
        ErlangLiveClickEvent.reportYellingResult((String) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
