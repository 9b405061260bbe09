/*
 * Hands out one shared AppConfig held in InstanceHolder.INSTANCE. getName always returns an empty
 * string, and fetch passes an empty name synchronously to a non-null callback, never calling
 * onError; a null callback is ignored.
 */
package app.util7;

import androidx.annotation.Nullable;

public class AppConfig {

    public interface ResultCallback {

        void onResult(String name);

        void onError(int errorCode, String errorMessage);

    }//end interface

    public static class InstanceHolder {
        public static AppConfig INSTANCE = new AppConfig();

        public static AppConfig getInstance() {
            return INSTANCE;
        }
    }

    public static AppConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getName() {
        return "";
    }

    public void fetch(@Nullable ResultCallback callback) {
        if (null != callback) {
            callback.onResult("");
        }
    }

}
