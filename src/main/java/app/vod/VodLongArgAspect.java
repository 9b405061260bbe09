/*
 * Invoker whose run calls VodActivity.requestReplayIfNeeded with the VodActivity in slot 0, slot 1
 * passed through ArgConverter.unbox, and the JoinPoint in slot 2, returning null.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class VodLongArgAspect extends JoinPointInvoker {
    public VodLongArgAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.requestReplayIfNeeded((VodActivity) state[0], ArgConverter.unbox(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
