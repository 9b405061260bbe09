/*
 * Wraps a CrashHandlerStartUp init call as a JoinPointInvoker: proceed ignores its argument and
 * casts state slots 0, 1 and 2 to the task, a Context and a JoinPoint. It then calls the static
 * doInit and returns null, so the slots must keep that order.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.CrashHandlerStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CrashHandlerStartUpInvoker extends JoinPointInvoker {
    public CrashHandlerStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        CrashHandlerStartUp hook = (CrashHandlerStartUp) state[0];
        CrashHandlerStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
