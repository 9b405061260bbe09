package helperclosure;

import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SpecialBarrageCacheHelper.addSpecialBarragePraise}: runs its body,
 * {@code addSpecialBarragePraiseBody}, with the state the woven method packs, in order: id,
 * upFlag, upNum, isFromIm, the join point.
 */
public class GridOffsetInvocation extends JoinPointInvoker {
    public GridOffsetInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SpecialBarrageCacheHelper.addSpecialBarragePraiseBody(Conversions.longValue(st[0]), Conversions.booleanValue(st[1]), Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
