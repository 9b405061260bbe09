/*
 * Process-wide player settings and helpers, kept in static state shared by every caller. Most
 * settings are plain in-memory fields. The decode mode and hardware codec give way to nonzero
 * AppConfig codes, and the buffer timeout and decoder info are stored through PrefUtils. Resume
 * positions are saved and removed through a BreakPointDao keyed by uid, and all of that is gated
 * by breakPointEnabled. findBreakPoint, getCurrentProcessMemory and isSuffixUri run their bodies
 * through the try/catch aspect, using static parts that the static initializer builds. Time
 * formatting, URI checks and thread/foreground helpers complete the class.
 */
package com.rallerel.player.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.breakpoint.BreakPoint;
import com.rallerel.player.breakpoint.BreakPointDao;
import com.rallerel.player.provider.PlayListProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;

public class PlayerUtil {
   public static int playerType;
   private static boolean breakPointEnabled;
   /**
    * Shared by formatTime and formatTimeLong, created lazily on first use; the builder is cleared
    * before each format so a returned string holds only the latest result.
    */
   private static StringBuilder timeBuilder;
   private static Formatter timeFormatter;
   private static int connectTimeout;
   private static int readTimeout;
   private static int seekMode;
   private static int videoWidth;
   private static int videoHeight;
   private static int audioTrack;
   private static int subtitleTrack;
   private static int hardwareCodec;
   private static int surfaceType;
   /**
    * Null until loadPlayList finds a provider; isInPlayList treats it as absent then.
    */
   private static List<String> playList;
   private static StaticPart findBreakPointStaticPart = null;
   private static StaticPart processMemoryStaticPart = null;
   private static StaticPart suffixUriStaticPart = null;
   private static String TAG = "PlayerUtil";
   /**
    * Initial values until a setter runs; getDecodeMode may ignore decodeMode entirely.
    */
   private static int bufferMode = 2;
   private static int decodeMode = 1;

   public static void loadPlayList() {
      // Cleared first so that, when PlayerUtils.getProvider returns null, an earlier list does not
      // linger.
      playList = null;
      PlayListProvider provider = PlayerUtils.getProvider();
      if(provider != null) {
         playList = provider.getPlayList();
      }

   }

   public static boolean isInPlayList(String value) {
      // Returns false whenever ListUtil.isEmpty reports no list, before contains is tried.
      return !ListUtil.isEmpty(playList) && playList.contains(value);
   }

   public static void setBufferMode(int mode) {
      bufferMode = mode;
   }

   public static int getBufferMode() {
      return bufferMode;
   }

   public static void setDecodeMode(int mode) {
      decodeMode = mode;
   }

   public static int getDecodeMode() {
      // A nonzero playModeCode wins: ANDROID gives 1 and any other nonzero code gives 2; only a
      // code of 0 falls back to the stored decodeMode (1 by default).
      if(com.rallerel.imgo.entity.AppConfig.playModeCode != 0) {
         return com.rallerel.imgo.entity.AppConfig.playModeCode == com.rallerel.imgo.entity.AppConfig.PlayMode.ANDROID?1:2;
      } else {
         return decodeMode;
      }
   }

   public static int getConnectTimeout() {
      return connectTimeout;
   }

   public static void setConnectTimeout(int timeout) {
      connectTimeout = timeout;
   }

   public static int getReadTimeout() {
      return readTimeout;
   }

   public static void setReadTimeout(int timeout) {
      readTimeout = timeout;
   }

   public static int getSeekMode() {
      return seekMode;
   }

   public static void setSeekMode(int mode) {
      seekMode = mode;
   }

   public static int getVideoWidth() {
      return videoWidth;
   }

   public static void setVideoWidth(int width) {
      videoWidth = width;
   }

   public static int getVideoHeight() {
      return videoHeight;
   }

   public static void setVideoHeight(int height) {
      videoHeight = height;
   }

   public static int getBufferTimeout() {
      // Unlike the other settings here, this one lives in preferences and so survives restarts; it
      // reads 0 when never set.
      return PrefUtils.getInt("TAG_IMGO_PLAYER_BUFFER_TIMEOUT ", 0);
   }

   public static void setBufferTimeout(int timeout) {
      PrefUtils.putInt("TAG_IMGO_PLAYER_BUFFER_TIMEOUT ", timeout);
   }

   public static int getAudioTrack() {
      return audioTrack;
   }

   public static void setAudioTrack(int track) {
      audioTrack = track;
   }

   public static int getSubtitleTrack() {
      return subtitleTrack;
   }

   public static void setSubtitleTrack(int track) {
      subtitleTrack = track;
   }

   public static int getHardwareCodec() {
      // A nonzero decodeTypeCode wins: SOFT gives 1, any other nonzero code gives 0; a code of 0
      // returns the stored hardwareCodec.
      return com.rallerel.imgo.entity.AppConfig.decodeTypeCode != 0?(com.rallerel.imgo.entity.AppConfig.decodeTypeCode == com.rallerel.imgo.entity.AppConfig.DecodeType.SOFT?1:0):hardwareCodec;
   }

   public static void setHardwareCodec(int codec) {
      hardwareCodec = codec;
   }

   public static int getSurfaceType() {
      return surfaceType;
   }

   public static void setSurfaceType(int type) {
      surfaceType = type;
   }

   public static void setBreakPointEnabled(boolean enabled) {
      breakPointEnabled = enabled;
   }

   public static boolean isBreakPointEnabled() {
      return breakPointEnabled;
   }

   public static BreakPointDao createBreakPointDao(Context context) {
      return new BreakPointDao(context);
   }

   // Body of findBreakPoint, run through the try/catch aspect.
   static final BreakPoint findBreakPointClosure(BreakPointDao dao, String uid, JoinPoint joinPoint) {
      // Returns null if breakpoints are disabled, uid is null or empty, or dao is null; the null
      // check on uid comes before equals so it cannot throw there.
      return !breakPointEnabled || uid == null || uid.equals("") || dao == null?null:dao.findByUid(uid);
   }

   @WithTryCatchRuntime
   public static BreakPoint findBreakPoint(BreakPointDao dao, String uid) {
      try {
         // No this or target because the method is static; dao and uid are recorded as the join
         // point arguments.
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(findBreakPointStaticPart, null, null, dao, uid);
         Object[] args = new Object[]{dao, uid, joinPoint};
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         FindBreakPointClosure closure = new FindBreakPointClosure(args);
         // The aspect returns Object, so the result is cast back to BreakPoint.
         return (BreakPoint) aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static void removeBreakPointByUid(Context context, String uid) {
      // Kept outside the try so finally can see it; it stays null if createBreakPointDao throws.
      BreakPointDao dao = null;

      try {
         dao = createBreakPointDao(context);
         BreakPoint breakPoint = findBreakPoint(dao, uid);
         removeBreakPoint(dao, breakPoint);
      } catch (Exception exception) {
         exception.printStackTrace();
      } finally {
         // The dao is closed whether the lookup and delete succeed or throw.
         if(dao != null) {
            dao.close();
         }

      }

   }

   private static void removeBreakPoint(BreakPointDao dao, BreakPoint breakPoint) {
      if(breakPointEnabled && breakPoint != null && dao != null) {
         MLog.d("10", TAG, StringUtil2.join(new String[]{"removeBreakPoint", " breakPoint.getVid():" + breakPoint.getVid()}));
         // Deletion is keyed by the found record's vid, not by the uid used to find it.
         dao.deleteByVid(breakPoint.getVid());
      }

   }

   public static void saveBreakPoint(BreakPointDao dao, String uid, String vid, int currentPosition, int duration) {
      // Nothing is written when breakpoints are disabled, uid is null or there is no dao.
      if(breakPointEnabled && uid != null && dao != null) {
         MLog.d("10", TAG, StringUtil2.join(new String[]{"saveBreakPoint", " currentPosition :" + currentPosition, " uid:", uid}));
         BreakPoint breakPoint = findBreakPoint(dao, uid);
         // A null lookup result means no stored record for this uid, so a fresh row is inserted.
         if(breakPoint == null) {
            BreakPoint newBreakPoint = new BreakPoint();
            newBreakPoint.setUid(uid);
            newBreakPoint.setVid(vid);
            newBreakPoint.setUpdateTime(System.currentTimeMillis());
            newBreakPoint.setPosition(currentPosition);
            newBreakPoint.setDuration(duration);
            dao.insert(newBreakPoint);
         } else {
            // An existing record keeps its uid; vid, time, position and duration are overwritten.
            breakPoint.setVid(vid);
            breakPoint.setUpdateTime(System.currentTimeMillis());
            breakPoint.setPosition(currentPosition);
            breakPoint.setDuration(duration);
            dao.update(breakPoint);
         }
      }

   }

   public static String formatTime(int timeMs) {
      if(timeBuilder == null) {
         timeBuilder = new StringBuilder();
      }

      if(timeFormatter == null) {
         Locale locale = Locale.getDefault();
         timeFormatter = new Formatter(timeBuilder, locale);
      }

      // Integer division truncates, e.g. 125000 ms gives 125 s, so 2 minutes and 5 seconds;
      // minutes never roll into hours here.
      int totalSeconds = timeMs / 1000;
      int seconds = totalSeconds % 60;
      int minutes = totalSeconds / 60;
      timeBuilder.setLength(0);
      return timeFormatter.format("", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
   }

   public static String formatTimeLong(long timeMs) {
      if(timeBuilder == null) {
         timeBuilder = new StringBuilder();
      }

      if(timeFormatter == null) {
         Locale locale = Locale.getDefault();
         timeFormatter = new Formatter(timeBuilder, locale);
      }

      // Divides before the int cast, e.g. 3725000 ms gives 3725 s, 5 seconds, 62 total minutes.
      int totalSeconds = (int)(timeMs / 1000L);
      int seconds = totalSeconds % 60;
      int totalMinutes = totalSeconds / 60;
      timeBuilder.setLength(0);
      // Under an hour, two fields are formatted; otherwise 62 total minutes becomes 1 hour and 2
      // minutes, plus seconds.
      if(totalMinutes < 60) {
         return timeFormatter.format("", Integer.valueOf(totalMinutes), Integer.valueOf(seconds)).toString();
      } else {
         int hours = totalMinutes / 60;
         int minutes = totalMinutes % 60;
         return timeFormatter.format("", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
      }
   }

   @WithTryCatchRuntime
   public static int getCurrentProcessMemory(Context context) {
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(processMemoryStaticPart, null, null, context);
         Object[] args = new Object[]{context, joinPoint};
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         GetCurrentProcessMemoryClosure closure = new GetCurrentProcessMemoryClosure(args);
         // The aspect returns an Object, which Conversions.intValue turns back into an int.
         return org.aspectj.runtime.internal.Conversions.intValue(aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536)));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Body of getCurrentProcessMemory, run through the try/catch aspect.
   static final int getProcessMemoryClosure(Context context, JoinPoint joinPoint) {
      int memory;
      // A null context yields 0 instead of a lookup.
      if(context == null) {
         memory = 0;
      } else {
         int pid = android.os.Process.myPid();
         ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
         int[] pids = new int[]{pid};
         // Asks ActivityManager about this process only and returns its total PSS, which Android
         // reports in kilobytes.
         memory = activityManager.getProcessMemoryInfo(pids)[0].getTotalPss();
      }

      return memory;
   }

   public static boolean hasPrimarySuffix(String url) {
      return isUriSuffixMatch(url, "");
   }

   public static boolean hasSecondarySuffix(String url) {
      return isUriSuffixMatch(url, "");
   }

   public static boolean isUriSuffixMatch(String url, String suffix) {
      if(url != null && suffix != null) {
         boolean endsWith;
         try {
            endsWith = new URL(url.toLowerCase(Locale.US)).getPath().endsWith(suffix.toLowerCase(Locale.US));
         } catch (MalformedURLException exception) {
            exception.printStackTrace();
            endsWith = false;
         } catch (Exception exception) {
            exception.printStackTrace();
            return false;
         }
         return endsWith;
      } else {
         return false;
      }
   }

   @WithTryCatchRuntime
   public static boolean isSuffixUri(String url, String suffix) {
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(suffixUriStaticPart, null, null, url, suffix);
         Object[] args = new Object[]{url, suffix, joinPoint};
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         IsSuffixUriClosure closure = new IsSuffixUriClosure(args);
         return org.aspectj.runtime.internal.Conversions.booleanValue(aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536)));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Body of isSuffixUri, run through the try/catch aspect.
   static final boolean isSuffixUriClosure(String url, String suffix, JoinPoint joinPoint) {
      boolean result;
      if(url != null && suffix != null) {
         // Uri.parse accepts relative text too, so "Video.MP4" gives the path "video.mp4" and
         // matches ".mp4".
         Uri uri = Uri.parse(url.toLowerCase(Locale.US));
         result = false;
         if(uri != null) {
            String path = uri.getPath();
            // Opaque URIs such as "mailto:x" have no path and stay false.
            if(path != null) {
               result = uri.getPath().endsWith(suffix.toLowerCase(Locale.US));
            }
         }
      } else {
         result = false;
      }

      return result;
   }

   public static void saveDecoderInfo(String mpVersion, int isSoft, String decoderType, int type) {
      PrefUtils.putString("mp_version", mpVersion);
      PrefUtils.putInt("is_soft", isSoft);
      PrefUtils.putString("decoder_type", decoderType);
      PrefUtils.putInt("playerType", type);
   }

   public static boolean isFileUri(Uri uri) {
      boolean result;
      if(uri != null && uri.getPath() != null) {
         // Null input or a null path gives false; otherwise the match is a lowercase search of the
         // path text.
         result = uri.getPath().toLowerCase().contains("file:/");
      } else {
         result = false;
      }

      return result;
   }

   public static void runOnMainThread(Runnable runnable) {
      Looper mainLooper = Looper.getMainLooper();
      // On the main thread the runnable runs at once, before this method returns.
      if(Thread.currentThread() == mainLooper.getThread()) {
         runnable.run();
      } else {
         Handler handler = new Handler(Looper.getMainLooper());
         // From any other thread it is queued on the main looper and runs later, after this method
         // returns.
         handler.post(runnable);
      }
   }

   public static boolean isAppInForeground() {
      ActivityManager activityManager = (ActivityManager)AppContext.getInstance().getSystemService("activity");
      String packageName = AppContext.getInstance().getPackageName();

      List<ActivityManager.RunningAppProcessInfo> processes;
      try {
         // A NullPointerException here is printed and treated as no process list, so the method
         // reports false.
         processes = activityManager.getRunningAppProcesses();
      } catch (NullPointerException exception) {
         exception.printStackTrace();
         processes = null;
      }

      if(processes == null) {
         return false;
      }

      for(ActivityManager.RunningAppProcessInfo info : processes) {
         // Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND, so only a foreground process
         // with this package's name counts.
         if(info.processName.equals(packageName) && info.importance == 100) {
            return true;
         }
      }

      return false;
   }

   public static boolean isFileScheme(String uri) {
      boolean result;
      if(uri == null) {
         result = false;
      } else {
         result = "file".equalsIgnoreCase(getUriScheme(uri));
      }

      return result;
   }

   private static String getUriScheme(String uriString) {
      // Stays empty when parsing throws or the text has no scheme.
      String scheme = "";

      try {
         Uri uri = Uri.parse(uriString);
         if(uri.getScheme() != null) {
            scheme = uri.getScheme();
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return scheme;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Lets the aspect wrappers rethrow checked throwables unchanged without declaring them.
      throw (T) thrown;
   }

   private static void initJoinPoints() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PlayerUtil.java", PlayerUtil.class);
      // Each static part describes a public static method with its parameter types, parameter
      // names and return type; the wrappers need them before their first call.
      findBreakPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "findBreakPoint", "com.rallerel.player.utils.PlayerUtil", "com.rallerel.player.breakpoint.BreakPointDao:java.lang.String", "breakPointDao:uid", "", "com.rallerel.player.breakpoint.BreakPoint"), 231);
      processMemoryStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getCurrentProcessMemory", "com.rallerel.player.utils.PlayerUtil", "android.content.Context", "context", "", "int"), 338);
      suffixUriStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isSuffixUri", "com.rallerel.player.utils.PlayerUtil", "java.lang.String:java.lang.String", "mangoUrl:suffix", "", "boolean"), 391);
   }

   static {
      // Runs once at class initialization, so the three static parts are set before any wrapper
      // builds a join point.
      initJoinPoints();
   }
}
