/*
 * Forwards the WebViewStayTimeReporter and JoinPoint from state slots 0 and 1 to the static
 * flushStayTime and returns null. run declares Throwable, so anything the target throws passes
 * straight through.
 */
package app.xweb;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.WebViewStayTimeReporter;

import org.aspectj.lang.JoinPoint;

public class StayTimeEndCall extends JoinPointInvoker {
    public StayTimeEndCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        WebViewStayTimeReporter self = (WebViewStayTimeReporter) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        WebViewStayTimeReporter.flushStayTime(self, joinPoint);
        return null;
    }
}
