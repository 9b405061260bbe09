/*
 * Calls PlayerInfoDataManager.addVideoRequestTaskBody with an int taken from the stored arguments.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.initInfo.
 */
public class PlayerInfoInitInvoker extends aop.JoinPointInvoker {
    public PlayerInfoInitInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is unboxed to int by ArgConverter. The manager is in slot 0 and the join point in
        // slot 2. Null is returned.
        PlayerInfoDataManager.addVideoRequestTaskBody(((PlayerInfoDataManager)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
        return null;
    }
}
