/*
 * Replays NBFloatFragmentHelper.doShowHalfWebView from the values held in state; the args
 * parameter of run is ignored.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

import app.nbplayer.PlayerViewState;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureK extends JoinPointInvoker {

    public FloatFragmentClosureK(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The helper is in state[0], the PlayerViewState in state[1] and the JoinPoint in
        // state[2]; run always returns null.
        NBFloatFragmentHelper.doShowHalfWebView(obj, (PlayerViewState)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
