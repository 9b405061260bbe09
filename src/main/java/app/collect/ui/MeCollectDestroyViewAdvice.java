/*
 * Runs MeCollectContentFragment.onDestroyView with the stored fragment and join point. Because it
 * is declared to throw Throwable, failures from the target reach the caller; it returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectDestroyViewAdvice extends aop.JoinPointInvoker
{
    public MeCollectDestroyViewAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onDestroyView((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
