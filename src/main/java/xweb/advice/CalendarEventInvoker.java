/*
 * When invoked, passes the module, string, callback and join point held in state slots 0 to 3 to
 * the stored addCalendarEvent body. It ignores the invoke arguments and returns null.
 */
package xweb.advice;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.common.XWebCommonModule;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CalendarEventInvoker extends JoinPointInvoker {
    public CalendarEventInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        XWebCommonModule.addCalendarEvent_aroundBody2((XWebCommonModule) state[0],(String) state[1],(JsApiCallback) state[2],(JoinPoint) state[3]);
        return null;
    }
}
