/*
 * Returns the result of MeCollectContentFragment.newInstance built from the stored Bundle and join
 * point, unchanged; here the first slot holds a Bundle, not a fragment.
 */
package app.collect.ui;

import android.os.Bundle;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectNewInstanceAdvice extends aop.JoinPointInvoker
{
    public MeCollectNewInstanceAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        return MeCollectContentFragment.newInstance((Bundle)args2[0], (JoinPoint)args2[1]);
    }
}
