/*
 * Wraps an MgLogStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to task, Context and JoinPoint. It then calls the static doInit and returns
 * null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.MgLogStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgLogStartUpInvoker extends JoinPointInvoker {
    public MgLogStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        MgLogStartUp hook = (MgLogStartUp) state[0];
        MgLogStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
