/*
 * Forwards to PlayRecordNormalFragment.updateEmptyVisibility with the fragment and join point from
 * the stored args; invoke's own parameter is unused and null is returned.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalEmptyVisibilityAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalEmptyVisibilityAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.updateEmptyVisibility((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
