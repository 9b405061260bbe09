/*
 * Adapter for CalendarHelper.deleteEventsByTitle with this.args ordered helper, Context, String,
 * JoinPoint; a wrong type in any slot fails with ClassCastException, and invoke returns null.
 */
package app.xweb;

import android.content.Context;

import com.rallerel.oversea.xweb.utils.CalendarHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CalendarHelperInvokerH extends JoinPointInvoker {
    
    public CalendarHelperInvokerH(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        CalendarHelper.deleteEventsByTitle((CalendarHelper) this.args[0], (Context) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
