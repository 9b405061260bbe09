/*
 * invoke casts stored index 1 to PlayerUrlEntity, between the VideoPreviewView at 0 and the
 * JoinPoint at 2, calls aroundBody38, and returns null regardless of params.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice38 extends JoinPointInvoker {
    public VideoPreviewAdvice38(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody38((VideoPreviewView) args[0], (PlayerUrlEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
