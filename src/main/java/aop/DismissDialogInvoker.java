package aop;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBCommonAlertDialog.dismissDialog}: runs its body,
 * {@code dismissIfShowing}, with the state the woven method packs, in order: paySpeedDialog, the
 * join point.
 */
public class DismissDialogInvoker extends JoinPointInvoker {
    public DismissDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBCommonAlertDialog.dismissIfShowing((NBCommonAlertDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
