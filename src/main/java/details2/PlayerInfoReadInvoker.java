/*
 * Calls PlayerInfoDataManager.isAllTaskDoneBody and returns its boolean boxed as an Object.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.readInfo and boxes its result.
 */
public class PlayerInfoReadInvoker extends aop.JoinPointInvoker {
    public PlayerInfoReadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only slots 0 and 1 are read. ArgConverter.boxBoolean wraps the boolean result so it fits
        // the Object return type.
        return ArgConverter.boxBoolean(PlayerInfoDataManager.isAllTaskDoneBody(((PlayerInfoDataManager)this.args[0]), ((org.aspectj.lang.JoinPoint)this.args[1])));
    }
}
