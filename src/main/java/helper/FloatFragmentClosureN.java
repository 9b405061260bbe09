/*
 * Replays NBFloatFragmentHelper.disableFloatSpaceView, which takes only the helper instance and
 * the JoinPoint.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureN extends JoinPointInvoker {

    public FloatFragmentClosureN(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // Because there are no other arguments, the JoinPoint sits at state[1] rather than
        // state[2].
        NBFloatFragmentHelper.disableFloatSpaceView(obj, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
