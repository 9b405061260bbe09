/*
 * Invoker whose run calls VodActivity.compareIdStrBody with the VodActivity, two Strings and
 * JoinPoint in state slots 0 to 3, returning the result through ArgConverter.box.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class VodStringPairAspect extends JoinPointInvoker {
    public VodStringPairAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(VodActivity.compareIdStrBody((VodActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
