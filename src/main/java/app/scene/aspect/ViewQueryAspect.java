/*
 * Closure that calls ViewUtils.isAttachedImpl with the ViewGroup, View and join point from state
 * slots 0 to 2. It passes the result through ArgConverter.toObject so that run can return it as an
 * Object.
 */
package app.scene.aspect;

import android.view.View;
import android.view.ViewGroup;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;

/**
 * ViewUtils 方法的切面闭包，转发到原方法体并包装返回值
 */

public class ViewQueryAspect extends JoinPointInvoker {

    public ViewQueryAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toObject(ViewUtils.isAttachedImpl(((ViewGroup) state[0]),
                (View) state[1], (JoinPoint) state[2]));
    }
}
