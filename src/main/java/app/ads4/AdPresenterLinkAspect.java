/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.openLink, always
 * returning null.
 */
package app.ads4;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class AdPresenterLinkAspect extends JoinPointInvoker {

    public AdPresenterLinkAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots 1 and 2 are cast straight to String, so a null slot passes through as null; slot 3
        // is the join point.
        DynamicAdPresenter.openLink((DynamicAdPresenter) this.args[0], (java.lang.String) this.args[1], (java.lang.String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
