/*
 * Replays NBFloatFragmentHelper.doUpdateFloatPlaceHeight from the values held in state; the args
 * parameter of run is ignored.
 */
package helper;

import weaving.JoinPointInvoker;
import weaving.ArgConverter;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureM extends JoinPointInvoker {

    public FloatFragmentClosureM(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The height in state[1] is stored boxed, so ArgConverter.unbox restores the primitive
        // before the call. run returns null.
        NBFloatFragmentHelper.doUpdateFloatPlaceHeight(obj, ArgConverter.unbox(this.state[1]), (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
