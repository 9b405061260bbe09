/*
 * Passes the stored fragment and join point to PlayRecordNormalFragment.doLoadMore. Because it is
 * declared to throw Throwable, target failures reach the caller; it returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalLoadMoreAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalLoadMoreAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.doLoadMore((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
