/*
 * Invokes DetailsFragment's collect-guide display body with a CollectGuideModel from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.rallerel.imgo.guide.model.CollectGuideModel;

import org.aspectj.lang.JoinPoint;

/**
 * 展示收藏引导
 */
public class ShowCollectGuideAdvice extends JoinPointInvoker
{
    public ShowCollectGuideAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // Slots hold the fragment, model and JoinPoint; a null model still reaches the body.
        DetailsFragment.showCollectGuide_aroundBody140(((DetailsFragment) state[0]), ((CollectGuideModel) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
