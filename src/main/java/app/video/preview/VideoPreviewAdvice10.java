/*
 * invoke passes index 1 of the stored args through ArgConverter.toBoolean, between the
 * VideoPreviewView at 0 and the JoinPoint at 2, into aroundBody10; it returns null.
 */
package app.video.preview;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice10 extends JoinPointInvoker {
    public VideoPreviewAdvice10(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody10((VideoPreviewView) args[0], ArgConverter.toBoolean(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
