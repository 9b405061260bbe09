/*
 * Keeps one push tracker per integer channel type in a shared static SparseArray and drives the
 * registered trackers as a group. initChannel creates and initializes a tracker the first time a
 * type is requested and only restarts it on later calls; the restart, stop, registration-id and
 * log-report methods then iterate whatever has been registered. Device capability checks decide
 * which optional types go into the comma list sent to the server, and the server's answer is
 * persisted so it can be reused when the request fails.
 */
package push2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.rallerel.oversea.push.domain.entity.PushChannelEntity;
import com.rallerel.oversea.push.domain.entity.PushLogReportEntity;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.core.AppContext;
import app.mcs.ChannelSupportUtils;
import app.push.handler.OppoPushHandler;
import app.tracking.lifecycle.Tracker;
import app.util7.PrefsKeys;
import push.huawei.HuaweiPushHandler;
import push3.PushServiceImpl;
import xiaomipush.XiaomiPushChannel;
import thirdpush.ThirdPartyPushChannel;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PushFirmFactory {

    public static final String TAG = "PushFirmFactory";

    /**
     * Shared by every static method here and read by PushRemoteDataManager through hasChannels and
     * getPushLogReports; this class only adds entries, so stopped trackers stay registered.
     */
    public static SparseArray<Tracker> channels = new SparseArray<>(2);


    /**
     * One entry per non-null tracker, pairing its version with its current session id; if a
     * tracker throws, the entries gathered so far are still returned.
     */
    public static List<PushLogReportEntity> getPushLogReports() {
        List<PushLogReportEntity> logReportEntityList = new ArrayList<>(3);
        try {
            for (int i = 0; i < channels.size(); i++) {
                Tracker channel = channels.valueAt(i);
                if (channel != null) {
                    logReportEntityList.add(new PushLogReportEntity(channel.getVersion(), channel.getSessionId(AppContext.getContext())));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return logReportEntityList;
    }

    @Nullable
    public static Tracker getChannel(int channelType) {
        return channels.get(channelType);
    }


    /**
     * Unknown types are ignored. Each new tracker is put into the map before init, so if init
     * throws, the type stays registered and the next call for it goes to start instead of creating
     * a new tracker.
     */
    public static void initChannel(int channel, Context context) {
        try {
            Log.i(TAG, "initPushFirm:" + channel);
            Tracker tracker = channels.get(channel);
            if (tracker == null) {
                switch (channel) {
                    case 2:
                        tracker = new PushServiceImpl();
                        channels.put(channel, tracker);
                        tracker.init(context.getApplicationContext());
                        Log.i(TAG, "init REGISTER_TYPE_JIGUANG");
                        break;
                    case 4:
                        tracker = new ThirdPartyPushChannel();
                        channels.put(channel, tracker);
                        tracker.init(context.getApplicationContext());
                        break;
                    case 15:
                        Log.i(TAG, "init REGISTER_TYPE_OPPO");
                        tracker = new OppoPushHandler();
                        channels.put(channel, tracker);
                        tracker.init(context.getApplicationContext());
                        break;
                    case 12:
                        tracker = new XiaomiPushChannel();
                        channels.put(channel, tracker);
                        tracker.init(context.getApplicationContext());
                        break;
                    case 13:
                        tracker = new HuaweiPushHandler();
                        channels.put(channel, tracker);
                        // Unlike the other cases, this tracker gets the raw context, and an
                        // app-start report is sent only when init has already produced a non-empty
                        // session id.
                        tracker.init(context);
                        if (!TextUtils.isEmpty(tracker.getSessionId(context)))
                            PushRemoteDataManager.getInstance().reportAppStart();
                        break;
                    default:
                        break;
                }
            } else {
                tracker.start(AppContext.getContext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 华为push初始化是否可用
     */
    public static boolean isHuaweiAvailable() {
        Context context = AppContext.getContext();
        // The && chain short-circuits, so the cheap brand check runs first and the package,
        // property and availability queries run only on matching devices; only an availability
        // result of 0 counts.
        return PushEnvUtils.isHuaweiBrand() &&
                PushEnvUtils.isEmui() &&
                PushEnvUtils.isHwIdInstalled(context) &&
                HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }


    public static ArrayList<Integer> getAvailableChannelTypes() {
        // This local list shadows the static map, so building it never touches registered
        // trackers. Types are added in the order 15, 13, 12; if a check throws, types added before
        // it are kept and later checks are skipped.
        ArrayList<Integer> channels = new ArrayList<>(3);
        try {
            boolean hasOppo = ChannelSupportUtils.isOppoPushSupported(AppContext.getContext());
            if (hasOppo) {
                channels.add(15);
            }
            boolean hasHuawei = isHuaweiAvailable();
            if (hasHuawei) {
                channels.add(13);
            }
            // 小米检测
            boolean hasXiaomi = MiPushClient.shouldUseMIUIPush(AppContext.getContext());
            if (hasXiaomi) {
                channels.add(12);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return channels;
    }

    public static String buildChannelParams() {
        // Types 2 and 4 always lead, followed by any device-supported types; for example, a device
        // supporting 15 and 12 produces "2,4,15,12".
        StringBuilder stringBuilder = new StringBuilder()
                .append(2)
                .append(',')
                .append(4);
        ArrayList<Integer> channelTypes = getAvailableChannelTypes();
        for (Integer channel : channelTypes) {
            stringBuilder.append(',').append(channel);
        }
        Log.i(TAG, "buildRequestPushChannelParams params:" + stringBuilder);
        return stringBuilder.toString();
    }


    /**
     * True as soon as any type has been put in the map, even if its init then failed.
     */
    public static boolean hasChannels() {
        return channels.size() > 0;
    }


    public static void saveInitChannel(PushChannelEntity data) {
        // Stored as JSON under the key that the failure path of PushRemoteDataManager.initChannels
        // reads back.
        PrefsKeys.putString("pref_key_push_init_channel", JsonUtils.toJson(data));
    }


    public static void restartChannels() {
        try {
            for (int i = 0; i < channels.size(); i++) {
                Tracker channel = channels.valueAt(i);
                // Only trackers reporting themselves enabled are started; an exception ends the
                // loop for the remaining ones.
                if (channel != null && channel.isEnabled(AppContext.getContext())) {
                    channel.start(AppContext.getContext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void refreshChannels() {
        try {
            for (int i = 0; i < channels.size(); i++) {
                Tracker channel = channels.valueAt(i);
                if (channel != null) {
                    // Stops every tracker but leaves it in the map, so a later initChannel for
                    // that type calls start rather than creating a new tracker.
                    channel.stop(AppContext.getContext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * A positive channel reads that exact key. Any other value is not used as a key. Instead, this
     * returns the first non-empty session id, scanning in key order.
     */
    public static String getRegId(int channel) {
        String regId = "";
        try {
            if (channel > 0) {
                Tracker tracker = getChannel(channel);
                if (tracker != null) {
                    regId = tracker.getSessionId(AppContext.getContext());
                }
            } else {
                // SparseArray iterates in ascending key order: with trackers at 2 and 13 where the
                // id for 2 is empty, the loop returns the id for 13. If none is non-empty, the
                // last tracker's value is kept, and a null is turned into "" on return.
                for (int i = 0; i < channels.size(); i++) {
                    Tracker tracker = channels.valueAt(i);
                    if (tracker != null) {
                        regId = tracker.getSessionId(AppContext.getContext());
                        if (!TextUtils.isEmpty(regId)) {
                            break;
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return regId != null ? regId : "";
    }
}
