/*
 * Calls MeCollectContentFragment.getSelectState with the stored fragment and join point and
 * returns its boolean boxed by ArgConverter; any failure from the target propagates as Throwable.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectSelectStateAdvice extends aop.JoinPointInvoker
{
    public MeCollectSelectStateAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxBoolean(MeCollectContentFragment.getSelectState((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]));
    }
}
