/*
 * Forwards to MeCollectContentFragment.onRefreshData with the stored fragment and join point; the
 * invoke parameter plays no part and the result is null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectRefreshDataAdvice extends aop.JoinPointInvoker
{
    public MeCollectRefreshDataAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onRefreshData((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
