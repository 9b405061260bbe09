/*
 * AroundClosure that forwards an eight-entry state array to requestCommonVideoInfo_aroundBody2;
 * the view model at index 0 and the three strings at 1 to 3 are cast directly. run reads only this
 * stored array, never its args, and its signature lets any Throwable from the call pass through.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Indexes 4 to 6 each go through Conversions.intValue, then the JoinPoint sits at 7. Returns null.
 */
public class RequestCommonVideoInfoTask extends AroundClosure {
    public RequestCommonVideoInfoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerInfoViewModel.requestCommonVideoInfo_aroundBody2((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), Conversions.intValue(state[5]), Conversions.intValue(state[6]), (org.aspectj.lang.JoinPoint) state[7]);
        return null;
    }
}
