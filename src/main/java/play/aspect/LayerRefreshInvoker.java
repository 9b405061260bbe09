package play.aspect;

import com.rallerel.oversea.play.vod.helper.LayerHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LayerRefreshInvoker extends JoinPointInvoker {

    public LayerRefreshInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of LayerHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        // Args order is helper, join point; pArray is not read and invoke always returns null.
        LayerHelper.landscapeFullScreenBody((LayerHelper) args[0], (JoinPoint) args[1]);
        return null;
    }

}
