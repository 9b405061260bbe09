/*
 * Wraps a PlaySDKStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to the task, a Context and a JoinPoint. It then calls the static runInit and
 * returns null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.PlaySDKStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlaySDKStartUpInvoker extends JoinPointInvoker {
    public PlaySDKStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        PlaySDKStartUp hook = (PlaySDKStartUp) state[0];
        PlaySDKStartUp.runInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
