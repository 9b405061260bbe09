/*
 * Runs PlayRecordNormalFragment.doFinishLoadMore with the stored fragment and join point, in that
 * order, and returns null regardless of what the call does.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalFinishLoadMoreAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalFinishLoadMoreAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.doFinishLoadMore((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
