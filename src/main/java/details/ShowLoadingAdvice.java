/*
 * Invokes DetailsFragment's loading display body, paired with HideLoadingAdvice.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * loading
 */
public class ShowLoadingAdvice extends JoinPointInvoker
{
    public ShowLoadingAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slot 0 must be the fragment and slot 1 the JoinPoint; run returns null after the call.
        DetailsFragment.showLoading_aroundBody58(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null ;
    }
}
