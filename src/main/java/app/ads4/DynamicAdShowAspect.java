/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.showAd, always
 * returning null.
 */
package app.ads4;

import ads.loader.AdPlayerController;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class DynamicAdShowAspect extends JoinPointInvoker {

    public DynamicAdShowAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is cast to AdPlayerController, slot 2 is converted to boolean by
        // ArgConverter.asBoolean, and slot 3 is the join point.
        DynamicAdPresenter.showAd((DynamicAdPresenter) this.args[0], (AdPlayerController) this.args[1], ArgConverter.asBoolean(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
