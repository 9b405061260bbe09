/*
 * Forwards an intercepted call to BaseAdapter.onCreateViewHolderAdvice with the adapter, the
 * parent ViewGroup, an int taken from args[2] and the JoinPoint. Its result is returned unchanged
 * to the interceptor.
 */
package app.details.binding;

import android.view.ViewGroup;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterCreateViewAdvice extends JoinPointInvoker {
    public BaseAdapterCreateViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return BaseAdapter.onCreateViewHolderAdvice((BaseAdapter) args[0], (ViewGroup) args[1],ValueConversions.intValue(args[2]),(JoinPoint) args[3]);
    }
}
