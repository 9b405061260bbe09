/*
 * Invokes DetailsFragment's more-float body with a CategoryWrapBean taken from the state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

import category.CategoryWrapBean;

/**
 * 更多层
 */
public class OnShowMoreFloatAdvice extends JoinPointInvoker
{
    public OnShowMoreFloatAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots hold the fragment, CategoryWrapBean and JoinPoint; a wrong type throws
        // ClassCastException, and run returns null.
        DetailsFragment.onShowMoreFloat_aroundBody116(((DetailsFragment) state[0]), ((CategoryWrapBean) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
