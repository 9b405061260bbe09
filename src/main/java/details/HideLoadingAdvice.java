/*
 * Invokes DetailsFragment's loading-hiding body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class HideLoadingAdvice extends JoinPointInvoker
{
    public HideLoadingAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // No value is passed on, so run returns null.
        DetailsFragment.hideLoading_aroundBody60(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
