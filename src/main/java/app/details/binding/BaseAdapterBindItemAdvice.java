/*
 * Forwards an intercepted bind call to BaseAdapter.onBindViewHolderAdvice, with the adapter, the
 * BindableViewHolder, an int taken from args[2] by ValueConversions.intValue, and the JoinPoint
 * last.
 */
package app.details.binding;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;

import org.aspectj.lang.JoinPoint;

public class BaseAdapterBindItemAdvice extends JoinPointInvoker {
    public BaseAdapterBindItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        // Only the inherited args array is read, not convertedArgs; an element of the wrong type
        // throws ClassCastException here.
        BaseAdapter.onBindViewHolderAdvice((BaseAdapter) args[0],(BindableViewHolder) args[1],ValueConversions.intValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
