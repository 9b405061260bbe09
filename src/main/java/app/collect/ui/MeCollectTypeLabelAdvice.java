/*
 * Returns the value of MeCollectContentFragment.getCollectTypeLabel for the stored fragment and
 * join point as it is, with no ArgConverter step.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectTypeLabelAdvice extends aop.JoinPointInvoker
{
    public MeCollectTypeLabelAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return MeCollectContentFragment.getCollectTypeLabel((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
    }
}
