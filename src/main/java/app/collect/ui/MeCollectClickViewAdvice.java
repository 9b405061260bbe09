/*
 * Passes the stored args to MeCollectContentFragment.onClickView as fragment, clicked View and
 * join point, in that order; the array given to invoke is ignored and null is returned.
 */
package app.collect.ui;

import android.view.View;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectClickViewAdvice extends aop.JoinPointInvoker
{
    public MeCollectClickViewAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onClickView((MeCollectContentFragment)args2[0], (View)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
