package adclosure;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.ad.inter.BaseAdsListener;
import com.teltenix.ads.api.AdsListener.MiniProgramType;
import com.teltenix.ads.api.AwayAppType;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BaseAdsListener.gotoMiniProgram}: runs its body,
 * {@code gotoMiniProgramBody}, with the state the woven method packs, in order: the
 * BaseAdsListener, type, orginId, path, awayAppType, the join point.
 */
public class ClickableLinkSpan extends JoinPointInvoker {
    public ClickableLinkSpan(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseAdsListener.gotoMiniProgramBody((BaseAdsListener) st[0], (MiniProgramType) st[1], (String) st[2], (String) st[3], (AwayAppType) st[4], (JoinPoint) st[5]);
        return null;
    }
}
