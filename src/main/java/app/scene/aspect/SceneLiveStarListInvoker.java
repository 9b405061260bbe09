/*
 * Calls SceneLiveUtils.getStarListValue with the StarListEntity in args slot 0 and the JoinPoint
 * in slot 1, returning its result directly.
 */
package app.scene.aspect;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import org.aspectj.lang.JoinPoint;

public class SceneLiveStarListInvoker extends JoinPointInvoker {
    public SceneLiveStarListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] arguments = this.args;
        return SceneLiveUtils.getStarListValue((StarListEntity) arguments[0], (JoinPoint) arguments[1]);
    }
}
