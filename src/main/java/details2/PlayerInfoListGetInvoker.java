/*
 * Calls PlayerInfoDataManager.filterNeedRemoveBody on a stored list and returns its result.
 */
package details2;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

import java.util.List;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.getInfoList.
 */
public class PlayerInfoListGetInvoker extends aop.JoinPointInvoker {
    public PlayerInfoListGetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is cast to a raw List, so its elements are unchecked. The callee's result passes
        // back unchanged.
        return PlayerInfoDataManager.filterNeedRemoveBody(((PlayerInfoDataManager)this.args[0]), ((List)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
    }
}
