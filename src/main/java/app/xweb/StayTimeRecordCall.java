/*
 * Forwards a captured WebViewStayTimeReporter.sendReport call. The reporter, the StayTimeData to
 * report and the JoinPoint come from state slots 0 to 2, and run always returns null.
 */
package app.xweb;

import aspect.JoinPointInvoker;

import com.rallerel.mpdt.data.StayTimeData;
import com.rallerel.oversea.xweb.utils.WebViewStayTimeReporter;

import org.aspectj.lang.JoinPoint;

public class StayTimeRecordCall extends JoinPointInvoker {
    public StayTimeRecordCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WebViewStayTimeReporter self = (WebViewStayTimeReporter) state[0];
        StayTimeData stayTimeData = (StayTimeData) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        WebViewStayTimeReporter.sendReport(self, stayTimeData, joinPoint);
        return null;
    }
}
