/*
 * Forwards an intercepted call to MeCollectContentFragment.checkEditable, casting the stored args
 * as fragment then join point, and boxes the boolean result; invoke's own parameter is unused.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectCheckEditableAdvice extends aop.JoinPointInvoker
{
    public MeCollectCheckEditableAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return aop.ArgConverter.boxBoolean(MeCollectContentFragment.checkEditable((MeCollectContentFragment)args2[0], (JoinPoint)args2[1]));
    }
}
