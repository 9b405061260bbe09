package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showVipDownloadDialog}: runs its body,
 * {@code showDownloadClipPopBody}, with the state the woven method packs, in order: the
 * ControlLayer, text, the join point.
 */
public class ShowVipDownloadDialogClosure extends AroundClosure {
    public ShowVipDownloadDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showDownloadClipPopBody((ControlLayer) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
