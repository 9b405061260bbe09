/*
 * Replays NBFloatFragmentHelper.doShowSingleList with the helper, a PlayInfoData.Template.Module
 * and the JoinPoint, read from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureR extends JoinPointInvoker {

    public FloatFragmentClosureR(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The Module in state[1] has the same type that the doShowPlayList closure passes. run
        // returns null.
        NBFloatFragmentHelper.doShowSingleList(obj, (com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
