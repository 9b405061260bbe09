package vod.hdr;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog;

import org.aspectj.lang.JoinPoint;

public class DialogShowProceed extends y00.a_2 {
    public DialogShowProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects dialog, callback, then join point in that slot order; the result is always null.
        NBHDROrderDialog.handleDialogShow((NBHDROrderDialog)this.a[0], (NBHDROrderDialog.HDROrderDialogCallBack)this.a[1], (JoinPoint)this.a[2]);
        return null;
    }
}
