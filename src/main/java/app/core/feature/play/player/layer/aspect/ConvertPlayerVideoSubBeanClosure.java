package app.core.feature.play.player.layer.aspect;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import lib.core.base.download.entity.DownloadTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.convertPlayerVideoSubBean}: runs its body,
 * {@code buildVideoSubBean_aroundBody}, with the state the woven method packs, in order: the
 * ControlLayer, task, the join point.
 */
public class ConvertPlayerVideoSubBeanClosure extends AroundClosure {
    public ConvertPlayerVideoSubBeanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ControlLayer.buildVideoSubBean_aroundBody((ControlLayer) st[0], (DownloadTask) st[1], (JoinPoint) st[2]);
    }
}
