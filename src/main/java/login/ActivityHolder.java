/*
 * Holds a replaceable, process-wide source of the current Activity. Until setProvider installs
 * another, the default provider returns null, so callers must handle a null Activity.
 */
package login;

import android.app.Activity;

public class ActivityHolder {
    public static ActivityProvider provider = new ActivityProvider() {
        @Override
        public Activity getActivity() {
            return null;
        }
    };

    public interface ActivityProvider {
        Activity getActivity();
    }

    public static ActivityProvider getProvider() {
        return provider;
    }

    public static void setProvider(ActivityProvider provider) {
        ActivityHolder.provider = provider;
    }
}
