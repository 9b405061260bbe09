/*
 * Forwards an intercepted call to BaseRender.updateBean, casting args[1] to CategoryWrapBean
 * between the render and the JoinPoint. It returns null whatever the call produces.
 */
package app.details.binding;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;

import model.CategoryWrapBean;

import org.aspectj.lang.JoinPoint;

public class BaseRenderBindAdvice extends JoinPointInvoker {
    public BaseRenderBindAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        BaseRender.updateBean((BaseRender) args[0],(CategoryWrapBean) args[1],(JoinPoint) args[2]);
        return null;
    }
}
