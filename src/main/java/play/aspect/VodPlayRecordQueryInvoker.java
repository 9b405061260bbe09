/*
 * Wraps an around-advice call for the video validity check. args[0] is the helper and args[1] the
 * join point; ArgConverter.box is needed because invoke must return an Object.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.VodPlayRecordHelper;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VodPlayRecordQueryInvoker extends JoinPointInvoker {

    public VodPlayRecordQueryInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of VodPlayRecordHelper and boxes its result.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        return ArgConverter.box(VodPlayRecordHelper.checkVideoValidBody((VodPlayRecordHelper) args[0], (JoinPoint) args[1]));
    }

}
