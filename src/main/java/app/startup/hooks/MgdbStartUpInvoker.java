/*
 * Wraps an MgdbStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to task, Context and JoinPoint. It then calls the static doInit and returns
 * null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.MgdbStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdbStartUpInvoker extends JoinPointInvoker {
    public MgdbStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        MgdbStartUp hook = (MgdbStartUp) state[0];
        MgdbStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
