/*
 * Invokes PlayRecordNormalFragment.updateBottomText with the stored fragment and join point, in
 * that order, and returns null whatever the invoke parameter holds.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalUpdateBottomTextAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalUpdateBottomTextAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.updateBottomText((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
