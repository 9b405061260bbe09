/*
 * Invokes DetailsFragment's setRequestingPreByDt body with an int and a boolean from the state
 * array.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class SetRequestingPreByDtAdvice extends JoinPointInvoker
{

    public SetRequestingPreByDtAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slot 1 goes through toInt and slot 2 through toBoolean before the call.
        DetailsFragment.setRequestingPreByDt_aroundBody100(((DetailsFragment) state[0]), ArgConverter.toInt(state[1]), ArgConverter.toBoolean(state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
