package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice39 extends JoinPointInvoker {
    public VideoPreviewAdvice39(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        // Slot 0 is the view, slot 1 the join point; the body's result is returned unchanged.
        return VideoPreviewView.aroundBody39((VideoPreviewView) args[0], (JoinPoint) args[1]);
    }
}
