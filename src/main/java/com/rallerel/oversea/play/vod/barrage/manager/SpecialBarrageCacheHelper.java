/*
 * Static entry points, each run under the crash handler's runtime try-catch annotation, that take
 * a barrage id with its praise state and count, or a cached barrage item to check.
 */
package com.rallerel.oversea.play.vod.barrage.manager;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class SpecialBarrageCacheHelper {

    @WithTryCatchRuntime
    public static void addSpecialBarragePraise(long id, boolean isUp, int upCount, boolean needAdd2DB) {
    }

    @WithTryCatchRuntime
    public static void checkCacheBarrageInfo(MgtvDanmakusEntity.ItemInfo itemInfo) {
    }

}
