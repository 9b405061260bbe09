/*
 * Wraps an around-advice call for layer setup. invoke casts args by position to the LayerHelper,
 * the container ViewGroup, the host Fragment and the join point, runs the body and returns null.
 */
package play.aspect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.play.vod.helper.LayerHelper;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LayerAttachInvoker extends JoinPointInvoker {

    public LayerAttachInvoker(Object[] args) {
        super(args);
    }

    /**
     * Runs the woven body of LayerHelper with the unpacked arguments.
     */
    @Override
    public Object invoke(final Object[] pArray) {
        LayerHelper.initLayerBody((LayerHelper) args[0],  (ViewGroup) args[1], (Fragment) args[2], (JoinPoint) args[3]);
        return null;
    }

}
