/*
 * Forwards an intercepted call to BaseRender.clearAdapterFocus with the render in args[0] and the
 * JoinPoint in args[1], then returns null.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;

import org.aspectj.lang.JoinPoint;

public class BaseRenderInitAdvice extends JoinPointInvoker {
    public BaseRenderInitAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        BaseRender.clearAdapterFocus((BaseRender) args[0],(JoinPoint) args[1]);
        return null;
    }
}
