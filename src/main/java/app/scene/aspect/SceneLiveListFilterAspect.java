/*
 * Closure that passes the list in state slot 0 and the join point in slot 1 to
 * SceneLiveUtils.validLiveSourcePart and returns its result unchanged, without reading the run
 * args parameter.
 */
package app.scene.aspect;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * SceneLiveUtils 方法的切面闭包，转发到原方法体
 */

public class SceneLiveListFilterAspect extends JoinPointInvoker {

    public SceneLiveListFilterAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SceneLiveUtils.validLiveSourcePart((List) state[0], (JoinPoint) state[1]);
    }
}
