/*
 * AspectJ around-closure that replays NBHDROrderDialog.handleDialogShow with the dialog, callback
 * and join point held in its state array.
 */
package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogShowProceed extends AroundClosure {
    public DialogShowProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only state is read, in that order.
        NBHDROrderDialog.handleDialogShow((NBHDROrderDialog)this.state[0], (NBHDROrderDialog.HDROrderDialogCallBack)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
