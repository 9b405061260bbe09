/*
 * Invokes DetailsFragment's common-video request body with a CategoryBean and two ints from the
 * state array.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 请求常看视频
 */
public class RequestCommonVideoAdvice extends JoinPointInvoker
{
    public RequestCommonVideoAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slots 2 and 3 each pass through ArgConverter.toInt in that order, so swapping those
        // slots swaps the two int arguments.
        DetailsFragment.requestCommonVideo_aroundBody26(((DetailsFragment) state[0]), ((CategoryBean) state[1]), ArgConverter.toInt(state[2]),ArgConverter.toInt(state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
