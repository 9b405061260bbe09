/*
 * Forwards an intercepted call to BaseAdapter.setAllDataAdvice with the adapter, a raw List from
 * args[1] and the JoinPoint from args[2]. It returns null, dropping any result.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterSetItemsAdvice extends JoinPointInvoker {
    public BaseAdapterSetItemsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        BaseAdapter.setAllDataAdvice((BaseAdapter) args[0],(List) args[1],(JoinPoint) args[2]);
        return null;
    }
}
