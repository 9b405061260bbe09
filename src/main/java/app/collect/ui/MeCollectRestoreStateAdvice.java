/*
 * Passes the stored fragment, Bundle and join point, in that order, to
 * MeCollectContentFragment.restoreState. A null Bundle passes through, since casting null
 * succeeds. Returns null.
 */
package app.collect.ui;

import android.os.Bundle;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectRestoreStateAdvice extends aop.JoinPointInvoker
{
    public MeCollectRestoreStateAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.restoreState((MeCollectContentFragment)args2[0], (Bundle)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
