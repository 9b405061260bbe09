/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.bindView, always
 * returning null.
 */
package app.ads4;

import android.view.View;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class AdViewBindAspect extends JoinPointInvoker {

    public AdViewBindAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Order matters: slot 1 is the View, slot 2 an int taken through ArgConverter.asInt, and
        // slot 3 the join point.
        DynamicAdPresenter.bindView((DynamicAdPresenter) this.args[0], (View) this.args[1], ArgConverter.asInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
