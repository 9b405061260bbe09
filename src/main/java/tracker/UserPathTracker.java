package tracker;

import com.cyvenor.crashhandler.UserPathRecorder;

/**
 * The user's trail through the app that goes with a crash report: the recorded steps (see
 * {@link UserPathRecorder}) and the last of them, the page the user was on.
 */
public final class UserPathTracker {

    private UserPathTracker() {
    }

    /** The recorded steps, oldest first, comma separated; "" when none. */
    public static String getUserPath() {
        return UserPathRecorder.getPathRecord();
    }

    /** The most recent recorded step; "" when none. */
    public static String getLastUserPath() {
        String path = getUserPath();
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.substring(path.lastIndexOf(',') + 1);
    }
}
