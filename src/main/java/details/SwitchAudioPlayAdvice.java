/*
 * Invokes DetailsFragment's audio play switch body with a String taken from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class SwitchAudioPlayAdvice extends JoinPointInvoker
{
    public SwitchAudioPlayAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // A null String in slot 1 passes the cast unchanged; run returns null.
        DetailsFragment.switchAudioPlay_aroundBody106(((DetailsFragment) state[0]), ((String) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
