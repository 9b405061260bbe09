/*
 * invoke converts stored index 1 with ArgConverter.toInt and calls aroundBody18 with the view at 0
 * and the JoinPoint at 2, returning null; throws Throwable lets exceptions propagate.
 */
package app.video.preview;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice18 extends JoinPointInvoker {
    public VideoPreviewAdvice18(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) throws Throwable {
        VideoPreviewView.aroundBody18((VideoPreviewView) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
