/*
 * Runs PlayerAudioDataManager.clearAudios on the stored manager and join point.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerAudioDataManager;

/**
 * Forwards the stored arguments to PlayerAudioDataManager.clearAudios.
 */
public class PlayerAudioResetInvoker extends aop.JoinPointInvoker {
    public PlayerAudioResetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The manager is in slot 0 and the join point in slot 1. Nothing from the callee is
        // returned.
        PlayerAudioDataManager.clearAudios(((PlayerAudioDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
        return null;
    }
}
