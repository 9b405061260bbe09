/*
 * AroundClosure whose run ignores its args and unpacks the stored state array: view model at 0,
 * strings at 1 to 3, JoinPoint at 4. It passes these to addCollectionUnLogin_aroundBody22, then
 * returns null.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class AddCollectionUnLoginTask extends AroundClosure {
    public AddCollectionUnLoginTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoViewModel.addCollectionUnLogin_aroundBody22((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
