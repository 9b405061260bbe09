/*
 * Unpacks the stored argument array into a call to the static DynamicAdPresenter.renderModule,
 * always returning null.
 */
package app.ads4;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.rallerel.oversea.channel.dynamic.render.ad.DynamicAdPresenter;

import org.aspectj.lang.JoinPoint;

public class AdModuleRenderAspect extends JoinPointInvoker {

    public AdModuleRenderAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is turned into an int by ArgConverter.asInt rather than cast; slot 0 is the
        // presenter, 2 the DSL bean, 3 the join point.
        DynamicAdPresenter.renderModule((DynamicAdPresenter) this.args[0], ArgConverter.asInt(this.args[1]), (ModuleData.DataBean.DSLBean) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
