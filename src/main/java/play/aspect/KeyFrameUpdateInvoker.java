/*
 * Wraps an around-advice call for a key-frame request. The expected order in args is the helper, a
 * boolean, an HttpClient and the join point.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.KeyFrameHelper;

import app.http.trace.HttpClient;
import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeyFrameUpdateInvoker extends JoinPointInvoker {

    public KeyFrameUpdateInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of KeyFrameHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        // args[1] goes through ArgConverter.toBoolean because the array holds only Objects.
        KeyFrameHelper.doRequestKeyFrame((KeyFrameHelper) args[0], ArgConverter.toBoolean(args[1]), (HttpClient)args[2], (JoinPoint) args[3]);
        return null;
    }

}
