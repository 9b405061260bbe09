/*
 * Replays ImmersiveVideoView$4.onCompletionBody from a four-slot array held since construction.
 * Slots 1 and 2 are unboxed with ArgConverter.toInt, so they must hold boxed ints, and the result
 * is null.
 */
package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$4;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView4Task extends JoinPointInvoker {
    public VideoView4Task(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$4.onCompletionBody((ImmersiveVideoView$4) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
