/*
 * Wraps a DownloadStartUp init call as a JoinPointInvoker: proceed ignores its argument and casts
 * state slots 0 to 2 to the task, a Context and a JoinPoint. It then passes them to the static
 * doInit and returns null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.DownloadStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DownloadStartUpInvoker extends JoinPointInvoker {
    public DownloadStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        DownloadStartUp hook = (DownloadStartUp) state[0];
        DownloadStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
