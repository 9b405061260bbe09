/*
 * Same adapter shape for CalendarHelper.queryCalendarId: this.args must hold the helper, a Context
 * and the JoinPoint in that order, and the parameter of invoke is not used.
 */
package app.xweb;

import android.content.Context;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CalendarHelperInvokerF extends JoinPointInvoker {
    
    public CalendarHelperInvokerF(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        return ArgConverter.toObject(CalendarHelper.queryCalendarId((CalendarHelper) this.args[0], (Context) this.args[1], (JoinPoint) this.args[2]));
    }
}
