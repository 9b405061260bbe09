/*
 * Invokes DetailsFragment's download handler body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnDownloadAdvice extends JoinPointInvoker
{
    public OnDownloadAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // A wrong type in slot 0 or 1 throws ClassCastException before the body runs.
        DetailsFragment.onDownload_aroundBody70(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
