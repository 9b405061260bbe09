/*
 * Unpacks a six-slot stored argument array into a call to the static
 * BaseAdsListener.onMiniProgramAway, always returning null.
 */
package app.ads4;

import app.aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.render.ad.BaseAdsListener;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import org.aspectj.lang.JoinPoint;

public class AdsListenerAspect extends JoinPointInvoker {

    public AdsListenerAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 is the listener, 1 an AdsListener.MiniProgramType, 2 and 3 Strings, 4 an
        // AwayAppType, 5 the join point; fewer slots throw ArrayIndexOutOfBoundsException.
        BaseAdsListener.onMiniProgramAway((BaseAdsListener) this.args[0], (AdsListener.MiniProgramType) this.args[1], (java.lang.String) this.args[2], (java.lang.String) this.args[3], (AwayAppType) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
