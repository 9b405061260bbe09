/*
 * AroundClosure whose run takes its values from the stored state array, not its own args, with the
 * view model at index 0, and calls removeCollectionUnLogin_aroundBody26. It returns null after the
 * call, and any wrongly typed slot throws ClassCastException before the call is made.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Same layout as RemoveCollectionLoginTask: strings at 1 to 3, index 4 through Conversions.intValue,
 * JoinPoint at 5.
 */
public class RemoveCollectionUnLoginTask extends AroundClosure {
    public RemoveCollectionUnLoginTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoViewModel.removeCollectionUnLogin_aroundBody26((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
