/*
 * Wraps an around-advice call for changeTargetInfo. args[0] is the VodVideoHelper and args[1] the
 * join point; invoke returns null.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodVideoHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodVideoStopInvoker extends JoinPointInvoker {

    public VodVideoStopInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodVideoHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        VodVideoHelper.changeTargetInfo((VodVideoHelper) args[0], (JoinPoint) args[1]);
        return null;
    }

}
