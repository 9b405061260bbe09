package danmaku.render2;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.task.http.HttpParams;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.util7.DeviceInfo;
import barrage.BarrageViewHolder;

public class DanmakuFactory {

    /**
     * Adds the device fields to params under the given type; platform is always sent as the
     * constant 2.
     */
    public static void addCommonParams(HttpParams params, HttpParams.Type type) {
        params.put("ticket", DeviceInfo.getTicket(), type);
        params.put("uuid", DeviceInfo.getUuid(), type);
        params.put("os", DeviceInfo.getOs(), type);
        params.put("version", DeviceInfo.getVersion(), type);
        params.put("platform", 2, type);
        params.put("abroad", PlayerSettings.getSoftLimit(), type);
        params.put("deviceid", DeviceInfo.getDeviceId(), type);
        params.put("oaid", DeviceInfo.getOaid(), type);
        params.put("phonetype", DeviceInfo.getPhoneType(), type);
    }

    /**
     * Wraps livedata in a BarrageItem and shows it at the item's own time; null when no holder
     * could be made.
     */
    @Nullable
    public static BarrageViewHolder createDanmaku(@NonNull DanmakuContext config, @NonNull MgtvDanmakusEntity.ItemInfo livedata) {
        BarrageItem info = new BarrageItem();
        info.setItemInfo(livedata);
        BarrageViewHolder danma = createDanmakuItem(config, info, info.time);
        return danma == null ? null : danma;
    }

    /**
     * Returns null when context.D.e yields no holder; otherwise the holder takes info and time,
     * with black text.
     */
    @Nullable
    public static BarrageViewHolder createDanmakuItem(@NonNull DanmakuContext context, @NonNull final BarrageItem info, long time) {
        final BarrageViewHolder danmaku = context.D.e(1, context);
        if (danmaku == null) {
            return null;
        }
        danmaku.item = info;
        danmaku.textColor = Color.BLACK;
        // items of type 3 (outlined text) are marked with 1
        if (info.type == 3) {
            danmaku.type = 1;
        } else {
            danmaku.type = 0;
        }
        danmaku.setTime(time);
        return danmaku;
    }

    /**
     * A text-only item of type 3, so it always comes back with holder type 1.
     */
    @Nullable
    public static BarrageViewHolder createTextDanmaku(@NonNull DanmakuContext context, @NonNull String text, long time) {
        BarrageItem info = new BarrageItem();
        info.content = text;
        info.type = 3;
        return createDanmakuItem(context, info, time);
    }
}
