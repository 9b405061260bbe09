/*
 * Calls PlayerAudioDataManager.findAudio with a String key from the stored arguments.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerAudioDataManager;

/**
 * Forwards the stored arguments to PlayerAudioDataManager.findAudio.
 */
public class PlayerAudioByKeyInvoker extends aop.JoinPointInvoker {
    public PlayerAudioByKeyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The result is returned unchanged. The manager is in slot 0, the String in slot 1, and
        // the join point in slot 2.
        return PlayerAudioDataManager.findAudio(((PlayerAudioDataManager)this.args[0]), ((String)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
    }
}
