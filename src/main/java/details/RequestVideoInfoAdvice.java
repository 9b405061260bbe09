/*
 * Invokes DetailsFragment's video info request body that takes only the fragment and the
 * JoinPoint.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 请求视频信息
 */
public class RequestVideoInfoAdvice extends JoinPointInvoker
{
    public RequestVideoInfoAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // The form of this request that takes three Strings is reached through
        // RequestVideoInfoParamsAdvice instead.
        DetailsFragment.requestVideoInfo_aroundBody18(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
