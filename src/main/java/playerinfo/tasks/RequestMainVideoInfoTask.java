/*
 * AroundClosure that unpacks its ten-entry state array and calls requestMainVideoInfo_aroundBody0
 * on the view model at index 0, with strings at 1 to 3 and again at 7 and 8. Nothing is passed
 * back: run returns null after the call. It reads only the stored array, so the args given to run
 * have no effect.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Same array layout as BuildMainParamsTask. Indexes 4 and 5 go through Conversions.intValue, 6 through
 * Conversions.booleanValue, and 9 is the JoinPoint.
 */
public class RequestMainVideoInfoTask extends AroundClosure {
    public RequestMainVideoInfoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerInfoViewModel.requestMainVideoInfo_aroundBody0((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), Conversions.intValue(state[5]), Conversions.booleanValue(state[6]), (java.lang.String) state[7], (java.lang.String) state[8], (org.aspectj.lang.JoinPoint) state[9]);
        return null;
    }
}
