/*
 * Calls MeCollectContentFragment.resetPage with the stored fragment and join point and returns
 * null; the array passed to invoke is not read.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectResetPageAdvice extends aop.JoinPointInvoker
{
    public MeCollectResetPageAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.resetPage((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
