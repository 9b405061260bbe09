/*
 * Stores an argument array, and invoke returns the result of ErlangLiveClickEvent.createRoomParams
 * instead of returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportThreeFieldsReturnB extends JoinPointInvoker {
    public ClickReportThreeFieldsReturnB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Ignores the invoke parameter; slots 0 and 1 of this.args are cast to String and slot 2
        // to JoinPoint.
        return ErlangLiveClickEvent.createRoomParams((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
    }
}
