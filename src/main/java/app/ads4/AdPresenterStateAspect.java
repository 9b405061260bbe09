/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.updateState,
 * always returning null.
 */
package app.ads4;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class AdPresenterStateAspect extends JoinPointInvoker {

    public AdPresenterStateAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is converted by ArgConverter.asBoolean rather than cast; slot 0 is the presenter
        // and slot 2 the join point.
        DynamicAdPresenter.updateState((DynamicAdPresenter) this.args[0], ArgConverter.asBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
