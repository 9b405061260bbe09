/*
 * Calls PlayerInfoDataManager.saveVideoDataBody with the stored PlaybackStateInfo.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

import playback.PlaybackStateInfo;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.applyInfo.
 */
public class PlayerInfoApplyInvoker extends aop.JoinPointInvoker {
    public PlayerInfoApplyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The slots are: 0 the manager, 1 the PlaybackStateInfo, and 2 the join point. A mistyped
        // non-null value throws ClassCastException.
        PlayerInfoDataManager.saveVideoDataBody(((PlayerInfoDataManager)this.args[0]), ((PlaybackStateInfo)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
