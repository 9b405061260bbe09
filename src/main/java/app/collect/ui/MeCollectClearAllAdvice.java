/*
 * Replays an intercepted call through MeCollectContentFragment.onClearAll with the stored fragment
 * and join point, in that order, and always returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectClearAllAdvice extends aop.JoinPointInvoker
{
    public MeCollectClearAllAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onClearAll((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
