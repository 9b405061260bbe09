/*
 * Calls SceneLiveUtils.checkLiveValue with the value unboxed from args slot 0 and the JoinPoint
 * from slot 1, returning the boolean boxed.
 */
package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import org.aspectj.lang.JoinPoint;

public class SceneLiveFetchInvoker extends JoinPointInvoker {
    public SceneLiveFetchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // Slot 1 must be the JoinPoint.
        return ArgConverter.boxBoolean(SceneLiveUtils.checkLiveValue(ArgConverter.unbox(arguments[0]), (JoinPoint) arguments[1]));
    }
}
