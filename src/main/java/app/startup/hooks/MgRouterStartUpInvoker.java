/*
 * Wraps an MgRouterStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to the task, a Context and a JoinPoint. It then calls the static doInit and
 * returns null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.MgRouterStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgRouterStartUpInvoker extends JoinPointInvoker {
    public MgRouterStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        MgRouterStartUp hook = (MgRouterStartUp) state[0];
        MgRouterStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
