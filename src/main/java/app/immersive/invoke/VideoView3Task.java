/*
 * Replays ImmersiveVideoView$3.onPauseBody from the array given to the constructor. Slot 0 holds
 * the receiver and slot 1 the JoinPoint, and invoke returns null.
 */
package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$3;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView3Task extends JoinPointInvoker {
    public VideoView3Task(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$3.onPauseBody((ImmersiveVideoView$3) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
