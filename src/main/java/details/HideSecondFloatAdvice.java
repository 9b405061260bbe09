/*
 * Invokes DetailsFragment's body that hides the second float, matching HideFirstFloatAdvice.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 隐藏
 */
public class HideSecondFloatAdvice extends JoinPointInvoker
{
    public HideSecondFloatAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots 0 and 1 must hold the fragment and the JoinPoint; run returns null.
        DetailsFragment.hideSecondFloat_aroundBody74(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
