package rc;

import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodPlayRecordHelper.sendRemotePlayRecord}: runs its body,
 * {@code sendRemotePlayRecordBody}, with the state the woven method packs, in order: the
 * VodPlayRecordHelper, isErrorCompletion, the join point.
 */
public class PlayRecordRemoteProceed extends AroundClosure {
    public PlayRecordRemoteProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayRecordHelper.sendRemotePlayRecordBody((VodPlayRecordHelper) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
