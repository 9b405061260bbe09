/*
 * Invokes MeCollectContentFragment.onRemoveSelected with the stored fragment and join point, in
 * that order, then returns null whatever the call does.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectRemoveSelectedAdvice extends aop.JoinPointInvoker
{
    public MeCollectRemoveSelectedAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onRemoveSelected((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
