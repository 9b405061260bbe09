/*
 * Forwards a captured applyRefresh call on WebViewStayTimeReporter. The reporter in slot 0 is
 * followed by two strings, a time and the JoinPoint in state slots 1 to 4. The time is converted
 * through ArgConverter.longValue before the call; run returns null and lets any Throwable
 * propagate.
 */
package app.xweb;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.WebViewStayTimeReporter;

import org.aspectj.lang.JoinPoint;

public class StayTimeReportCall extends JoinPointInvoker {
    public StayTimeReportCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        WebViewStayTimeReporter self = (WebViewStayTimeReporter) state[0];
        String subs = (String) state[1];
        String tips = (String) state[2];
        long time = ArgConverter.longValue(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];
        WebViewStayTimeReporter.applyRefresh(self, subs, tips, time, joinPoint);
        return null;
    }
}
