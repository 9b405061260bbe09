/*
 * Calls the static HugeAdBannerBean.create with the join point held in slot 0 of the stored array,
 * and returns whatever that call builds.
 */
package app.ads4;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.HugeAdBannerBean;

import org.aspectj.lang.JoinPoint;

public class HugeAdBannerAspect extends JoinPointInvoker {

    public HugeAdBannerAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return HugeAdBannerBean.create((JoinPoint) this.args[0]);
    }
}
