/*
 * AroundClosure that passes its ten-entry state array to buildMainParams_aroundBody36 and returns
 * the result. Slots 1 to 3, 7 and 8 are cast to String; 4 and 5 go through Conversions.intValue, 6
 * through Conversions.booleanValue, and 9 is the JoinPoint. run ignores its own args.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BuildMainParamsTask extends AroundClosure {
    public BuildMainParamsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return PlayerInfoViewModel.buildMainParams_aroundBody36((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), Conversions.intValue(state[5]), Conversions.booleanValue(state[6]), (java.lang.String) state[7], (java.lang.String) state[8], (org.aspectj.lang.JoinPoint) state[9]);
    }
}
