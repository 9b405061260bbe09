/*
 * Invokes DetailsFragment's error-view display body, the counterpart of HideErrorViewAdvice.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ShowErrorViewAdvice extends JoinPointInvoker
{
    public ShowErrorViewAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots 0 and 1 hold the fragment and the JoinPoint, and run then returns null.
        DetailsFragment.showErrorView_aroundBody62(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
