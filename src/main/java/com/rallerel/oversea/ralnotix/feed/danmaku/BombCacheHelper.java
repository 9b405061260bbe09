/*
 * Keeps a process-wide set of bombed barrage ids in a map keyed by id, backed by a database table.
 * The map is loaded lazily: init runs BombCacheLoadInvoker through the try-catch aspect, and that
 * reaches loadBombCache. recordBomb and checkBombed both call init while the map is still null.
 * recordBomb adds to the map, writes the row, and trims the oldest stored rows once the map holds
 * more than 100 entries. The annotated public methods build join points from static parts prepared
 * at class initialization and run closures inside LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import aop.ArgConverter;
import aopfactory.JoinPointFactory;
import com.rallerel.imgo.database.dao3.BarrageBombInfoDao;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.core.AppContext;
import app.data2.BarrageBombInfo;
import app.database.DatabaseManager;
import app.util7.DeviceInfo;
import app.util7.Logger2;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BombCacheHelper {
   public static JoinPoint.StaticPart addBombJoinPoint;
   /**
    * Null until the first load. It is volatile so that the map published by loadBombCache is seen
    * fully built by other threads.
    */
   public static volatile Map<Long, BarrageBombInfo> bombedBarrages;
   public static JoinPoint.StaticPart initJoinPoint;
   public static JoinPoint.StaticPart isBombedJoinPoint;

   static {
      initJoinPoints();
   }

   /**
    * A repeated id changes nothing. Example: with 100 cached ids, a new id brings the map to 101,
    * so the stored rows are read oldest first, and if more than 100 come back the first 30 are
    * deleted before the new row is written.
    */
   public static final void recordBomb(long barrageId, JoinPoint joinPoint) throws Throwable {
      BarrageBombInfoDao barrageBombInfoDao;
      if (bombedBarrages == null) {
         init();
      }
      if (!bombedBarrages.containsKey(barrageId)) {
         BarrageBombInfo barrageBombInfo = new BarrageBombInfo(barrageId, DeviceInfo.getUid(), System.currentTimeMillis());
         bombedBarrages.put(barrageId, barrageBombInfo);
         barrageBombInfoDao = DatabaseManager.getInstance(AppContext.getContext()).getBarrageBombInfoDao();
         if (bombedBarrages.size() > 100) {
            try {
               // Sorting ascending by time makes subList(0, 30) the 30 oldest rows.
               List list = barrageBombInfoDao.queryBuilder().orderAsc(BarrageBombInfoDao.Properties.time).list();
               if (list != null && list.size() > 100) {
                  barrageBombInfoDao.deleteInTx(list.subList(0, 30));
                  Logger2.error("BombCacheHelper", "addBombInfo:size is above 100s,remove first 30s");
               }
            } catch (Exception e) {
               e.printStackTrace();
               MgtvCrashHandler.getInstance().sendCustomError(e);
            }
         }

         // The row is written after the trim query ran, so it is not in the list that could be
         // deleted.
         barrageBombInfoDao.insertOrReplace(barrageBombInfo);
      }
   }

   @WithTryCatchRuntime
   public static void addBombInfo(long barrageId) throws Throwable {
      JoinPoint joinPoint = JoinPointFactory.createJoinPointOneArg(addBombJoinPoint, null, null, ArgConverter.boxLong(barrageId));
      LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new BombCacheClearAspect(new Object[]{ArgConverter.boxLong(barrageId), joinPoint})).linkClosureAndJoinPoint(65536));
   }

   public static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("BombCacheHelper.java", BombCacheHelper.class);
      initJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("9", "init", "com.rallerel.oversea.ralnotix.feed.danmaku.BombCacheHelper", "", "", "", "java.util.Map"), 30);
      addBombJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("9", "addBombInfo", "com.rallerel.oversea.ralnotix.feed.danmaku.BombCacheHelper", "long", "barrageId", "", "void"), 61);
      isBombedJoinPoint = factory.createStaticPart("method-execution", factory.createSignature("9", "isBombed", "com.rallerel.oversea.ralnotix.feed.danmaku.BombCacheHelper", "long", "barrageId", "", "boolean"), 91);
   }

   public static final Map loadBombCache(JoinPoint joinPoint) {
      // Double-checked locking. The outer test skips the lock once the map is loaded, and the
      // inner test stops two threads that both saw null from loading twice.
      if (bombedBarrages == null) {
         synchronized (BombCacheHelper.class) {
            if (bombedBarrages == null) {
               // The map is filled locally and assigned only at the end, so other threads do not
               // observe it half-filled.
               Map<Long, BarrageBombInfo> loaded = new ConcurrentHashMap<>();
               try {
                  BarrageBombInfoDao barrageBombInfoDao = DatabaseManager.getInstance(AppContext.getContext()).getBarrageBombInfoDao();
                  if (barrageBombInfoDao != null) {
                     List list = barrageBombInfoDao.queryBuilder().list();
                     if (list != null && list.size() > 0) {
                        for (BarrageBombInfo info : (List<BarrageBombInfo>) list) {
                           // Rows with a null or zero id are skipped. For example, a stored row
                           // with id 0 leaves checkBombed(0) false.
                           if (info.getBarrageId() != null && info.getBarrageId() != 0L) {
                              loaded.put(info.getBarrageId(), info);
                           }
                        }
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  MgtvCrashHandler.getInstance().sendCustomError(e);
               }
               bombedBarrages = loaded;
            }
         }
      }

      return bombedBarrages;
   }

   /**
    * After the lazy load, the answer comes from memory only. The database is not read per call.
    */
   public static final boolean checkBombed(long barrageId, JoinPoint joinPoint) throws Throwable {
      if (bombedBarrages == null) {
         init();
      }

      return bombedBarrages.containsKey(barrageId);
   }

   @WithTryCatchRuntime
   public static Map<Long, BarrageBombInfo> init() throws Throwable {
      JoinPoint joinPoint = JoinPointFactory.createJoinPointNoArgs(initJoinPoint, null, null);
      return (Map) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new BombCacheLoadInvoker(new Object[]{joinPoint})).withFlags(65536));
   }

   @WithTryCatchRuntime
   public static boolean isBombed(long barrageId) throws Throwable {
      // The aspect hands back an Object, so ArgConverter.toBoolean turns it into the primitive
      // result.
      JoinPoint joinPoint = JoinPointFactory.createJoinPointOneArg(isBombedJoinPoint, null, null, ArgConverter.boxLong(barrageId));
      Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new BombCacheReadAspect(new Object[]{ArgConverter.boxLong(barrageId), joinPoint})).linkClosureAndJoinPoint(65536));
      return ArgConverter.toBoolean(result);
   }
}
