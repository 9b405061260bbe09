/*
 * Wraps an around-advice call for handleSwitchDefinitionPrepared. args[0] is the helper and
 * args[1] the join point; a Throwable from the body propagates to the caller.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodVideoHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodVideoResumeInvoker extends JoinPointInvoker {

    public VodVideoResumeInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodVideoHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        VodVideoHelper.handleSwitchDefinitionPrepared((VodVideoHelper) args[0], (JoinPoint) args[1]);
        return null;
    }

}
