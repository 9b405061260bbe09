/*
 * Holds an argument array, and invoke hands back the value ErlangLiveClickEvent.createCameraParams
 * builds from it rather than returning null.
 */
package livereport;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import org.aspectj.lang.JoinPoint;

public class ClickReportTwoFieldsReturn extends JoinPointInvoker {
    public ClickReportTwoFieldsReturn(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the stored this.args, casting slots 0 and 1 to String and slot 2 to JoinPoint.
        return ErlangLiveClickEvent.createCameraParams((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
    }
}
