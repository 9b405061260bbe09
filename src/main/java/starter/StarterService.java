package starter;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The starter module's service, routed as "/starter/provider": the application, its channel and
 * the activities it keeps track of, for the modules that can't reach the Application class.
 */
public interface StarterService extends IProvider {

    Application getApplication();

    String getChannelName();

    /** Whether any activity of the app is in the foreground. */
    boolean isAppForeground();

    @Nullable
    Activity getTopActivity();

    @Nullable
    Activity getResumeActivity();

    /** Names of the tracked activities, oldest first. */
    String getActivityStack();

    /** The tracked activities; null before the main process set up its tracking. */
    @Nullable
    List<WeakReference<Activity>> getActivitiesRef();

    int getActivityCount();

    /** Whether the app is fully started: the user has given the privacy consent. */
    boolean isReady();

    /** Finishes every tracked activity of the class. */
    void finishActivity(Class<?> cls);

    /**
     * While the privacy consent is still pending, opens the splash and finishes the activity;
     * returns whether it did.
     */
    boolean finishActivityWhenPermissionConfirm(Activity activity);

    /** Leaves the app. */
    void exit();

    /**
     * Notices of the short-video feed (a video started, a feed page was selected, the music
     * service was started): the starter of this program keeps no state on them.
     */
    default void notifyPlayStart() {
    }

    default void notifyPageSelected() {
    }

    default void onMusicServiceStart() {
    }
}
