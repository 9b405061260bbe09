/*
 * Invokes DetailsFragment's back-press body using the fragment and JoinPoint held in the state
 * array.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class BackPressedAdvice extends JoinPointInvoker
{
    public BackPressedAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slot 0 must hold the fragment and slot 1 the JoinPoint; the result goes through
        // ArgConverter.toObject.
        return ArgConverter.toObject(DetailsFragment.backPressed_aroundBody66(((DetailsFragment) state[0]), ((JoinPoint) state[1])));
    }
}
