/*
 * Invokes DetailsFragment's VIP rendering body with a VipEntity taken from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.rallerel.oversea.play.vod.entity.VipEntity;

import org.aspectj.lang.JoinPoint;

public class VipRenderAdvice extends JoinPointInvoker
{
    public VipRenderAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slots hold the fragment, VipEntity and JoinPoint in that order; run returns null after
        // the call.
        DetailsFragment.vipRender_aroundBody76(((DetailsFragment) state[0]), ((VipEntity) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
