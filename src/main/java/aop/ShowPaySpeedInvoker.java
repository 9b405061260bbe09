package aop;

import android.app.Activity;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog.OnPayDefinitionDialogCallback;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBCommonAlertDialog.showPaySpeedDialog}: runs its body,
 * {@code showPaySpeedDialogImpl}, with the state the woven method packs, in order: paySpeedDialog,
 * activity, tips, callback, the join point.
 */
public class ShowPaySpeedInvoker extends JoinPointInvoker {
    public ShowPaySpeedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBCommonAlertDialog.showPaySpeedDialogImpl((NBCommonAlertDialog) st[0], (Activity) st[1], (String) st[2], (OnPayDefinitionDialogCallback) st[3], (JoinPoint) st[4]);
        return null;
    }
}
