/*
 * Invokes DetailsFragment's like handler body using the fragment and JoinPoint in the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 页面点赞
 */
public class OnLikeAdvice extends JoinPointInvoker
{
    public OnLikeAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Run returns null after the call, and any exception passes up through throws Throwable.
        DetailsFragment.onLike_aroundBody68(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
