/*
 * Replays PlayerLoadingAnimHelper.stopLoadingView with the helper instance from state[0] and the
 * JoinPoint from state[1].
 */
package report;

import com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper;

import weaving.JoinPointInvoker;

public class LoadingAnimClosureD extends JoinPointInvoker {

    public LoadingAnimClosureD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // stopLoadingView()
        PlayerLoadingAnimHelper obj = (PlayerLoadingAnimHelper)this.state[0];
        // The args parameter of run is ignored. This closure pairs with the start closure, which
        // uses the same two-slot layout.
        PlayerLoadingAnimHelper.stopLoadingView(obj, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
