package rc;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.rallerel.oversea.play.helper.LayerHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LayerHelper.initLayer}: runs its body, {@code initLayerBody}, with the
 * state the woven method packs, in order: the LayerHelper, parentContainer, ownerFragment, the
 * join point.
 */
public class GifUrlProceed extends AroundClosure {
    public GifUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LayerHelper.initLayerBody((LayerHelper) st[0], (ViewGroup) st[1], (Fragment) st[2], (JoinPoint) st[3]);
        return null;
    }
}
