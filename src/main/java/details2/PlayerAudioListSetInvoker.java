/*
 * Runs PlayerAudioDataManager.setAudios with a list taken from the stored argument array.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerAudioDataManager;

import java.util.List;

/**
 * Forwards the stored arguments to PlayerAudioDataManager.setAudios.
 */
public class PlayerAudioListSetInvoker extends aop.JoinPointInvoker {
    public PlayerAudioListSetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is cast to a raw List, so its element types are not checked here. Null is
        // returned.
        PlayerAudioDataManager.setAudios(((PlayerAudioDataManager)this.args[0]), ((List)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
