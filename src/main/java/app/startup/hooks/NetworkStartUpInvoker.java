/*
 * Wraps a NetworkStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to the task, a Context and a JoinPoint. It then calls the static runInit, not
 * doInit, and returns null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.NetworkStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NetworkStartUpInvoker extends JoinPointInvoker {
    public NetworkStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        NetworkStartUp hook = (NetworkStartUp) state[0];
        NetworkStartUp.runInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
