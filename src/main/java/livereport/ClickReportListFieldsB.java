/*
 * Keeps an argument array and on invoke forwards it to ErlangLiveClickEvent.reportStatusChange,
 * giving back null every time.
 */
package livereport;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportListFieldsB extends JoinPointInvoker {
    public ClickReportListFieldsB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 2 goes through ArgConverter.intValue to become a primitive int, and the other slots
        // are cast directly; the values come from the stored this.args, not the invoke parameter.
        ErlangLiveClickEvent.reportStatusChange((String) this.args[0], (String) this.args[1], ArgConverter.intValue(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
