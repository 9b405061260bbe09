/*
 * invoke casts the stored args to VideoPreviewView, raw List and JoinPoint, in index order, and
 * returns whatever aroundBody37 produces without conversion.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VideoPreviewAdvice37 extends JoinPointInvoker {
    public VideoPreviewAdvice37(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        return VideoPreviewView.aroundBody37((VideoPreviewView) args[0], (List) args[1], (JoinPoint) args[2]);
    }
}
