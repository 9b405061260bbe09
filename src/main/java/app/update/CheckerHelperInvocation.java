/*
 * Join-point closure that replays the intercepted market-opening call, taking the Context and
 * JoinPoint from its captured state array in that order.
 */
package app.update;

import android.content.Context;

import com.rallerel.oversea.main.manager.update.CheckerHelper;

import app.aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CheckerHelperInvocation extends JoinPointInvoker {
    public CheckerHelperInvocation(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        CheckerHelper.openMarket((Context) state[0], (JoinPoint)state[1]);
        return null;
    }
}
