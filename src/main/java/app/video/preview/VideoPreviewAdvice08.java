/*
 * invoke casts stored args to VideoPreviewView, raw HashMap and JoinPoint (indexes 0 to 2) for
 * aroundBody08 and returns null, whatever params holds.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

public class VideoPreviewAdvice08 extends JoinPointInvoker {
    public VideoPreviewAdvice08(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody08((VideoPreviewView) args[0], (HashMap) args[1], (JoinPoint) args[2]);
        return null;
    }
}
