package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.findInfo.
 */
public class PlayerInfoFindInvoker extends aop.JoinPointInvoker {
    public PlayerInfoFindInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Returns the findCategoryByDataTypeBody result as is; slot 1 is unboxed to int first.
        return PlayerInfoDataManager.findCategoryByDataTypeBody(((PlayerInfoDataManager)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2]));
    }
}
