/*
 * Forwards to PlayRecordAdapter.updateRecordCount with the stored adapter and join point, in that
 * order, and returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordUpdateCountAdvice extends aop.JoinPointInvoker
{
    public PlayRecordUpdateCountAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordAdapter.updateRecordCount((PlayRecordAdapter)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
