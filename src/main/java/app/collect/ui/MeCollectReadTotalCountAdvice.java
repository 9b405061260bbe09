/*
 * Returns whatever MeCollectContentFragment.readTotalCount yields for the stored fragment and join
 * point, with no ArgConverter step, unlike the boolean wrappers.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectReadTotalCountAdvice extends aop.JoinPointInvoker
{
    public MeCollectReadTotalCountAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return MeCollectContentFragment.readTotalCount((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
    }
}
