/*
 * Invokes DetailsFragment's video info request body that takes three Strings from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class RequestVideoInfoParamsAdvice extends JoinPointInvoker
{
    public RequestVideoInfoParamsAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slots 1 to 3 are passed as Strings in order, then slot 4 as the JoinPoint.
        DetailsFragment.requestVideoInfo_aroundBody20(((DetailsFragment) state[0]), ((String) state[1]), ((String) state[2]), ((String) state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
