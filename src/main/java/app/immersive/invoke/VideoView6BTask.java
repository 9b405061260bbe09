package app.immersive.invoke;

import aop.JoinPointInvoker;
import com.rallerel.oversea.immersive.view.ImmersiveVideoView$6;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersiveVideoView$6.onBufferUpdate}: runs its body,
 * {@code onBufferUpdateBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$6, str, the join point.
 */
public class VideoView6BTask extends JoinPointInvoker {
    public VideoView6BTask(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveVideoView$6.onBufferUpdateBody((ImmersiveVideoView$6) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
