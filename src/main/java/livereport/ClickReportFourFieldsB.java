/*
 * Keeps an argument array so that invoke can replay it as a call to
 * ErlangLiveClickEvent.reportResultAndNum, giving back null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportFourFieldsB extends JoinPointInvoker {
    public ClickReportFourFieldsB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Ignores the invoke parameter and uses the stored this.args, where slots 0 to 3 must be
        // Strings and slot 4 a JoinPoint.
        ErlangLiveClickEvent.reportResultAndNum((String) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
