/*
 * Calls SceneLiveUtils.hasLiveSource with the LiveSourceEntity in args slot 0 and the JoinPoint in
 * slot 1, returning the boolean boxed as an Object.
 */
package app.scene.aspect;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneLiveSourceInvoker extends JoinPointInvoker {
    public SceneLiveSourceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // A wrong type in either slot throws ClassCastException.
        return ArgConverter.boxBoolean(SceneLiveUtils.hasLiveSource((LiveSourceEntity) arguments[0], (JoinPoint) arguments[1]));
    }
}
