/*
 * Closure that passes the ViewGroup, View and join point from state slots 0 to 2 to
 * ViewUtils.addFullViewImpl and always returns null.
 */
package app.scene.aspect;

import android.view.View;
import android.view.ViewGroup;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;

/**
 * ViewUtils 方法的切面闭包，转发到原方法体
 */

public class ViewAttachAspect extends JoinPointInvoker {

    public ViewAttachAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ViewUtils.addFullViewImpl(((ViewGroup) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
