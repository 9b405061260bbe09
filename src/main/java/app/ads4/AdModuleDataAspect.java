/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.resolveModuleData
 * and hands that call's result back from invoke.
 */
package app.ads4;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;
import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class AdModuleDataAspect extends JoinPointInvoker {

    public AdModuleDataAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 is the presenter, 1 the module data bean, 2 the join point; this.args is read,
        // not the invoke parameter.
        return DynamicAdPresenter.resolveModuleData((DynamicAdPresenter) this.args[0], (ChannelIndexEntity.DataBean.ModuleDataBean) this.args[1], (JoinPoint) this.args[2]);
    }
}
