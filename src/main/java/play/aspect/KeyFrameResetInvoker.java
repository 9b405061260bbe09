/*
 * Wraps an around-advice call that fetches the seek file. args[0] is the KeyFrameHelper and
 * args[1] the join point; invoke returns null because the body returns nothing.
 */
package play.aspect;

import com.rallerel.oversea.play.vod.helper.KeyFrameHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeyFrameResetInvoker extends JoinPointInvoker {

    public KeyFrameResetInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of KeyFrameHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        KeyFrameHelper.doGetSeekFile((KeyFrameHelper) args[0],  (JoinPoint) args[1]);
        return null;
    }

}
