/*
 * Forwards one intercepted call to BaseAdapter.setFocusIdAdvice. It passes the adapter from
 * args[0], a String from args[1] and the JoinPoint from args[2], then returns null.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterBindAdvice extends JoinPointInvoker {
    public BaseAdapterBindAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        BaseAdapter.setFocusIdAdvice((BaseAdapter) args[0],(String) args[1],(JoinPoint) args[2]);
        return null;
    }
}
