/*
 * Forwards a three-slot array to ImmersiveVideoView$6.onEndBufferBody when invoke runs. Slot 1 is
 * unboxed to an int, slot 2 carries the JoinPoint, and null is returned.
 */
package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$6;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView6CTask extends JoinPointInvoker {
    public VideoView6CTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView$6.onEndBufferBody((ImmersiveVideoView$6) objArr[0], ArgConverter.toInt(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
