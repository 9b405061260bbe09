/*
 * Replays PlayerLoadingAnimHelper.configureAnim with the helper instance from state[0] and the
 * JoinPoint from state[1].
 */
package report;

import com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils.PlayerLoadingAnimHelper;

import weaving.JoinPointInvoker;

/**
 @see PlayerLoadingAnimHelper
 */
public class LoadingAnimClosureB extends JoinPointInvoker {

    public LoadingAnimClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerLoadingAnimHelper obj = (PlayerLoadingAnimHelper)this.state[0];
        // The args parameter of run is ignored, and run returns null because the target's outcome
        // is not passed back.
        PlayerLoadingAnimHelper.configureAnim(obj, (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
