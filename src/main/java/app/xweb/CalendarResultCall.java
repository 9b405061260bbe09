/*
 * Runs CalendarHelper.insertCalendarAccount with the helper, context and JoinPoint taken from
 * state slots 0 to 2, and returns its int result boxed through ArgConverter so the
 * Object-returning run can carry it.
 */
package app.xweb;

import android.content.Context;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import org.aspectj.lang.JoinPoint;

public class CalendarResultCall extends JoinPointInvoker {
    public CalendarResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CalendarHelper self = (CalendarHelper) state[0];
        Context context = (Context) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        return ArgConverter.intObject(CalendarHelper.insertCalendarAccount(self, context, joinPoint));
    }
}
