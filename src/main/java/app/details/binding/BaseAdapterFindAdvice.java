/*
 * Forwards an intercepted call to BaseAdapter.getDataAdvice with the adapter from args[0] and the
 * JoinPoint from args[1], and returns whatever that call gives back.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterFindAdvice extends JoinPointInvoker {
    public BaseAdapterFindAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return BaseAdapter.getDataAdvice((BaseAdapter) args[0],(JoinPoint) args[1]);
    }
}
