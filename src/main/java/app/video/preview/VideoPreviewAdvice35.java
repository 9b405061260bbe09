/*
 * invoke casts the stored args to VideoPreviewView, String and JoinPoint (indexes 0 to 2) for
 * aroundBody35 and returns null; params is ignored.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice35 extends JoinPointInvoker {
    public VideoPreviewAdvice35(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody35((VideoPreviewView) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
