/*
 * Wraps an around-advice call for doPreStartPlay, with an int taken from args[1]. The primitive
 * result is wrapped so invoke can return an Object.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodVideoHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodVideoSeekInvoker extends JoinPointInvoker {

    public VodVideoSeekInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodVideoHelper and boxes its result.
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        return ArgConverter.box(VodVideoHelper.doPreStartPlay((VodVideoHelper) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]));
    }

}
