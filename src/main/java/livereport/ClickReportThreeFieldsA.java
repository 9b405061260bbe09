/*
 * Keeps an argument array so that invoke can pass four of its slots to
 * ErlangLiveClickEvent.reportResultOnly, always returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportThreeFieldsA extends JoinPointInvoker {
    public ClickReportThreeFieldsA(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the stored this.args, not the invoke parameter; slots 0 to 2 must be Strings and
        // slot 3 a JoinPoint.
        ErlangLiveClickEvent.reportResultOnly((String) this.args[0], (String) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
