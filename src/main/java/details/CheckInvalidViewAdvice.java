/*
 * Invokes DetailsFragment's invalid-view check body from the state array and returns its converted
 * result.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class CheckInvalidViewAdvice extends JoinPointInvoker
{
    public CheckInvalidViewAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // A wrong type in slot 0 or 1 throws ClassCastException before the body runs.
        return ArgConverter.toObject(DetailsFragment.checkInvalidView_aroundBody144(((DetailsFragment) state[0]), ((JoinPoint) state[1])));
    }
}
