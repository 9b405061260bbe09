/*
 * Keeps a beacon message channel for the video clip screen in a shared static field. getBeacon
 * lazily fills beaconCache with the class-wide RalnotixMessage channel. startBeacon replaces it
 * with a channel keyed by the activity's toString. The stop methods look up a channel by that key
 * or by a given name and remove it through removeChannelByKey. The onCreate and onDestroy
 * overloads only wrap their arguments with a join point and pass an invoker to
 * LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.ralnotix.clip.video;

import android.text.TextUtils;

import player.message.RalnotixMessage;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;

import reflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import videoclip.BeaconReportInvoker;
import videoclip.BeaconStartInvoker;
import videoclip.BeaconStopInvoker;

public class VideoClipBeaconTower {
    /**
     * Written by getBeacon and startBeacon; whichever wrote last decides what getBeacon returns,
     * and nothing here sets it back to null.
     */
    public static BeaconSender<RalnotixMessage> beaconCache = null;
    /**
     * Null until the static initializer runs initJoinPointParts.
     */
    public static JoinPoint.StaticPart onCreatePart = null;
    public static JoinPoint.StaticPart onDestroyActivityPart = null;
    public static JoinPoint.StaticPart onDestroyNamePart = null;

    // Builds the static join point parts used by the aspect-wrapped methods.
    public static void initJoinPointParts() {
        JoinPointFactory dumpClinit = new JoinPointFactory("VideoClipBeaconTower.java", VideoClipBeaconTower.class);
        // onDestroy is overloaded, so the two parts below tell the overloads apart by parameter
        // type, VideoClipActivity or java.lang.String.
        onCreatePart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("8", "onCreate", "com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower", "com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity", "activity", "", "void"), 26);
        onDestroyActivityPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "onDestroy", "com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower", "com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity", "activity", "", "void"), 36);
        onDestroyNamePart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "onDestroy", "com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower", "java.lang.String", "activityName", "", "void"), 46);
    }

    static {
        initJoinPointParts();
    }

    public static BeaconSender<RalnotixMessage> getBeacon() {
        // Filled only when null, so a channel set earlier by startBeacon is kept instead of the
        // class-wide one.
        if (beaconCache == null) {
            beaconCache = BeaconCore.getInstance().getChannelByClass(RalnotixMessage.class);
        }
        return beaconCache;
    }

    @WithTryCatchRuntime
    public static void onCreate(VideoClipActivity videoClipActivity) {
        // Any Throwable from building the join point or the aspect call is passed on unchanged
        // through rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onCreatePart, null, null, videoClipActivity);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[2];
            objArr[0] = videoClipActivity;
            objArr[1] = joinPoint;
            aspectOf.excuteWithTryCatch(new BeaconStartInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void startBeacon(VideoClipActivity activity, JoinPoint joinPoint) {
        // A null activity leaves beaconCache untouched.
        if (activity != null) {
            // The key is activity.toString(), so a later stop only reaches this channel with an
            // activity whose toString matches.
            beaconCache = BeaconCore.getInstance().getChannelByKey(activity.toString(), RalnotixMessage.class);
        }
    }

    @WithTryCatchRuntime
    public static void onDestroy(VideoClipActivity videoClipActivity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyActivityPart, null, null, videoClipActivity);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[2];
            objArr[0] = videoClipActivity;
            objArr[1] = joinPoint;
            aspectOf.excuteWithTryCatch(new BeaconStopInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void stopBeacon(VideoClipActivity activity, JoinPoint joinPoint) {
        if (activity != null) {
            // Looks the channel up with the same toString key startBeacon used, then removes it by
            // that key; beaconCache keeps its reference.
            BeaconCore.getInstance().getChannelByKey(activity.toString(), RalnotixMessage.class).removeChannelByKey(activity.toString());
        }
    }

    @WithTryCatchRuntime
    public static void onDestroy(String str) {
        try {
        // Its own static part records the String parameter, which separates it from the activity
        // overload.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyNamePart, null, null, str);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = str;
        objArr[1] = joinPoint;
        aspectOf.excuteWithTryCatch(new BeaconReportInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void stopBeaconByName(String str, JoinPoint joinPoint) {
        // TextUtils.isEmpty covers both null and empty names, which return without touching
        // BeaconCore.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // To remove the channel made in startBeacon, the name must equal that activity's toString.
        BeaconCore.getInstance().getChannelByKey(str, RalnotixMessage.class).removeChannelByKey(str);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
