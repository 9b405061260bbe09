/*
 * Hands the stored fragment, Message and join point, in that order, to
 * MeCollectContentFragment.handleMessage; the stored array must hold those types or the casts
 * throw. Returns null.
 */
package app.collect.ui;

import android.os.Message;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class MeCollectHandleMessageAdvice extends aop.JoinPointInvoker
{
    public MeCollectHandleMessageAdvice(Object[] args) {
        super(args);
    }
    
    @Override
    public Object invoke(Object[] args) {
        final Object[] args2 = this.args;
        MeCollectContentFragment.handleMessage((MeCollectContentFragment)args2[0], (Message)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
