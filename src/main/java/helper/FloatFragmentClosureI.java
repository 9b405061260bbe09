/*
 * Replays NBFloatFragmentHelper.findModuleByDataType from the values held in state. It is the one
 * FloatFragment closure here that returns the target's result instead of null.
 */
package helper;

import weaving.JoinPointInvoker;
import weaving.ArgConverter;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureI extends JoinPointInvoker {

    public FloatFragmentClosureI(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // state[1] is boxed and is unboxed through ArgConverter to the primitive type the target
        // takes.
        return NBFloatFragmentHelper.findModuleByDataType(obj, ArgConverter.unbox(this.state[1]), (org.aspectj.lang.JoinPoint)this.state[2]);
    }
}
