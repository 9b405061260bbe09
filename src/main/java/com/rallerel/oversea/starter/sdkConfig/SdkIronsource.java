/*
 * Config subscriber for the intel_ironsource_ad entry. onAdvanceParse scans the start config for
 * that entry and, when its switch is 1, runs the gray check. The check parses the entry's configs
 * JSON and maps the MD5 of the device id to a bucket from 0 to 255. It calls init when the bucket
 * is at most gray_level and SdkGrayHelper does not exclude the device. checkGray and
 * getMd5DeviceId route their bodies through closures under LibTryCatchRuntimeAspect, using join
 * point static parts built at class load.
 */
package com.rallerel.oversea.starter.sdkConfig;

import android.text.TextUtils;
import android.util.Log;

import app.AppContext;

import com.google.auto.service.AutoService;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.oversea.setting.platform.SDKConfigSubscriber;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import java.util.List;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.log4.LogController;

import sdk.config.SubscriberNotifier;

import app.device.DeviceInfo;
import app.util7.HashUtils;
import util.Logger;

@AutoService(SDKConfigSubscriber.class)
public class SdkIronsource implements SDKConfigSubscriber {
    private static final String TAG = "SdkIronsource";

    private static final String COMPANY = "YOUR_COMPANY_ID";
    private static final String SDK_NAME = "intel_ironsource_ad";
    /**
     * Not final, because init overwrites it with the app's package name when a context is
     * available.
     */
    private static String CHANNEL = "com.rallerel.imgo.activity.inter";

    private static JoinPoint.StaticPart getMd5DeviceIdJoinPoint;
    private static JoinPoint.StaticPart checkGrayJoinPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SdkIronsource.java", SdkIronsource.class);
        getMd5DeviceIdJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("9", "getMd5DeviceId", "com.rallerel.oversea.starter.sdkConfig.SdkIronsource", "", "", "", "java.lang.String"), 61);
        checkGrayJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("2", "checkGray", "com.rallerel.oversea.starter.sdkConfig.SdkIronsource", "com.cyvenor.oversea.setting.platform.data.StartConfigData$SDKDataBean", "bean", "", "void"), 76);
    }

    @Override
    public void onAdvanceParse(StartConfigData startConfigData, boolean success) {
        Log.i(TAG, "Ironsource parse config");
        // A null or empty level anywhere in the config ends the scan silently, and the success
        // flag is not read.
        if (startConfigData != null) {
            StartConfigData.StartConfigDataBean dataBean = startConfigData.data;
            if (dataBean != null) {
                List<StartConfigData.SDKDataBean> sdkDataBeanList = dataBean.sdk;
                if (sdkDataBeanList != null && !sdkDataBeanList.isEmpty()) {
                    // Every entry whose name matches is handled, so duplicate entries run the gray
                    // check more than once.
                    for (StartConfigData.SDKDataBean sdkData : sdkDataBeanList) {
                        if (TextUtils.equals(SDK_NAME, sdkData.sdkName)) {
                            if(sdkData.switchState == 1){
                                checkGray(sdkData);
                            }else {
                                Log.e(TAG, "Ironsource switch close");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onParse(List s) {
        SubscriberNotifier.parse(this, s);
    }

    @WithTryCatchRuntime
    private void checkGray(StartConfigData.SDKDataBean bean) {
        try {
            // The join point records this as both this and target and bean as the argument. The
            // state order matches the casts in CheckGrayClosure.
            Object[] objArr = {this, bean, JoinPointFactory.makeJoinPoint(checkGrayJoinPoint, (Object) this, (Object) this, (Object) bean)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CheckGrayClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void checkGrayBody(SdkIronsource thiz, StartConfigData.SDKDataBean bean, final JoinPoint joinPoint) throws Throwable {
        Logger.debug(TAG, "SdkIronsource 初始化：开关打开，检查是否命中灰度");
        if (bean == null) {
            Logger.debug(TAG, "SdkIronsource 初始化：数据为空");
            return;
        }
        // Stays false on any failure below, so a bad config or a hashing error means init is not
        // called.
        boolean hitGray = false;
        try {
            if (!TextUtils.isEmpty(bean.configs)) {
                SdkGrayHelper.SdkGrayInfo grayInfo = SdkGrayHelper.parseGrayInfo(bean.configs);
                if (grayInfo != null) {
                    int gray_level = grayInfo.gray_level;
                    // The first two hex characters of the device id's MD5 give a value from 0 to
                    // 255. For example, the prefix "3f" is 63, so with gray_level 100 the device
                    // qualifies unless it is excluded, while gray_level 0 admits only the prefix
                    // "00".
                    int localResult = Integer.parseInt(getMd5DeviceId().substring(0, 2), 16);
                    boolean deviceInExcludeList = SdkGrayHelper.isDeviceInExcludeList(grayInfo);
                    Logger.debug(TAG, "SdkIronsource: grayLevel=" + gray_level + "; localResult=" + localResult + "; deviceInExcludeList=" + deviceInExcludeList);
                    if (localResult <= gray_level && !deviceInExcludeList) {
                        Logger.debug(TAG, "SdkIronsource 初始化：命中灰度");
                        hitGray = true;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing, substring or parseInt land here and leave hitGray false.
            LogController.logError("0", TAG, "SdkIronsource parse() Exception = " + e.toString());
        }
        if (hitGray) {
            thiz.init();
            return;
        }
        Log.i(TAG, "SdkIronsource，未命中灰度");
    }

    /**
     * 做灰度策略：根据deviceId做MD5 ，然后取前两位的整数值作为本机 , grayLevel>= 本机 打开灰度
     *
     */
    @WithTryCatchRuntime
    public static String getMd5DeviceId() throws Throwable {
        Object[] objArr = {JoinPointFactory.makeJoinPoint(getMd5DeviceIdJoinPoint, (Object) null, (Object) null)};
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DeviceIdMd5Closure(objArr).linkClosureAndJoinPoint(65536));
    }

    public static final String getMd5DeviceIdBody(final JoinPoint joinPoint) {
        // Hashes the device id as UTF-8 through HashUtils and returns the digest as hex.
        return HashUtils.md5Utf8Hex(DeviceInfo.getDeviceId());
    }

    private void init() {
        // Without an application context, CHANNEL keeps its default value.
        if (AppContext.getContext() != null) {
            CHANNEL = AppContext.getContext().getPackageName();
        }
        Log.i(TAG, "Ironsource 已经初始化");
    }

    // 以非受检方式重新抛出 Throwable
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
