package play.aspect;

import com.rallerel.oversea.play.vod.helper.KeyFrameHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeyFrameQueryInvoker extends JoinPointInvoker {

    public KeyFrameQueryInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of KeyFrameHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        // Args order is helper, join point; buildRequestUrl's result is returned as is, without
        // boxing.
        return KeyFrameHelper.buildRequestUrl((KeyFrameHelper) args[0], (JoinPoint) args[1]);
    }

}
