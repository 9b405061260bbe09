/*
 * Forwards the stored presenter (slot 0) and join point (slot 1) to the static
 * DynamicAdPresenter.render and returns null, reading this.args rather than the invoke parameter.
 */
package app.ads4;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class AdPresenterRenderAspect extends JoinPointInvoker {

    public AdPresenterRenderAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicAdPresenter.render((DynamicAdPresenter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
