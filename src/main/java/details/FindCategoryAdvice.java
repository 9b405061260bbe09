/*
 * Invokes DetailsFragment's category lookup for a PlayerVideoSubBean and returns its result.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class FindCategoryAdvice  extends JoinPointInvoker
{
    public FindCategoryAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots hold the fragment, sub bean and JoinPoint in that order; the result is returned
        // without passing through ArgConverter.
        return DetailsFragment.findCategory_aroundBody22((DetailsFragment) state[0], ((PlayerVideoSubBean) state[1]),((JoinPoint) state[2]));
    }
}
