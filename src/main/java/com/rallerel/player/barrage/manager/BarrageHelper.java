/*
 * Converts danmaku entries into BaseDanmaku objects and fills common HTTP parameters.
 * createDanmaku packs its context, the item and a join point built from the static part into a
 * closure, then hands that closure to LibTryCatchRuntimeAspect. buildDanmaku does the conversion
 * from item to danmaku. The static part is prepared once when the class loads, before any
 * createDanmaku call.
 */
package com.rallerel.player.barrage.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 弹幕工具类
 */
public class BarrageHelper {

    /**
     * 向业务端 Http 通用参数请求
     *
     * @param to 要添加参数就类型
     */
    public static void addCommonParams(HttpParams to, HttpParams.Type type) {
        // All nine entries use the caller's type; platform is always 2, and the other values are
        // read from DeviceInfo and AppState at call time.
        to.put("ticket", DeviceInfo.getTicket(), type);
        to.put("uuid", DeviceInfo.getUuid(), type);
        to.put("os", DeviceInfo.getOs(), type);
        to.put("version", DeviceInfo.getVersion(), type);
        to.put("platform", 2, type);
        to.put("abroad", AppState.getStatus(), type);
        to.put("deviceid", DeviceInfo.getDeviceId(), type);
        to.put("oaid", DeviceInfo.getOaid(), type);
        to.put("phonetype", DeviceInfo.getPhoneType(), type);
    }

    /**
     * 创建 DanmakuEntity ，有可能返回 null （在数据为空时）
     *
     * @param context  DanmakuContext
     * @param itemInfo MgtvDanmakusEntity.ItemInfo，一个弹幕的数据返回体
     * @return DanmakuEntity 当返回值为 null 时，不要 addItem 操作
     */
    @Nullable
    @WithTryCatchRuntime
    public static BaseDanmaku createDanmaku(@NonNull DanmakuContext context, @NonNull MgtvDanmakusEntity.ItemInfo itemInfo) {
        try {
            // Binds the static part with no this or target and with the two arguments, so the
            // aspect sees this call's values.
            JoinPoint point = Factory.makeJP(joinPoint, null, null, context, itemInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure reads state by index, so this order (context, item, join point) must
            // stay as it is.
            Object[] state = {context, itemInfo, point};
            return (BaseDanmaku) aspect.excuteWithTryCatch(new CreateDanmakuClosure(state)
                    .linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * 创建 DanmakuEntity ，有可能返回 null （在数据为空时）
     *
     * @param context  DanmakuContext
     * @param itemInfo MgtvDanmakusEntity.ItemInfo，一个弹幕的数据返回体
     * @return DanmakuEntity 当返回值为 null 时，不要 addItem 操作
     */
    @Nullable
    static final BaseDanmaku buildDanmaku(DanmakuContext context, MgtvDanmakusEntity.ItemInfo itemInfo,
            JoinPoint point) {
        // Empty content is allowed only for type 4. For example, a type 4 item with empty content
        // still yields a danmaku, while a type 1 item with empty content returns null.
        if (itemInfo == null || (TextUtils.isEmpty(itemInfo.content) && itemInfo.type != 4)) {
            return null;
        }
        // 按显示位置选择弹幕类型
        int danmakuType;
        // Position 1 maps to danmaku type 5, position 2 to type 4, and any other value to type 1.
        switch (itemInfo.v2_position) {
            case 1:
                danmakuType = 5;
                break;
            case 2:
                danmakuType = 4;
                break;
            default:
                danmakuType = 1;
                break;
        }
        BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(danmakuType, context);
        if (null == danmaku) {
            return null;
        }
        // Types -1, -2, -3, 2 and 4 get priority 1 and every other type gets 0; for example, type
        // 3 gives 0.
        switch (itemInfo.type) {
            case -1:
            case -2:
            case -3:
                danmaku.priority = 1;
                break;
            case 2:
            case 4:
                danmaku.priority = 1;
                break;
            default:
                danmaku.priority = 0;
                break;
        }
        // Keeps the source entity on the danmaku so its data travels with it.
        danmaku.tag = itemInfo;
        danmaku.textShadowColor = 0;
        danmaku.setTime(itemInfo.time);
        return danmaku;
    }


    /**
     * This field must stay above the static block: static initializers run in textual order, so a
     * null initializer placed later would wipe the value set by initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BarrageHelper.java", BarrageHelper.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createDanmaku", "com.rallerel.player.barrage.manager.BarrageHelper",
                "master.flame.danmaku.danmaku.model.android.DanmakuContext:com.rallerel.player.barrage.entity.MgtvDanmakusEntity$ItemInfo", "context:itemInfo", "", "master.flame.danmaku.danmaku.model.BaseDanmaku"), 54);
    }

    /**
     * The generic cast is unchecked and erased, so any Throwable, checked ones included, is thrown
     * unchanged without a throws clause, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
