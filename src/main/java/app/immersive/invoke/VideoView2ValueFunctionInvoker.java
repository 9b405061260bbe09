package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$2;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoView2ValueFunctionInvoker extends JoinPointInvoker {
    public VideoView2ValueFunctionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // onInfoBody returns a boolean, which boxBoolean boxes because invoke must return Object;
        // slots 1 and 2 hold boxed ints.
        return ArgConverter.boxBoolean(ImmersiveVideoView$2.onInfoBody((ImmersiveVideoView$2) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), (JoinPoint) objArr[3]));
    }
}
