/*
 * Forwards an intercepted call to BaseAdapter.setItemClickListenerAdvice, casting args[1] to
 * BaseAdapter.OnItemClickListener, with the adapter first and the JoinPoint last. It returns null.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterSetListenerAdvice extends JoinPointInvoker {
    public BaseAdapterSetListenerAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        BaseAdapter.setItemClickListenerAdvice((BaseAdapter) args[0],(BaseAdapter.OnItemClickListener) args[1],(JoinPoint) args[2]);
        return null;
    }
}
