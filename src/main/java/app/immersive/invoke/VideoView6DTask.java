/*
 * Uses the same slot layout as VideoView6CTask but forwards to
 * ImmersiveVideoView$6.onStartBufferBody. The receiver is in slot 0, a boxed int in slot 1 and the
 * JoinPoint in slot 2.
 */
package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$6;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView6DTask extends JoinPointInvoker {
    public VideoView6DTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$6.onStartBufferBody((ImmersiveVideoView$6) objArr[0], ArgConverter.toInt(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
