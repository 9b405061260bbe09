/*
 * invoke uses the constructor's args, not params, casting them to VideoPreviewView and JoinPoint
 * for aroundBody06; a wrong type at either index throws ClassCastException.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice06 extends JoinPointInvoker {
    public VideoPreviewAdvice06(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody06((VideoPreviewView) args[0], (JoinPoint) args[1]);
        return null;
    }
}
