/*
 * AroundClosure that runs getChangeValue_aroundBody40 on the view model at index 0 of its state
 * array, with the JoinPoint at 4. The int result is boxed to fit run's Object return type, and run
 * ignores its own args.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Two strings come first, then index 3 goes through Conversions.booleanValue. The result passes through
 * Conversions.intObject.
 */
public class GetChangeValueTask extends AroundClosure {
    public GetChangeValueTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(PlayerInfoViewModel.getChangeValue_aroundBody40((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], Conversions.booleanValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]));
    }
}
