/*
 * Invokes DetailsFragment's category-removal body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class RemoveCategoryAdvice extends JoinPointInvoker
{
    public RemoveCategoryAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {

        // Only slots 0 and 1 are read, and run returns null after the call.
        DetailsFragment.removeCategory_aroundBody16(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
