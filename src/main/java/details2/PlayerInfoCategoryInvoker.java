package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.vod.details.data.PlayerInfoDataManager;

/**
 * Forwards the stored arguments to PlayerInfoDataManager.applyCategory and boxes its result.
 */
public class PlayerInfoCategoryInvoker extends aop.JoinPointInvoker {
    public PlayerInfoCategoryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Boxes the boolean from isInValidCategoryBody; slot 1 must be a CategoryBean or null, else the
        // cast throws.
        return ArgConverter.boxBoolean(PlayerInfoDataManager.isInValidCategoryBody(((PlayerInfoDataManager)this.args[0]), ((CategoryBean)this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2])));
    }
}
