/*
 * Stores an argument array and on invoke forwards it to ErlangLiveClickEvent.reportSwitchNotice,
 * returning null every time.
 */
package livereport;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportMapFieldsB extends JoinPointInvoker {
    public ClickReportMapFieldsB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses the stored this.args and ignores the invoke parameter; slot 2 becomes a boolean
        // through ArgConverter.booleanValue, and a wrong type in any cast slot throws.
        ErlangLiveClickEvent.reportSwitchNotice((String) this.args[0], (String) this.args[1], ArgConverter.booleanValue(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
