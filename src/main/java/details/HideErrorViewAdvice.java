/*
 * Invokes DetailsFragment's error-view hiding body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class HideErrorViewAdvice extends JoinPointInvoker
{
    public HideErrorViewAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // No value from the call is passed on, so run returns null.
        DetailsFragment.hideErrorView_aroundBody64(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
