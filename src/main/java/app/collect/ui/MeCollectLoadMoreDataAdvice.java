/*
 * Replays an intercepted call through MeCollectContentFragment.onLoadMoreData, taking the fragment
 * and join point from the stored args array, and returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectLoadMoreDataAdvice extends aop.JoinPointInvoker
{
    public MeCollectLoadMoreDataAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onLoadMoreData((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
