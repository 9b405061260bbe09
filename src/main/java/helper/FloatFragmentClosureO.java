/*
 * Replays NBFloatFragmentHelper.doShowFragment with the helper, a Fragment and the JoinPoint, read
 * from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureO extends JoinPointInvoker {

    public FloatFragmentClosureO(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // This mirrors the doHideFragment closure and uses the same slot layout. run returns null.
        NBFloatFragmentHelper.doShowFragment(obj, (androidx.fragment.app.Fragment)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
