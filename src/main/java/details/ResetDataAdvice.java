/*
 * Invokes DetailsFragment's data-reset body with the fragment and JoinPoint from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 重置数据
 */
public class ResetDataAdvice extends JoinPointInvoker
{
    public ResetDataAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // A wrong type in slot 0 or 1 throws ClassCastException; otherwise run returns null.
        DetailsFragment.resetData_aroundBody56(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
