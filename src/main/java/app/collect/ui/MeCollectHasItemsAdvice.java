/*
 * Forwards to MeCollectContentFragment.checkHasItems with the stored fragment and join point,
 * boxing its boolean answer through ArgConverter so it can be returned as Object.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectHasItemsAdvice extends aop.JoinPointInvoker
{
    public MeCollectHasItemsAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxBoolean(MeCollectContentFragment.checkHasItems((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]));
    }
}
