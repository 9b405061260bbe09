/*
 * Calls SceneLiveUtils.getLiveSourceValue with the entity, a String and the JoinPoint from args
 * slots 0 to 2.
 */
package app.scene.aspect;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import org.aspectj.lang.JoinPoint;

public class SceneLiveSourceNameInvoker extends JoinPointInvoker {
    public SceneLiveSourceNameInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // The helper's result is returned directly, with no boxing step.
        return SceneLiveUtils.getLiveSourceValue((LiveSourceEntity) arguments[0], (String) arguments[1], (JoinPoint) arguments[2]);
    }
}
