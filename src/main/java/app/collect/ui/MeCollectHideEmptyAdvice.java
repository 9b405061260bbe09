/*
 * Calls MeCollectContentFragment.onHideEmpty with the stored fragment and its join point, ignores
 * invoke's parameter, and always returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectHideEmptyAdvice extends aop.JoinPointInvoker
{
    public MeCollectHideEmptyAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onHideEmpty((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
