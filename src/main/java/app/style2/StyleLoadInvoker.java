/*
 * Invoker that runs StyleMap.loadStyle with operands taken from state instead of run's args.
 */
package app.style2;

import com.rallerel.oversea.channel.dynamic.style.StyleMap;
import com.rallerel.oversea.channel.dynamic.style.xml.MixedDynamicStyleResponse;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class StyleLoadInvoker extends JoinPointInvoker {
    public StyleLoadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is a string, slot 1 the MixedDynamicStyleResponse and slot 2 the JoinPoint; the
        // method always returns null.
        StyleMap.loadStyle((String) state[0], (MixedDynamicStyleResponse) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
