package danmaku.render2;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.task.http.HttpParams;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.util7.DeviceInfo;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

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
    public static BaseDanmaku createDanmaku(@NonNull DanmakuContext config, @NonNull MgtvDanmakusEntity.ItemInfo livedata) {
        BarrageItem info = new BarrageItem();
        info.setItemInfo(livedata);
        BaseDanmaku danma = createDanmakuItem(config, info, info.time);
        return danma == null ? null : danma;
    }

    /**
     * Returns null when the context's factory yields no comment; otherwise the comment (scrolling
     * right to left) takes info as its tag and info's time, with black text.
     */
    @Nullable
    public static BaseDanmaku createDanmakuItem(@NonNull DanmakuContext context, @NonNull final BarrageItem info, long time) {
        final BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, context);
        if (danmaku == null) {
            return null;
        }
        danmaku.tag = info;
        danmaku.textColor = Color.BLACK;
        // outlined text (type 3) is drawn above the others when they overlap
        danmaku.priority = (byte) (info.type == BarrageItem.TYPE_STROKE ? 1 : 0);
        danmaku.setTime(time);
        return danmaku;
    }

    /**
     * A text-only item of type 3 (outlined text), so it always comes back with priority 1.
     */
    @Nullable
    public static BaseDanmaku createTextDanmaku(@NonNull DanmakuContext context, @NonNull String text, long time) {
        BarrageItem info = new BarrageItem();
        info.content = text;
        info.type = 3;
        return createDanmakuItem(context, info, time);
    }
}
