/*
 * Holds an argument array and returns to its caller whatever
 * ErlangLiveClickEvent.createStarMicParams produces from the first three slots.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportThreeFieldsReturn extends JoinPointInvoker {
    public ClickReportThreeFieldsReturn(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the stored this.args, casting slots 0 and 1 to String and slot 2 to JoinPoint.
        return ErlangLiveClickEvent.createStarMicParams((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
    }
}
