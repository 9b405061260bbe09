/*
 * Holds an argument array and replays it on invoke as a call to ErlangLiveClickEvent.reportWebUrl,
 * always giving back null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportThreeFieldsB extends JoinPointInvoker {
    public ClickReportThreeFieldsB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Takes its values from the stored this.args; a non-String in slots 0 to 2 or a
        // non-JoinPoint in slot 3 makes the cast throw.
        ErlangLiveClickEvent.reportWebUrl((String) this.args[0], (String) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
