/*
 * Runs PageDataManager.savePage, passing three ints taken from the stored argument array.
 */
package details2;

import aop.ArgConverter;

import com.rallerel.oversea.play.vod.details.data.PageDataManager;

/**
 * Forwards the stored arguments to PageDataManager.savePage.
 */
public class PageDataRefreshInvoker extends aop.JoinPointInvoker {
    public PageDataRefreshInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The array holds five slots: the manager at 0, three ints at 1–3 each unboxed through
        // ArgConverter, and the join point at 4. Keep the slot order matching the parameter order.
        PageDataManager.savePage(
                ((PageDataManager)this.args[0]),
                ArgConverter.unboxInt(this.args[1]),
                ArgConverter.unboxInt(this.args[2]),
                ArgConverter.unboxInt(this.args[3]),
                ((org.aspectj.lang.JoinPoint)this.args[4]));
        return null;
    }
}
