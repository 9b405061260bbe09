/*
 * Forwards to MeCollectContentFragment.selectRange after converting the second stored arg with
 * ArgConverter.toBoolean and the third with toInt, placed before the join point. The boolean
 * result is boxed, and failures propagate as Throwable.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectSelectRangeAdvice extends aop.JoinPointInvoker
{
    public MeCollectSelectRangeAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxBoolean(MeCollectContentFragment.selectRange((MeCollectContentFragment)args2[0], aop.ArgConverter.toBoolean(args2[1]), aop.ArgConverter.toInt(args2[2]), (JoinPoint)args2[3]));
    }
}
