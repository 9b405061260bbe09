package vod.hdr;

import android.app.Activity;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog.HDROrderDialogCallBack;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code NBHDROrderDialog.showHdrOrderDialog}: runs its body,
 * {@code showOrderDialog}, with the state the woven method packs, in order: activity, hdrEntity,
 * hdrOrderDialog, callBack, the join point.
 */
public class ShowOrderDialogProceed extends AroundClosure {
    public ShowOrderDialogProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBHDROrderDialog.showOrderDialog((Activity) st[0], (HdrEntity) st[1], (NBHDROrderDialog) st[2], (HDROrderDialogCallBack) st[3], (JoinPoint) st[4]);
        return null;
    }
}
