/*
 * Forwards an intercepted call to BaseAdapter.getItemCountAdvice with the adapter in args[0] and
 * the JoinPoint in args[1]. The int result is boxed by ValueConversions.intObject so invoke can
 * return an Object.
 */
package app.details.binding;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterCountAdvice extends JoinPointInvoker {
    public BaseAdapterCountAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return ValueConversions.intObject(BaseAdapter.getItemCountAdvice((BaseAdapter) args[0],(JoinPoint) args[1]));
    }
}
