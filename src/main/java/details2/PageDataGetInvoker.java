/*
 * Calls PageDataManager.nextPageOf with the stored arguments and returns its int result as an
 * Object.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PageDataManager;

/**
 * Forwards the stored arguments to PageDataManager.nextPageOf and boxes its result.
 */
public class PageDataGetInvoker extends aop.JoinPointInvoker {
    public PageDataGetInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is unboxed to the int parameter. The int result is boxed through ArgConverter so
        // it fits invoke's Object return type.
        return ArgConverter.boxInt(PageDataManager.nextPageOf(((PageDataManager)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2])));
    }
}
