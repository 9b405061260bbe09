package rc;

import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodPlayRecordHelper.saveLocalPlayRecord}: runs its body,
 * {@code saveLocalPlayRecordBody}, with the state the woven method packs, in order: the
 * VodPlayRecordHelper, isErrorCompletion, the join point.
 */
public class ImageUrlCornerProceed extends AroundClosure {
    public ImageUrlCornerProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayRecordHelper.saveLocalPlayRecordBody((VodPlayRecordHelper) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
