/*
 * Replays NBFloatFragmentHelper.doShowPlayList with the helper, a PlayInfoData.Template.Module and
 * the JoinPoint, read from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureS extends JoinPointInvoker {

    public FloatFragmentClosureS(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The slot layout matches the doShowSingleList closure, and only the target method
        // differs.
        NBFloatFragmentHelper.doShowPlayList(obj, (com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
