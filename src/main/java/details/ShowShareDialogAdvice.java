/*
 * Invokes DetailsFragment's share dialog body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 分享弹窗
 */
public class ShowShareDialogAdvice extends JoinPointInvoker
{
    public ShowShareDialogAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Nothing from the call is passed on, so run returns null.
        DetailsFragment.showShareDialog_aroundBody146(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
