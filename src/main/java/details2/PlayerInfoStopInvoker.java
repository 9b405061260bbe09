/*
 * Runs PlayerInfoDataManager.clearTaskBody on the manager and join point stored in the array.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.stopInfo.
 */
public class PlayerInfoStopInvoker extends aop.JoinPointInvoker {
    public PlayerInfoStopInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The manager is in slot 0 and the join point in slot 1. The method always returns null.
        PlayerInfoDataManager.clearTaskBody(((PlayerInfoDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
