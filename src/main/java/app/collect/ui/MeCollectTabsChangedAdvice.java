/*
 * Passes the stored fragment, CollectTabsView and join point, in that order, to
 * MeCollectContentFragment.onTabsChanged; any other object in the second slot makes the cast throw
 * ClassCastException. Returns null.
 */
package app.collect.ui;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import app.collect2.CollectTabsView;

import org.aspectj.lang.JoinPoint;

public class MeCollectTabsChangedAdvice extends aop.JoinPointInvoker
{
    public MeCollectTabsChangedAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onTabsChanged((MeCollectContentFragment)args2[0], (CollectTabsView)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
