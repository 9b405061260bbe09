/*
 * Wraps an MgAreaStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to task, Context and JoinPoint. It then calls the static doInit and returns
 * null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.MgAreaStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgAreaStartUpInvoker extends JoinPointInvoker {
    public MgAreaStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        MgAreaStartUp hook = (MgAreaStartUp) state[0];
        MgAreaStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
