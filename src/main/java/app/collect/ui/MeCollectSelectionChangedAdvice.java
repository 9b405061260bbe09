/*
 * Replays an intercepted call through MeCollectContentFragment.onSelectionChanged with the stored
 * fragment and join point and returns null; invoke's own parameter is ignored.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectSelectionChangedAdvice extends aop.JoinPointInvoker
{
    public MeCollectSelectionChangedAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onSelectionChanged((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
