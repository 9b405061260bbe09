/*
 * Opens a screen where the user can manage this app's permissions, choosing the target by device
 * manufacturer and, in two branches, by model or system version. goToSetting wraps the activity in
 * a join point and hands it to the crash-handler aspect, and goToSettingBody switches on
 * Build.MANUFACTURER to pick one of the open methods, or ApplicationInfo for any other value. Each
 * open method builds an intent for a manufacturer settings screen, and if an Exception reaches its
 * catch it falls back to ApplicationInfo, which targets the standard app details page. Every
 * launch goes through the wrapped startActivity, whose StartActivityInvoker runs
 * startActivityBody. The four static join point parts are filled in the static block before any
 * wrapper runs.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.core.AppContext;
import app.util7.Logger2;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import hook.ImgoContextManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.aspectj.lang.JoinPoint;

public class NBPermissionSettingUtil {

    // 品牌常量
    public static final String MANUFACTURER_HUAWEI = "Huawei";
    /**
     * These are compile-time constants, which the String switch in goToSettingBody needs for its
     * case labels. Each must equal Build.MANUFACTURER exactly, letter case included, or that
     * device falls to the default branch.
     */
    public static final String MANUFACTURER_MEIZU = "Meizu";
    public static final String MANUFACTURER_XIAOMI = "Xiaomi";
    public static final String MANUFACTURER_SONY = "Sony";
    public static final String MANUFACTURER_OPPO = "OPPO";
    public static final String MANUFACTURER_LG = "LG";
    public static final String MANUFACTURER_VIVO = "vivo";
    public static final String MANUFACTURER_LETV = "Letv";
    /**
     * The four static parts belong to the four wrapped methods and are assigned once by
     * initJoinPoints. Since the methods are static, each wrapper passes its part to makeJoinPoint
     * with null for this and target.
     */
    public static JoinPoint.StaticPart goToSettingJoinPoint;
    public static JoinPoint.StaticPart applicationInfoJoinPoint;
    public static JoinPoint.StaticPart getMiuiVersionJoinPoint;
    public static JoinPoint.StaticPart startActivityJoinPoint;

    // 跳转到对应api权限设置
    @WithTryCatchRuntime
    public static void goToSetting(Activity activity) {
        try {
            // The activity is the join point's only argument. The args array repeats it before the
            // join point, in that slot order.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(goToSettingJoinPoint, null, null, activity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, joinPoint};
            aspect.excuteWithTryCatch(new GoToSettingInvoker(args).linkJoinPoint(65536));
        } catch (Throwable undeclared) {
            // Any Throwable from the aspect call lands here and is thrown again, unchanged,
            // through rethrowUnchecked, so goToSetting needs no throws clause. Writing throw in
            // front tells the compiler this path ends.
            throw rethrowUnchecked(undeclared);
        }
    }

    public static void openHuaweiSettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent();
            // This is the only flag set here. startActivityBody adds FLAG_ACTIVITY_NEW_TASK on its
            // own only for contexts that are not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package name comes from AppContext rather than from the activity. The extra key
            // differs between branches ("packageName", "extra_pkgname", "packagename"), so each
            // intent keeps its own key.
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            // The launch goes through the wrapped startActivity, which does nothing when the
            // context or the intent is null.
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // An Exception raised while building or launching the intent ends here and falls back
            // to the app details page. A Throwable that is not an Exception propagates to the
            // caller, as the throws clause allows.
            ApplicationInfo(activity);

        }
    }

    public static void openMeizuSettings(Activity activity) throws Throwable {
        try {
            // Unlike the other branches, this one names an action and the default category instead
            // of an explicit component, so which activity opens depends on what handles that
            // action.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    public static void openXiaomiSettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent();
            // The version string comes through the wrapped getMiuiVersion, whose body runs getprop
            // and yields null on an IOException.
            String rom = getMiuiVersion();
            // V6 and V7 open one editor activity and V8 and V9 open another. Any other result,
            // null included, goes straight to ApplicationInfo. Calling equals on the literal
            // avoids a NullPointerException when rom is null.
            if ("V6".equals(rom) || "V7".equals(rom)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", AppContext.getContext().getPackageName());
                startActivity(activity, intent);
            } else if ("V8".equals(rom) || "V9".equals(rom)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", AppContext.getContext().getPackageName());
                startActivity(activity, intent);
            } else {
                // An unrecognised version never tries a manufacturer screen and goes directly to
                // the app details page.
                ApplicationInfo(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    public static void openSonySettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.sonymobile.cta",
                    "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            intent.setComponent(comp);
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);

        }
    }

    public static void openOppoSettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            ComponentName comp = new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    public static void openLgSettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);

            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    public static void openVivoSettings(Activity activity) throws Throwable {
        try {
            String model = Build.MODEL;
            Intent intent;
            // && binds before ||, so the first branch needs a model that contains "Y85" but not
            // "Y85A", or one that contains the second model string. For example, a model
            // containing "Y85A" takes the else branch unless the second string also matches.
            if (model.contains("Y85") && !model.contains("Y85A") || model.contains("vivo Y53L")) {
                intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                // This is the lowercase "packagename" key, with the tab chosen through the string
                // extra "1".
                intent.putExtra("packagename", AppContext.getContext().getPackageName());
                intent.putExtra("tabId", "1");

            } else {
                intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.setAction("secure.intent.action.softPermissionDetail");
                intent.putExtra("packagename", AppContext.getContext().getPackageName());

            }

            // Neither intent sets FLAG_ACTIVITY_NEW_TASK. startActivityBody adds it only for
            // non-Activity contexts, and the Activity passed here is one.
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    public static void openLetvSettings(Activity activity) throws Throwable {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", AppContext.getContext().getPackageName());
            ComponentName comp = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
            startActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationInfo(activity);
        }
    }

    @WithTryCatchRuntime
    public static void ApplicationInfo(Activity activity) throws Throwable {
        // This is the shared fallback: every open method's catch block and the default switch
        // branch call it. Its JoinPoint carries the activity as the only argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(applicationInfoJoinPoint, null, null, activity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.excuteWithTryCatch(new ApplicationInfoInvoker(args).linkJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static String getMiuiVersion() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getMiuiVersionJoinPoint, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        // The aspect's result is cast to String, so whatever the invoker returns must be a String
        // or null.
        return (String) aspect.excuteWithTryCatch(new GetMiuiVersionInvoker(args).linkJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static void startActivity(final Context context, final Intent intent) throws Throwable {
        // The context and the intent are the join point's arguments. The array order context,
        // intent, join point matches the casts in StartActivityInvoker.run.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startActivityJoinPoint, null, null, context, intent);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {context, intent, joinPoint};
        aspect.excuteWithTryCatch(new StartActivityInvoker(args).linkJoinPoint(65536));
    }

    static {
        // Runs when the class loads, so every wrapper finds its static part already set.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory helper = new JoinPointFactory("NBPermissionSettingUtil.java", NBPermissionSettingUtil.class);
        goToSettingJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("9", "goToSetting", "com.rallerel.oversea.play.velvivex.module.utils.NBPermissionSettingUtil", "android.app.Activity", "activity", "", "void"), 40);
        applicationInfoJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("9", "ApplicationInfo", "com.rallerel.oversea.play.velvivex.module.utils.NBPermissionSettingUtil", "android.app.Activity", "activity", "", "void"), 203);
        getMiuiVersionJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("a", "getMiuiVersion", "com.rallerel.oversea.play.velvivex.module.utils.NBPermissionSettingUtil", "", "", "", "java.lang.String"), 214);
        startActivityJoinPoint = helper.makeStaticPart("method-execution", helper.makeMethodSignature("a", "startActivity", "com.rallerel.oversea.play.velvivex.module.utils.NBPermissionSettingUtil", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 241);
    }

    // Body of getMiuiVersion: reads the MIUI version name system property.
    public static final String readMiuiVersionName(final JoinPoint joinPoint) {
        BufferedReader reader = null;
        try {
            // Runs getprop in a separate process and reads only the first line of its output
            // through a 1024-char buffer. readLine returns null if the process writes nothing.
            reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        }
        catch (IOException e) {
            e.printStackTrace();
            // A failure to run or read the command yields null, which openXiaomiSettings treats
            // like any unknown version.
            return null;
        }
        finally {
            try {
                reader.close();
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    // Body of ApplicationInfo: opens the system app details page.
    public static final void openApplicationDetails(final Activity activity, final JoinPoint joinPoint) {
        try {
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts builds "package:" followed by the app's package name, which
            // APPLICATION_DETAILS_SETTINGS uses to choose which app's page to show.
            intent.setData(Uri.fromParts("package", AppContext.getContext().getPackageName(), null));
            startActivity(activity, intent);
        }
        catch (Throwable t) {
            // Any Throwable is caught, so a failure on this last fallback ends with a printed
            // stack trace and nothing else is tried.
            t.printStackTrace();
        }
    }

    // Body of goToSetting: picks the settings page by manufacturer.
    public static final void goToSettingBody(final Activity obj, final JoinPoint joinPoint) throws Throwable {
        final String systemProperty = Build.MANUFACTURER;
        // A String switch compares with equals, so matching is exact and case-sensitive. For
        // example, a manufacturer name that differs only in letter case from its constant reaches
        // default.
        switch (systemProperty) {
            case MANUFACTURER_HUAWEI:
                openHuaweiSettings(obj);
                break;

            case MANUFACTURER_XIAOMI:
                openXiaomiSettings(obj);
                break;

            case MANUFACTURER_SONY:
                openSonySettings(obj);
                break;
            case MANUFACTURER_MEIZU:
                openMeizuSettings(obj);
                break;

            case MANUFACTURER_OPPO:
                openOppoSettings(obj);
                break;

            case MANUFACTURER_VIVO:
                openVivoSettings(obj);
                break;

            case MANUFACTURER_LETV:
                openLetvSettings(obj);
                break;

            case MANUFACTURER_LG:
                openLgSettings(obj);
                break;

            default:
                // Unknown manufacturers get the app details page first; the debug message is
                // logged after that request.
                ApplicationInfo(obj);
                Logger2.debug("goToSetting", "\u76ee\u524d\u6682\u4e0d\u652f\u6301\u6b64\u7cfb\u7edf");
                break;
        }
    }

    // Body of startActivity.
    public static final void startActivityBody(final Context context, final Intent ele, final JoinPoint joinPoint) {
        // A null context or null intent makes the call do nothing.
        if (context != null && ele != null) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. Activity contexts keep the intent's flags as they were set.
            if (!(context instanceof Activity)) {
                ele.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // ImgoContextManager.startActivity2 receives the intent before context.startActivity
            // launches it, so both see the flag added above.
            ImgoContextManager.startActivity2(ele);
            context.startActivity(ele);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is. At the call site T is inferred as RuntimeException, so callers need no throws
        // clause.
        throw (T) thrown;
    }
}
