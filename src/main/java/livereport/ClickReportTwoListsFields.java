/*
 * Keeps an argument array so that invoke can forward five of its slots to
 * ErlangLiveClickEvent.reportStatusMsg, always returning null.
 */
package livereport;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoListsFields extends JoinPointInvoker {
    public ClickReportTwoListsFields(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots 2 and 3 each go through ArgConverter.intValue to become primitive ints, while
        // slots 0 and 1 are cast to String and slot 4 to JoinPoint, all taken from the stored
        // this.args.
        ErlangLiveClickEvent.reportStatusMsg((String) this.args[0], (String) this.args[1], ArgConverter.intValue(this.args[2]), ArgConverter.intValue(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
