/*
 * Replays WebViewStayTimeReporter.tracking with the reporter, url and JoinPoint from state slots 0
 * to 2, and hands back whatever tracking returns as run's result.
 */
package app.xweb;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.WebViewStayTimeReporter;

import org.aspectj.lang.JoinPoint;

public class StayTimeStartCall extends JoinPointInvoker {
    public StayTimeStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WebViewStayTimeReporter self = (WebViewStayTimeReporter) state[0];
        String url = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        return WebViewStayTimeReporter.tracking(self, url, joinPoint);
    }
}
