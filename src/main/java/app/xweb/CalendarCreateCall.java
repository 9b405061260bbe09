/*
 * Replays a captured CalendarHelper.insertCalendarEvent call. run unpacks the helper, context,
 * url, title, start and end times, reminder and JoinPoint from the inherited state array, forwards
 * them to the static insertCalendarEvent, and boxes its boolean result.
 */
package app.xweb;

import android.content.Context;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import org.aspectj.lang.JoinPoint;

public class CalendarCreateCall extends JoinPointInvoker {
    public CalendarCreateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not used. Every value comes from state, whose slots 0 to 7 must
        // hold these types in this order, or a cast throws ClassCastException.
        CalendarHelper self = (CalendarHelper) state[0];
        Context context = (Context) state[1];
        String url = (String) state[2];
        String title = (String) state[3];
        long start = ArgConverter.longValue(state[4]);
        long end = ArgConverter.longValue(state[5]);
        int remind = ArgConverter.intValue(state[6]);
        JoinPoint joinPoint = (JoinPoint) state[7];
        return ArgConverter.booleanObject(CalendarHelper.insertCalendarEvent(self, context, url, title, start, end, remind, joinPoint));
    }
}
