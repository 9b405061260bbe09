/*
 * Holds an argument array, and unlike the void-style invokers it returns whatever
 * ErlangLiveClickEvent.encodeParams builds from that array.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

public class ClickReportMapReturn extends JoinPointInvoker {
    public ClickReportMapReturn(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 is cast to a raw HashMap and slot 1 to JoinPoint, both taken from the stored
        // this.args.
        return ErlangLiveClickEvent.encodeParams((HashMap) this.args[0], (JoinPoint) this.args[1]);
    }
}
