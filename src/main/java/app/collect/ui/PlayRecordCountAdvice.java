/*
 * Calls PlayRecordAdapter.getRecordCount with the stored adapter and join point and boxes the int
 * result with ArgConverter.boxInt so it can be returned as Object.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordCountAdvice extends aop.JoinPointInvoker
{
    public PlayRecordCountAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxInt(PlayRecordAdapter.getRecordCount((PlayRecordAdapter)args2[0], (JoinPoint)args2[1]));
    }
}
