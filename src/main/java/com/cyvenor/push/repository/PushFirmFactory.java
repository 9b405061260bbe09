/*
 * Keeps a static registry of push channel handlers keyed by an integer channel code and drives
 * them as a group. On the first call for a known code, initFirm creates, stores and initializes a
 * handler; on later calls it refreshes the stored one. refreshAll, stopAll and getPushLogReports
 * walk the whole registry, and getRegId walks it when no channel is given. getSupportedChannels
 * asks vendor SDKs whether this device supports them, and buildChannelParams turns that answer
 * into a comma list led by code 2.
 */
package com.cyvenor.push.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.PreferenceHelper;
import json.JsonUtils;
import com.cyvenor.push.domain.api.PushFirm;
import com.cyvenor.push.domain.entity.PushChannelEntity;
import com.cyvenor.push.domain.entity.PushLogReportEntity;
import com.cyvenor.push.repository.huawei.HuaweiPushHandler;
import com.cyvenor.push.repository.jpush.JPushHandler;
import com.cyvenor.push.repository.oppo.OppoPushHandler;
import com.cyvenor.push.repository.vivo.VivoPushHandler;
import com.cyvenor.push.repository.xiaomi.XiaomiPushHandler;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class PushFirmFactory {
    /**
     * SparseArray keeps its keys sorted, so every loop below visits handlers in ascending code
     * order: 2, 12, 13, 15, 16. This class adds entries but never removes them.
     */
    private static SparseArray<PushFirm> firms = new SparseArray<>(2);
    private static final String TAG = "PushFirmFactory";

    @Nullable
    public static PushFirm getFirm(int type) {
        // Returns null for a code that initFirm has not been called with, or for a code it does
        // not know.
        return firms.get(type);
    }

    public static void refreshAll() {
        try {
            for (int i = 0; i < firms.size(); i++) {
                PushFirm pushFirm = firms.valueAt(i);
                if (pushFirm != null) {
                    // Only registered handlers are refreshed. The whole loop shares one try, so a
                    // throw from one handler skips every handler after it.
                    if (pushFirm.isRegistered(AppContextHolder.getContext())) {
                        pushFirm.refresh(AppContextHolder.getContext());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void stopAll() {
        try {
            for (int i = 0; i < firms.size(); i++) {
                PushFirm pushFirm = firms.valueAt(i);
                if (pushFirm != null) {
                    // Each handler is stopped but left in the registry. hasFirms therefore stays
                    // true, and a later initFirm for that code refreshes the old handler instead
                    // of creating a new one.
                    pushFirm.stop(AppContextHolder.getContext());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean hasFirms() {
        return firms.size() > 0;
    }

    public static ArrayList<Integer> getSupportedChannels() {
        ArrayList<Integer> list = new ArrayList<>(3);
        try {
            // All four probes share one try. If an earlier probe throws, the later channels are
            // never checked and the list holds only the codes added before the throw.
            boolean result1 = com.heytap.mcssdk.a_2.c(AppContextHolder.getContext());
            if (result1) {
                list.add(15); // OPPO
            }
            boolean result2 = PushClient.getInstance(AppContextHolder.getContext()).isSupport();
            if (result2) {
                list.add(16); // VIVO
            }
            boolean result3 = isHuaweiAvailable();
            if (result3) {
                list.add(13); // HUAWEI
            }
            boolean result4 = MiPushClient.shouldUseMIUIPush(AppContextHolder.getContext());
            if (result4) {
                list.add(12); // XIAOMI
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return list;
    }

    private static boolean isHuaweiAvailable() {
        Context context = AppContextHolder.getContext();
        // The checks run in this order and stop at the first false. The HMS availability call runs
        // last and must return SUCCESS.
        return PushDeviceUtils.isHuaweiBrand()
                && PushDeviceUtils.isEmui()
                && PushDeviceUtils.isHwIdInstalled(context)
                && HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static String buildChannelParams() {
        StringBuilder sb = new StringBuilder();
        // Code 2 always comes first, whatever the probes find. The rest follow probe order, not
        // numeric order: a device where only the vivo and Xiaomi probes pass yields "2,16,12".
        sb.append(2); // JIGUANG
        for (int channel : getSupportedChannels()) {
            sb.append(",").append(channel);
        }
        Log.i(TAG, "buildRequestPushChannelParams params:" + sb);
        return sb.toString();
    }

    public static void saveChannelConfig(PushChannelEntity entity) {
        // Stores the whole entity as JSON under one fixed preference key, replacing any earlier
        // value.
        PreferenceHelper.putStringApply("pref_key_push_init_channel", JsonUtils.toJson((Object) entity));
    }

    public static List<PushLogReportEntity> getPushLogReports() {
        List<PushLogReportEntity> list = new ArrayList<>(3);
        try {
            for (int i = 0; i < firms.size(); i++) {
                PushFirm pushFirm = firms.valueAt(i);
                if (pushFirm != null) {
                    // Adds one report per stored handler in ascending code order, without checking
                    // whether its token is filled in yet.
                    list.add(new PushLogReportEntity(pushFirm.getChannel(), pushFirm.getRegId2(AppContextHolder.getContext())));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return list;
    }

    public static void initFirm(int firmType, Context context) {
        try {
            Log.i(TAG, "initPushFirm:" + firmType);
            // Each known code is set up only once. The handler is put in the registry before init
            // runs, so if init throws, the entry stays and later calls go to refresh.
            PushFirm firm = firms.get(firmType);
            if (firm == null) {
                switch (firmType) {
                    case 2: { // JIGUANG
                        PushFirm firmJpush = new JPushHandler();
                        firms.put(firmType, firmJpush);
                        firmJpush.init(context.getApplicationContext());
                        Log.i(TAG, "init REGISTER_TYPE_JIGUANG");
                    }
                    break;
                    case 15: { // OPPO
                        Log.i(TAG, "init REGISTER_TYPE_OPPO");
                        PushFirm firmOppo = new OppoPushHandler();
                        firms.put(firmType, firmOppo);
                        firmOppo.init(context.getApplicationContext());
                    }
                    break;
                    case 16: { // VIVO
                        PushFirm firmVivo = new VivoPushHandler();
                        firms.put(firmType, firmVivo);
                        firmVivo.init(context.getApplicationContext());
                    }
                    break;
                    case 12: { // XIAOMI
                        PushFirm firmXiaomi = new XiaomiPushHandler();
                        firms.put(firmType, firmXiaomi);
                        firmXiaomi.init(context.getApplicationContext());
                    }
                    break;
                    case 13: { // HUAWEI
                        PushFirm firmHuawei = new HuaweiPushHandler();
                        firms.put(firmType, firmHuawei);
                        // Unlike the other branches, this one passes the caller's context as
                        // given, not its application context.
                        firmHuawei.init(context);
                        // If a Huawei token is already present right after init, the app start is
                        // reported to the remote data manager at once.
                        if (!TextUtils.isEmpty(firmHuawei.getRegId2(context))) {
                            PushRemoteDataManager.getInstance().reportAppStart();
                        }
                    }
                    break;
                    // An unknown code stores nothing, so getFirm keeps returning null for it.
                    default:
                        break;

                }
            } else {
                // Refresh uses the context held by AppContextHolder, not the context passed in.
                firm.refresh(AppContextHolder.getContext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static String getRegId(int regType) {
        String regId = "";
        try {
            // A positive regType looks up that exact key. Zero or below returns the first
            // non-empty token in ascending key order.
            if (regType > 0) {
                //查询指定渠道的regId
                PushFirm firm = getFirm(regType);
                if (firm != null) {
                    regId = firm.getRegId2(AppContextHolder.getContext());
                }
            } else {
                //按渠道顺序查询，返回第一个取到值的token
                for (int i = 0; i < firms.size(); i++) {
                    PushFirm pushFirm = firms.valueAt(i);
                    if (pushFirm != null) {
                        // regId keeps the last value read. If no handler has a token, it holds the
                        // last handler's empty or null value, which the return below turns into
                        // "".
                        regId = pushFirm.getRegId2(AppContextHolder.getContext());
                        if (!TextUtils.isEmpty(regId)) {
                            break;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Failures and null tokens both end as an empty string, so callers never get null.
        return regId != null ? regId : "";
    }
}
