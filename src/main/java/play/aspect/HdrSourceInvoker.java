/*
 * Wraps an around-advice call for an HDR source request. invoke casts args by position to the
 * helper, a source string, a callback and the join point, then returns null.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.HDRSourceHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HdrSourceInvoker extends JoinPointInvoker {

    public HdrSourceInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of HDRSourceHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        HDRSourceHelper.doRequestSource((HDRSourceHelper) args[0],  (String)args[1],  (HDRSourceHelper.HDRSourceCallback)args[2], (JoinPoint) args[3]);
        return null;
    }

}
