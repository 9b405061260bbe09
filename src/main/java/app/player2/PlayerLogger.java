/*
 * Writes player messages to the Android log under one tag, but only while the static enable flag
 * is on. The flag starts off, and setEnabled changes it for the whole process. Each level method
 * first joins its varargs into one line with joinMessages.
 */
package app.player2;

import android.util.Log;

/**
 * Tool for logging.
 */
public final class PlayerLogger {
    public final static String TAG = "PlayerLog";
    public static final String PLAYLOGSTART = "->";
    public static final String PLAYLOGCONTENT = ",";
    public static boolean enable = false;

    /**
     * Joins as first->middle,middle,last: ("play","a","b","c") gives "play->a,b,c" and
     * ("play","a") gives "play->a". A single message is returned unchanged, and null or empty
     * input gives "".
     */
    public static String joinMessages(String... messages) {
        if (messages != null && messages.length > 1) {
            StringBuilder joinedMessages = new StringBuilder();
            for (int index = 0; index < messages.length; ++index) {
                if (index == 0) {
                    joinedMessages.append(messages[index]);
                    joinedMessages.append(PLAYLOGSTART);
                    continue;
                }
                if (index == messages.length - 1) {
                    joinedMessages.append(messages[index]);
                    continue;
                }
                joinedMessages.append(messages[index]);
                joinedMessages.append(PLAYLOGCONTENT);
            }
            return joinedMessages.toString();
        }
        return messages == null || messages.length == 0 ? "" : messages[0];
    }

    public static void setEnabled(boolean enabled) {
        enable = enabled;
    }

    public static void logDebug(String... messages) {
        // When disabled, nothing is joined or logged, though callers still build the varargs
        // array.
        if (enable) {
            Log.d(TAG, joinMessages(messages));
        }
    }

    public static void logInfo(String... messages) {
        if (enable) {
            Log.i(TAG, joinMessages(messages));
        }
    }

    public static void logError(String... messages) {
        if (enable) {
            Log.e(TAG, joinMessages(messages));
        }
    }

    public static void logWarn(String... messages) {
        if (enable) {
            Log.w(TAG, joinMessages(messages));
        }
    }
}
