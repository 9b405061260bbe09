/*
 * Calls SceneLiveUtils.convertLiveValue with an int unboxed from args slot 0 and the JoinPoint
 * from slot 1, and returns the int result boxed.
 */
package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import org.aspectj.lang.JoinPoint;

public class SceneLiveQueryInvoker extends JoinPointInvoker {
    public SceneLiveQueryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        return ArgConverter.boxInt(SceneLiveUtils.convertLiveValue(ArgConverter.unboxInt(arguments[0]), (JoinPoint) arguments[1]));
    }
}
