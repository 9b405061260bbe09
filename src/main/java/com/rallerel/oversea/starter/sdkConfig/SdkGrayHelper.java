/*
 * Decides whether this device is excluded from a gray rollout by its model or its Android API
 * level, and parses the gray config JSON into SdkGrayInfo. The public isDeviceInExcludeList and
 * the private contains each build a join point and run their work through a closure under
 * LibTryCatchRuntimeAspect. Those closures call back into checkDeviceExcluded and
 * containsInSplitList, which hold the actual matching logic.
 */
package com.rallerel.oversea.starter.sdkConfig;

import android.os.Build;
import android.text.TextUtils;

import around.BoxingUtils;

import com.google.gson.Gson;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.device.DeviceInfo;

public class SdkGrayHelper {
    public static final String SEPARATOR = ",";

    public static JoinPoint.StaticPart isDeviceInExcludeListJoinPoint;
    public static JoinPoint.StaticPart containsJoinPoint;

    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SdkGrayHelper.java", SdkGrayHelper.class);
        isDeviceInExcludeListJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("9", "isDeviceInExcludeList", "com.rallerel.oversea.starter.sdkConfig.SdkGrayHelper", "com.rallerel.oversea.starter.sdkConfig.SdkGrayHelper$SdkGrayInfo", "grayInfo", "", "boolean"), 26);
        containsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("a", "contains", "com.rallerel.oversea.starter.sdkConfig.SdkGrayHelper", "java.lang.String:java.lang.String:java.lang.String", "source:regex:target", "", "boolean"), 37);
    }

    public static final  boolean checkDeviceExcluded(final SdkGrayInfo grayInfo,final JoinPoint joinPoint) throws Throwable{
        String s = DeviceInfo.getModel();
        // SDK_INT becomes text, so 30 turns into "30" and can match an entry in a list such as
        // "29,30".
        String valueOf = String.valueOf(Build.VERSION.SDK_INT);
        // The model list is checked first, and the API level list only when the model does not
        // match. A null grayInfo throws NullPointerException here.
        if (contains(grayInfo.model_exclude_list, ",", s) || contains(grayInfo.api_level_exclude_list, ",", valueOf)) {
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private static boolean contains(String str, String str2, String str3) throws Throwable {
        ContainsListItemClosure closure;
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(containsJoinPoint, (Object) null, (Object) null, new Object[]{str, str2, str3});
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        closure = new ContainsListItemClosure(new Object[]{str, str2, str3, joinPoint});
        return BoxingUtils.booleanValue(aspectOf.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536)));
    }

    /**
     * 分割字符串，判断列表中是否包含改字符串，这个方法仅仅适用于SdkGrayHelper
     * @param source 完整地字符串，比如： 1,2,3,4可
     * @param regex 分隔符，比如","
     * @param target 寻找的字符串，比如"2"
     * @return 字符串列表中是否包含target
     */
    public static final  boolean  containsInSplitList(String source,String regex,String target,final JoinPoint joinPoint){
        // Any null or empty argument gives false. For source "Pixel 5, SM-G991B", regex "," and
        // target "sm-g991b", each part is trimmed and compared ignoring case, so the second part
        // matches and the result is true.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(regex) && !TextUtils.isEmpty(target)) {
            for (String trim : source.split(regex)) {
                if (!TextUtils.isEmpty(trim) && target.equalsIgnoreCase(trim.trim())) {
                    return  true;
                }
            }
        }
        return false;
    }



    /**
     *解析灰度数据
     */
    public static SdkGrayInfo parseGrayInfo(String config) {
        try {
            // Gson maps the JSON keys gray_level, model_exclude_list and api_level_exclude_list
            // onto the fields of the same names, and missing keys leave 0 or null. Malformed JSON
            // is caught and yields null.
            return new Gson().fromJson(config, SdkGrayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @WithTryCatchRuntime
    public static boolean isDeviceInExcludeList(SdkGrayInfo sdkGrayInfo) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isDeviceInExcludeListJoinPoint, (Object) null, (Object) null, sdkGrayInfo);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        IsDeviceExcludedClosure closure = new IsDeviceExcludedClosure(new Object[]{sdkGrayInfo,joinPoint});
        return BoxingUtils.booleanValue(aspectOf.excuteWithTryCatch(closure.linkClosureAndJoinPoint(65536)));

    }

    /**
     * gray_level is the bucket ceiling compared in SdkIronsource.checkGrayBody, and each exclude
     * list is a comma-separated string matched by containsInSplitList.
     */
    public static class SdkGrayInfo implements JsonInterface{
        int gray_level;
        String model_exclude_list;
        String api_level_exclude_list;
    }
}
