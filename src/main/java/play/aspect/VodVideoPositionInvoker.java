/*
 * Wraps an around-advice call for resolveDefinitionName, with an int from args[1]. The body's
 * result is returned unchanged, unlike the invokers that box their result.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodVideoHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodVideoPositionInvoker extends JoinPointInvoker {

    public VodVideoPositionInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodVideoHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        return VodVideoHelper.resolveDefinitionName((VodVideoHelper) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]);
    }

}
