/*
 * Forwards an intercepted call to BaseAdapter.getItemViewTypeAdvice with an int taken from
 * args[1], and boxes the int result as an Object. invoke declares Throwable, so checked exceptions
 * pass straight through.
 */
package app.details.binding;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterIndexAdvice extends JoinPointInvoker {
    public BaseAdapterIndexAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        return ValueConversions.intObject(BaseAdapter.getItemViewTypeAdvice((BaseAdapter) args[0],ValueConversions.intValue(args[1]),(JoinPoint) args[2]));
    }
}
