/*
 * Turns a stored positional argument array into a typed call to the static
 * DynamicAdPresenter.bindBanner, and always returns null.
 */
package app.ads4;

import android.view.View;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;
import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class AdBannerBindAspect extends JoinPointInvoker {

    public AdBannerBindAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots come from this.args, not the invoke parameter: 0 presenter, 1 View, 2 module data
        // bean, 3 join point; a mismatched type throws ClassCastException.
        DynamicAdPresenter.bindBanner((DynamicAdPresenter) this.args[0], (View) this.args[1], (ChannelIndexEntity.DataBean.ModuleDataBean) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
