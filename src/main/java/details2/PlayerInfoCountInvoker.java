package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.getInfo.
 */
public class PlayerInfoCountInvoker extends aop.JoinPointInvoker {
    public PlayerInfoCountInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Returns the getDataBody result directly; only slots 0 and 1 are read.
        return PlayerInfoDataManager.getDataBody(((PlayerInfoDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1]));
    }
}
