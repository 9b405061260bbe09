/*
 * Wraps an around-advice call that saves the local play record. args holds the helper, a flag
 * passed through ArgConverter.toBoolean and the join point; invoke returns null.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodPlayRecordHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodPlayRecordSaveInvoker extends JoinPointInvoker {

    public VodPlayRecordSaveInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodPlayRecordHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        VodPlayRecordHelper.saveLocalPlayRecordBody((VodPlayRecordHelper) args[0], ArgConverter.toBoolean(args[1]), (JoinPoint) args[2]);
        return null;
    }

}
