/*
 * Forwards to MeCollectContentFragment.updateSelection, turning the second and third stored args
 * into primitive booleans with ArgConverter.toBoolean before the join point. Returns null and lets
 * Throwable propagate.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectUpdateSelectionAdvice extends aop.JoinPointInvoker
{
    public MeCollectUpdateSelectionAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        MeCollectContentFragment.updateSelection((MeCollectContentFragment)args2[0], aop.ArgConverter.toBoolean(args2[1]), aop.ArgConverter.toBoolean(args2[2]), (JoinPoint)args2[3]);
        return null;
    }
}
