/*
 * Unpacks the same eight state slots in the same order as the event-creating invoker, but forwards
 * them to addCalendarEventWithPermission.
 */
package app.xweb;

import android.content.Context;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import org.aspectj.lang.JoinPoint;

public class CalendarVoidCall extends JoinPointInvoker {
    public CalendarVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CalendarHelper self = (CalendarHelper) state[0];
        Context context = (Context) state[1];
        String url = (String) state[2];
        String title = (String) state[3];
        long start = ArgConverter.longValue(state[4]);
        long end = ArgConverter.longValue(state[5]);
        int remind = ArgConverter.intValue(state[6]);
        JoinPoint joinPoint = (JoinPoint) state[7];
        CalendarHelper.addCalendarEventWithPermission(self, context, url, title, start, end, remind, joinPoint);
        // That target returns nothing, so run always gives null as its Object result and callers
        // have no outcome to check.
        return null;
    }
}
