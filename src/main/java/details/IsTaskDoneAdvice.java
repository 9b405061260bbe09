/*
 * Invokes DetailsFragment's task-done body with an int taken from the state array.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class IsTaskDoneAdvice extends JoinPointInvoker
{
    public IsTaskDoneAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // ArgConverter.toInt converts slot 1 to the int argument; run returns null after the call.
        DetailsFragment.isTaskDone_aroundBody14(((DetailsFragment) state[0]), ArgConverter.toInt(state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
