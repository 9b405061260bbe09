/*
 * Calls PlayerAudioDataManager.getAudios on the stored manager and returns its result.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerAudioDataManager;

/**
 * Forwards the stored arguments to PlayerAudioDataManager.getAudios.
 */
public class PlayerAudioGetInvoker extends aop.JoinPointInvoker {
    public PlayerAudioGetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only slots 0 and 1 are read. The result is returned as is, not boxed or copied here.
        return PlayerAudioDataManager.getAudios(((PlayerAudioDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
    }
}
