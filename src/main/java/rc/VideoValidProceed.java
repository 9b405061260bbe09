package rc;

import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodPlayRecordHelper.isVideoValid}: runs its body,
 * {@code isVideoValidBody}, with the state the woven method packs, in order: the
 * VodPlayRecordHelper, the join point.
 */
public class VideoValidProceed extends AroundClosure {
    public VideoValidProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(VodPlayRecordHelper.isVideoValidBody((VodPlayRecordHelper) st[0], (JoinPoint) st[1]));
    }
}
