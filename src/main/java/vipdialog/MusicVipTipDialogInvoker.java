package vipdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.rallerel.oversea.ralnotix.clip.music.fragment.MusicVipTipDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MusicVipTipDialog.onCreateView}: runs its body, {@code createView},
 * with the state the woven method packs, in order: the MusicVipTipDialog, inflater, container,
 * savedInstanceState, the join point.
 */
public class MusicVipTipDialogInvoker extends AroundClosure {
    public MusicVipTipDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MusicVipTipDialog.createView((MusicVipTipDialog) st[0], (LayoutInflater) st[1], (ViewGroup) st[2], (Bundle) st[3], (JoinPoint) st[4]);
    }
}
