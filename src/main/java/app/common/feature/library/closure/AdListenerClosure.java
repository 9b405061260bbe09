package app.common.feature.library.closure;

import aspect.AdviceBase;
import com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$10;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment$10.onAdListener}: runs its body,
 * {@code handleAdEvent}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment$10, type, infoImp, the join point.
 */
public class AdListenerClosure extends AdviceBase {
    public AdListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment$10.handleAdEvent((ChannelLibraryHomeFragment$10) st[0], (AdsEventType) st[1], (AdWidgetInfoImp) st[2], (JoinPoint) st[3]);
        return null;
    }
}
