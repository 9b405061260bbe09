/*
 * Forwards an intercepted call to BaseAdapter.getViewType4ChildAdvice. args[1] is passed on as a
 * plain Object without a cast, between the adapter and the JoinPoint, and the int result is boxed.
 */
package app.details.binding;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterResolveAdvice extends JoinPointInvoker {
    public BaseAdapterResolveAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return ValueConversions.intObject(BaseAdapter.getViewType4ChildAdvice((BaseAdapter) args[0],args[1],(JoinPoint) args[2]));
    }
}
