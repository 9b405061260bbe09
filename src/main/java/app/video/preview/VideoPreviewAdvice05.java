/*
 * invoke casts the stored args to VideoPreviewManager, ViewGroup and JoinPoint, in that order, and
 * returns aroundBody05's result unchanged, declaring throws Throwable.
 */
package app.video.preview;

import android.view.ViewGroup;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewManager;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice05 extends JoinPointInvoker {
    public VideoPreviewAdvice05(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) throws Throwable {
        return VideoPreviewManager.aroundBody05((VideoPreviewManager) args[0], (ViewGroup) args[1], (JoinPoint) args[2]);
    }
}
