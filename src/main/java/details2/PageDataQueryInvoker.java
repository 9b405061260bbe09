/*
 * Calls PageDataManager.prePageOf with the stored arguments and returns its int result boxed as an
 * Object.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PageDataManager;

/**
 * Forwards the stored arguments to PageDataManager.prePageOf and boxes its result.
 */
public class PageDataQueryInvoker extends aop.JoinPointInvoker {
    public PageDataQueryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The manager is in slot 0, the int from slot 1 is unboxed, and the join point is in slot
        // 2. The int result is boxed via ArgConverter.
        return ArgConverter.boxInt(PageDataManager.prePageOf(((PageDataManager)this.args[0]), ArgConverter.unboxInt(this.args[1]), ((org.aspectj.lang.JoinPoint)this.args[2])));
    }
}
