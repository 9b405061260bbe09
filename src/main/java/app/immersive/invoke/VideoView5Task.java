package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$5;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView5Task extends JoinPointInvoker {
    public VideoView5Task(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // The boolean from onErrorBody is boxed with boxBoolean, so the caller gets it back as an
        // Object.
        return ArgConverter.boxBoolean(ImmersiveVideoView$5.onErrorBody((ImmersiveVideoView$5) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), (JoinPoint) objArr[3]));
    }
}
