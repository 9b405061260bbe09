/*
 * Invokes DetailsFragment's audio-click handler body with the fragment and JoinPoint from the
 * state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnAudioClickAdvice extends JoinPointInvoker
{
    public OnAudioClickAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Nothing from the call is passed on; run returns null.
        DetailsFragment.onAudioClick_aroundBody110(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
