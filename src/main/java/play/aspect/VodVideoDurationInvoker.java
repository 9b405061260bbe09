/*
 * Wraps an around-advice call for doPlayVideo. args[0] is the VodVideoHelper and args[1] the join
 * point; the primitive result is wrapped so invoke can return an Object.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodVideoHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodVideoDurationInvoker extends JoinPointInvoker {

    public VodVideoDurationInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodVideoHelper and boxes its result.
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        return ArgConverter.box(VodVideoHelper.doPlayVideo((VodVideoHelper) args[0], (JoinPoint) args[1]));
    }

}
