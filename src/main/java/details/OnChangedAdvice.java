/*
 * Invokes DetailsFragment's change handler for a VodMessage taken from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import app.vod.VodMessage;

import org.aspectj.lang.JoinPoint;

public class OnChangedAdvice extends JoinPointInvoker
{
    public OnChangedAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slots hold the fragment, VodMessage and JoinPoint in that order; run returns null.
        DetailsFragment.onChanged_aroundBody108(((DetailsFragment) state[0]), ((VodMessage) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
