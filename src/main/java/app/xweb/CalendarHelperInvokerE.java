/*
 * Adapts a call to CalendarHelper.ensureCalendarAccount for the aspect machinery: invoke ignores
 * its own parameter, reads the helper, Context and JoinPoint from this.args slots 0 to 2, and
 * passes the result through ArgConverter.toObject.
 */
package app.xweb;

import android.content.Context;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CalendarHelperInvokerE extends JoinPointInvoker {
    
    public CalendarHelperInvokerE(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) throws Throwable {
        return ArgConverter.toObject(CalendarHelper.ensureCalendarAccount((CalendarHelper) this.args[0], (Context) this.args[1], (JoinPoint) this.args[2]));
    }
}
