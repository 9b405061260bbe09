/*
 * Wraps an ImageLoaderStartUp init call as a JoinPointInvoker: proceed ignores its argument and
 * casts state slots 0 to 2 to the task, a Context and a JoinPoint. It then passes them to the
 * static doInit and always returns null.
 */
package app.startup.hooks;

import android.content.Context;

import com.rallerel.oversea.starter.startup.task.ImageLoaderStartUp;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImageLoaderStartUpInvoker extends JoinPointInvoker {
    public ImageLoaderStartUpInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object proceed(Object[] arguments) {
        ImageLoaderStartUp hook = (ImageLoaderStartUp) state[0];
        ImageLoaderStartUp.doInit(hook, (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
