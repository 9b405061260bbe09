/*
 * invoke passes the stored VideoPreviewManager, raw HashMap and JoinPoint (indexes 0 to 2) to
 * aroundBody04 and returns null; throws Throwable lets its exceptions propagate.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewManager;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

public class VideoPreviewAdvice04 extends JoinPointInvoker {
    public VideoPreviewAdvice04(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) throws Throwable {
        VideoPreviewManager.aroundBody04((VideoPreviewManager) args[0], (HashMap) args[1], (JoinPoint) args[2]);
        return null;
    }
}
