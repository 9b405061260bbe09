/*
 * Static pass-through facade that forwards push resume, stop, alias, registration-id and
 * initialization calls to PushFirmFactory and PushRemoteDataManager, holding no state of its own.
 */
package app.push.notify;

import android.content.Context;

import androidx.annotation.Nullable;

import push2.PushFirmFactory;
import push2.PushRemoteDataManager;

public class PushHelper {

    public static void resumePush() {
        PushFirmFactory.refreshChannels();
    }

    public static void stopPush() {
        PushFirmFactory.restartChannels();

    }

    public static void setAlias(String userId) {
        PushRemoteDataManager.getInstance().reportOpenedPush(userId);

    }

    /**
     * 获取推送的regId
     */
    public static String getRegistrationId(){
        String regId = PushFirmFactory.getRegId(-1);
        return regId;
    }

    /**
     * The context may be null and is handed to initChannels unchanged.
     */
    public static void initPush(@Nullable Context context){
        PushRemoteDataManager.getInstance().initChannels(context);
    }
}
