/*
 * Calls PlayRecordNormalFragment.doFinishRefresh with the stored fragment and join point, ignores
 * the array given to invoke, and returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalFinishRefreshAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalFinishRefreshAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.doFinishRefresh((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
