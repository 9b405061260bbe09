/*
 * Replays NBFloatFragmentHelper.doShowCommonHalfWeb with the helper, a PlayerViewState and the
 * JoinPoint read from state.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

import app.nbplayer.PlayerViewState;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureJ extends JoinPointInvoker {

    public FloatFragmentClosureJ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The PlayerViewState in state[1] goes to the target as stored. run declares Throwable, so
        // any failure of the target propagates unchanged.
        NBFloatFragmentHelper.doShowCommonHalfWeb(obj, (PlayerViewState)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
