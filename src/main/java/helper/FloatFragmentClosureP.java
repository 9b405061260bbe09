/*
 * Replays NBFloatFragmentHelper.doShowEpisodeList, which takes only the helper instance and the
 * JoinPoint.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureP extends JoinPointInvoker {

    public FloatFragmentClosureP(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The JoinPoint is at state[1], and failures from the target propagate because run
        // declares Throwable.
        NBFloatFragmentHelper.doShowEpisodeList(obj, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
