/*
 * invoke casts stored index 1 to ChannelIndexEntity.DataBean.ModuleDataBean, between the view at 0
 * and the JoinPoint at 2, for aroundBody28 and returns null; params is not read.
 */
package app.video.preview;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.video.VideoPreviewView;
import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;

public class VideoPreviewAdvice28 extends JoinPointInvoker {
    public VideoPreviewAdvice28(Object[] args) {
        super(args);
    }

    /**
     * Runs the original method body captured at the join point.
     */
    @Override
    public Object invoke(Object[] params) {
        VideoPreviewView.aroundBody28((VideoPreviewView) args[0], (ChannelIndexEntity.DataBean.ModuleDataBean) args[1], (JoinPoint) args[2]);
        return null;
    }
}
