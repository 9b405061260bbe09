/*
 * Calls SceneLiveUtils.parseLiveValue with the String in args slot 0 and the JoinPoint in slot 1,
 * returning the int result boxed through ArgConverter.
 */
package app.scene.aspect;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import org.aspectj.lang.JoinPoint;

public class SceneLiveUrlInvoker extends JoinPointInvoker {
    public SceneLiveUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] arguments = this.args;
        return ArgConverter.boxInt(SceneLiveUtils.parseLiveValue((String) arguments[0], (JoinPoint) arguments[1]));
    }
}
