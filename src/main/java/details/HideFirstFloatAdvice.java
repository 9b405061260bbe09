/*
 * Invokes DetailsFragment's body that hides the first float, using the fragment and JoinPoint in
 * the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 隐藏
 */
public class HideFirstFloatAdvice extends JoinPointInvoker
{
    public HideFirstFloatAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slot 0 holds the fragment and slot 1 the JoinPoint; run returns null.
        DetailsFragment.hideFirstFloat_aroundBody72(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
