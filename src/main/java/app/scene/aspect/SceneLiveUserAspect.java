/*
 * Closure that calls SceneLiveUtils.msgLengthPart, rebuilding its int argument from the captured
 * state before passing it on together with the list and the join point.
 */
package app.scene.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * SceneLiveUtils 方法的切面闭包，转发到原方法体
 */

public class SceneLiveUserAspect extends JoinPointInvoker {

    public SceneLiveUserAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 goes through ArgConverter.toInt because msgLengthPart takes an int.
        int textLength = ArgConverter.toInt(state[0]);
        return SceneLiveUtils.msgLengthPart(textLength, (List)
                state[1], (JoinPoint) state[2]);
    }
}
