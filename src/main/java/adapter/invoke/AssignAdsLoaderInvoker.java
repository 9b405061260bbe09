/*
 * Replays a captured call to the static PlayerInfoAdapter.assignAdsLoader from the inherited state
 * array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import ads.loader.AdPlayerController;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AssignAdsLoaderInvoker extends JoinPointInvoker {

    public AssignAdsLoaderInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slot 1 must hold an AdPlayerController and slot 2 the join point, or the cast throws
        // ClassCastException.
        PlayerInfoAdapter.assignAdsLoader((PlayerInfoAdapter) this.state[0],(AdPlayerController) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
