/*
 * Calls MeCollectContentFragment.getEditCount with the stored fragment and join point and passes
 * the result through ArgConverter.boxBoolean, so it leaves as a boxed boolean.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectEditCountAdvice extends aop.JoinPointInvoker
{
    public MeCollectEditCountAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxBoolean(MeCollectContentFragment.getEditCount((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]));
    }
}
