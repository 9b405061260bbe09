package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code NBHDROrderDialog.createDialog}: runs its body, {@code setupViews}, with
 * the state the woven method packs, in order: the NBHDROrderDialog, the join point.
 */
public class CreateDialogProceed extends AroundClosure {
    public CreateDialogProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBHDROrderDialog.setupViews((NBHDROrderDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
