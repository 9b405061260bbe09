/*
 * invoke calls aroundBody23 with the stored view (index 0) and JoinPoint (index 1) and returns its
 * result passed through ArgConverter.toObject, ignoring params.
 */
package app.video.preview;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice23 extends JoinPointInvoker {
    public VideoPreviewAdvice23(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        return ArgConverter.toObject(VideoPreviewView.aroundBody23((VideoPreviewView) args[0], (JoinPoint) args[1]));
    }
}
