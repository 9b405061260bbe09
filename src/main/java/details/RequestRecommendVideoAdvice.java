/*
 * Invokes DetailsFragment's recommended-video request body with a CategoryBean taken from the
 * state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 请求推荐视频
 */
public class RequestRecommendVideoAdvice extends JoinPointInvoker
{
    public RequestRecommendVideoAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Unlike RequestCommonVideoAdvice, this reads no int slots; the slots hold the fragment,
        // CategoryBean and JoinPoint.
        DetailsFragment.requestRecommendVideo_aroundBody28(((DetailsFragment) state[0]), ((CategoryBean) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
