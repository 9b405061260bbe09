/*
 * Replays an intercepted call to MeCollectContentFragment.onViewCreated with the stored fragment,
 * View, Bundle and join point, in that order. It is declared to throw Throwable and returns null.
 */
package app.collect.ui;

import android.os.Bundle;
import android.view.View;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectViewCreatedAdvice extends aop.JoinPointInvoker
{
    public MeCollectViewCreatedAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) throws Throwable {
        final Object[] args2 = this.args;
        MeCollectContentFragment.onViewCreated((MeCollectContentFragment)args2[0], (View)args2[1], (Bundle)args2[2], (JoinPoint)args2[3]);
        return null;
    }
}
