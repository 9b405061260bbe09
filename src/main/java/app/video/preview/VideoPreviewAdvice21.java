/*
 * invoke calls aroundBody21 with the stored VideoPreviewView, ViewGroup and JoinPoint (indexes 0
 * to 2) and returns that result passed through ArgConverter.toObject, declaring throws Throwable.
 */
package app.video.preview;

import android.view.ViewGroup;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice21 extends JoinPointInvoker {
    public VideoPreviewAdvice21(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) throws Throwable {
        return ArgConverter.toObject(VideoPreviewView.aroundBody21((VideoPreviewView) args[0], (ViewGroup) args[1], (JoinPoint) args[2]));
    }
}
