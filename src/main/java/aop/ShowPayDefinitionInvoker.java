package aop;

import android.app.Activity;
import app.model2.VideoSourcesItem;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.dialog.NBCommonAlertDialog.OnPayDefinitionDialogCallback;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBCommonAlertDialog.showPayDefinitionDialog}: runs its body,
 * {@code showPayDefinitionDialogImpl}, with the state the woven method packs, in order: activity,
 * entity, mClipId, mPlId, mVideoId, callback, the join point.
 */
public class ShowPayDefinitionInvoker extends JoinPointInvoker {
    public ShowPayDefinitionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBCommonAlertDialog.showPayDefinitionDialogImpl((Activity) st[0], (VideoSourcesItem) st[1], (String) st[2], (String) st[3], (String) st[4], (OnPayDefinitionDialogCallback) st[5], (JoinPoint) st[6]);
        return null;
    }
}
