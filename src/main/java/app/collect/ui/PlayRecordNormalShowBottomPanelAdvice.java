/*
 * Forwards to PlayRecordNormalFragment.showBottomPanelAnim with the stored fragment and join point
 * and returns null; the parameter of invoke is not read.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;

import org.aspectj.lang.JoinPoint;

public class PlayRecordNormalShowBottomPanelAdvice extends aop.JoinPointInvoker
{
    public PlayRecordNormalShowBottomPanelAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        PlayRecordNormalFragment.showBottomPanelAnim((PlayRecordNormalFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
