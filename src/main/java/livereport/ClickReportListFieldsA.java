/*
 * Stores an argument array and on invoke replays it as a call to
 * ErlangLiveClickEvent.reportStatusToggle, always returning null.
 */
package livereport;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportListFieldsA extends JoinPointInvoker {
    public ClickReportListFieldsA(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 2 is passed through ArgConverter.booleanValue to get a primitive flag, while slots
        // 0 and 1 are cast to String and slot 3 to JoinPoint, all taken from the stored this.args.
        ErlangLiveClickEvent.reportStatusToggle((String) this.args[0], (String) this.args[1], ArgConverter.booleanValue(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
