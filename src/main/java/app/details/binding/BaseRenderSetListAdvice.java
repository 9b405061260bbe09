/*
 * Forwards an intercepted call to BaseRender.prependPrePage with the render from args[0], a raw
 * List from args[1] and the JoinPoint from args[2]. It returns null.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class BaseRenderSetListAdvice extends JoinPointInvoker {
    public BaseRenderSetListAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        BaseRender.prependPrePage((BaseRender) args[0],(List) args[1],(JoinPoint) args[2]);
        return null;
    }
}
