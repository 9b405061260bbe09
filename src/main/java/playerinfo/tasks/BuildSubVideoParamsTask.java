/*
 * AroundClosure whose run reads the six-entry state array (view model at 0, strings at 1 and 2)
 * and forwards it to buildSubVideoParams_aroundBody42, returning that result unchanged. A wrongly
 * typed cast slot throws ClassCastException before the call.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Index 3 goes through Conversions.intValue and index 4 through Conversions.booleanValue. The JoinPoint is at 5.
 */
public class BuildSubVideoParamsTask extends AroundClosure {
    public BuildSubVideoParamsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.buildSubVideoParams_aroundBody42((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
    }
}
