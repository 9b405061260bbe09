/*
 * Holds an argument array so that invoke can replay it as a call to
 * ErlangLiveClickEvent.reportSwitchChat, always returning null.
 */
package livereport;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportMapFieldsA extends JoinPointInvoker {
    public ClickReportMapFieldsA(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Takes its values from the stored this.args: slots 0 and 1 are cast to String, slot 2 is
        // turned into a boolean by ArgConverter.booleanValue, and slot 3 is cast to JoinPoint.
        ErlangLiveClickEvent.reportSwitchChat((String) this.args[0], (String) this.args[1], ArgConverter.booleanValue(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
