/*
 * Forwards an intercepted call to BaseRender.focusAndScroll with the render, a String from
 * args[1], an int taken from args[2] by ValueConversions.intValue, and the JoinPoint from args[3].
 * It returns null.
 */
package app.details.binding;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;

import org.aspectj.lang.JoinPoint;

public class BaseRenderSetTextAdvice extends JoinPointInvoker {
    public BaseRenderSetTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        BaseRender.focusAndScroll((BaseRender) args[0],(String) args[1],ValueConversions.intValue(args[2]),(JoinPoint) args[3]);
        return null;
    }
}
