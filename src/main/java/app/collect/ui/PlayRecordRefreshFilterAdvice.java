/*
 * Calls PlayRecordAdapter.refreshFilter with the stored adapter and join point, ignores invoke's
 * parameter, and always returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordRefreshFilterAdvice extends aop.JoinPointInvoker
{
    public PlayRecordRefreshFilterAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordAdapter.refreshFilter((PlayRecordAdapter)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
