/*
 * Replays an intercepted call through PlayRecordNormalFragment.hideBottomPanelAnim with the stored
 * fragment and join point; the value returned is always null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalHideBottomPanelAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalHideBottomPanelAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.hideBottomPanelAnim((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
