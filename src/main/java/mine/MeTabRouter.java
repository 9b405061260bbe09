package mine;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import meapi.IMeProvider;

/**
 * Finds the page of the "me" tab: the fragment class that the me module's provider, registered
 * under {@link #ME_PROVIDER_PATH}, names. Null while the module or the activity is missing.
 */
public final class MeTabRouter {

    public static final String ME_PROVIDER_PATH = "/me/provider";

    private MeTabRouter() {
    }

    @Nullable
    public static Class<? extends Fragment> getFragmentClass(@Nullable Activity activity) {
        if (activity == null) {
            return null;
        }
        IMeProvider provider = (IMeProvider) ARouter.getInstance().build(ME_PROVIDER_PATH).navigation();
        return provider == null ? null : provider.getFragmentClass(activity);
    }
}
