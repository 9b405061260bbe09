package closure;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment.hideDLNAHorizontalPanelFragment}: runs its body,
 * {@code hideDLNAHorizontalPanelFragment_aroundBody12}, with the state the woven method packs, in
 * order: the PlayerFragment, panel, the join point.
 */
public class MeasureInvocation extends AroundClosure {
    public MeasureInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.hideDLNAHorizontalPanelFragment_aroundBody12((PlayerFragment) st[0], (DeviceListHorizontalPanel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
