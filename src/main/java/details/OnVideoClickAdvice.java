/*
 * Invokes DetailsFragment's video-click handler body with a PlayerVideoSubBean and a
 * CategoryWrapBean from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

import category.CategoryWrapBean;

public class OnVideoClickAdvice extends JoinPointInvoker
{
    public OnVideoClickAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Four slots are read in order: fragment, sub bean, category wrapper, JoinPoint; run
        // returns null.
        DetailsFragment.onVideoClick_aroundBody102(((DetailsFragment) state[0]), ((PlayerVideoSubBean) state[1]), ((CategoryWrapBean) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
