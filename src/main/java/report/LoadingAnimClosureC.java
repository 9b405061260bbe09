/*
 * Replays PlayerLoadingAnimHelper.startLoadingView with the helper instance from state[0] and the
 * JoinPoint from state[1].
 */
package report;

import com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper;

import weaving.JoinPointInvoker;

public class LoadingAnimClosureC extends JoinPointInvoker {

    public LoadingAnimClosureC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // startLoadingView()
        PlayerLoadingAnimHelper obj = (PlayerLoadingAnimHelper)this.state[0];
        // The args parameter of run is ignored. This closure pairs with the stop closure, which
        // uses the same two-slot layout.
        PlayerLoadingAnimHelper.startLoadingView(obj, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
