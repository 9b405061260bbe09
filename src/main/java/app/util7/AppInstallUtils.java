/*
 * Wraps Android system calls for installing an APK, starting activities and URLs, reading manifest
 * meta-data, and keeping one launcher shortcut. Shortcut setup starts in initShortcut, which loads
 * the apk_install preferences into sPrefs and checks the stored flag, then the launcher favorites
 * through hasLauncherShortcut. If no shortcut is found, it broadcasts a removal and later a
 * delayed add through updateShortcut. The launch helpers pass each intent first to
 * ImgoContextManager.startActivity2 and then to Context.startActivity, and treat any exception as
 * failure. The URL helpers build ACTION_VIEW intents, which can be pinned to the component
 * returned by resolveViewIntent.
 */
package app.util7;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.core.AppContext;
import app.core.AppResources;
import hook.ImgoContextManager;

import java.io.File;
import java.util.List;

/**
 * APK 安装、快捷方式、ResolveInfo、URL 打开等系统相关操作
 */
public class AppInstallUtils {

    public static final String MIME_APK = "application/vnd.android.package-archive";
    public static final String ACTION_DELETE = "android.intent.action.DELETE";
    public static final String EXTRA_INSTALLER_PACKAGE = "android.intent.extra.INSTALLER_PACKAGE_NAME";
    public static final String PREFS_NAME = "apk_install";
    public static final String KEY_SHORTCUT_EXISTS = "IsShortCutExists";
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
    public static final String FILE_PREFIX = "file://";

    /**
     * Preferences loaded by initShortcut; null until it has run, and getPrefs hands back this same
     * reference.
     */
    public static SharedPreferences sPrefs;
    /**
     * Flag read from preferences on the last initShortcut call; only initShortcut assigns it, so
     * saving a new flag later does not update it.
     */
    public static boolean sHasShortcut;

    public static SharedPreferences getPrefs() {
        return sPrefs;
    }

    /**
     * Delegates to putShortcutFlag, so prefs must be non-null; the delayed task in initShortcut
     * relies on sPrefs having been set before it runs.
     */
    public static void saveShortcutFlag(SharedPreferences prefs, boolean flag) {
        putShortcutFlag(prefs, flag);
    }

    /**
     * Builds a legacy launcher shortcut broadcast whose target is this package's MAIN/LAUNCHER
     * intent, labelled with the application label and the mgtv_launcher icon. add chooses the
     * install or the uninstall launcher action, and both branches put the same task flags on the
     * target intent. If the label lookup throws, nothing is sent.
     */
    public static void updateShortcut(@Nullable Context context, boolean add) {
        if (null == context) {
            return;
        }
        int icon = AppResources.Mipmap.mgtv_launcher;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        String name;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            name = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent shortcut = new Intent();
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
        shortcut.putExtra("duplicate", false);

        if (add) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            shortcut.setAction(ACTION_INSTALL_SHORTCUT);
        } else {
            shortcut.setAction(ACTION_UNINSTALL_SHORTCUT);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            shortcut.setAction(ACTION_UNINSTALL_SHORTCUT);
        }
        // Sent with a null receiver permission, so receivers need no permission to get it.
        context.sendOrderedBroadcast(shortcut, null);
    }

    /**
     * Does nothing more when apk_install already records a shortcut. Otherwise, if the launcher
     * query finds one, only the flag is saved. If not, an uninstall broadcast goes out at once,
     * and 3500 ms later on handler an install broadcast is sent and the flag saved, so the next
     * call returns early. handler is used only in that last case, where it must be non-null.
     */
    public static void initShortcut(Context context, Handler handler) {
        if (context == null) {
            return;
        }
        // Must come before the delayed task, which reads these preferences back through getPrefs.
        sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sHasShortcut = sPrefs.getBoolean(KEY_SHORTCUT_EXISTS, false);
        if (sHasShortcut) {
            return;
        }
        boolean hasShortcut = hasLauncherShortcut(context);
        if (hasShortcut) {
            putShortcutFlag(sPrefs, true);
        } else {
            updateShortcut(context, false); // 移除旧的快捷方式
            // The add is posted 3500 ms after the removal broadcast, and the flag is stored only
            // once the add has been sent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateShortcut(context, true); // 创建新的快捷方式
                    saveShortcutFlag(getPrefs(), true);
                }
            }, 3500);
        }
    }

    /**
     * 从 context 中解析出真正的 Activity。
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        // Walks the ContextWrapper chain through getBaseContext until an Activity appears. A
        // ContextThemeWrapper around an Activity returns that Activity, while a null context or a
        // chain ending in a non-wrapper gives null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 从 context 中解析出 AppCompatActivity。
     */
    @Nullable
    public static AppCompatActivity findAppCompatActivity(@Nullable Context context) {
        // Null when no Activity is found, or when the one found is not an AppCompatActivity.
        Activity activity = findActivity(context);
        if (activity instanceof AppCompatActivity) {
            return (AppCompatActivity) activity;
        }
        return null;
    }

    /**
     * Reads a string from this application's manifest meta-data, giving an empty string when the
     * package manager, the bundle or the key is missing, or the entry is not a string. A value
     * that passes the StringUtils2.isEmptyText check and contains MG_ is cut after its first
     * underscore: MG_store has that underscore at index 2 and becomes store. MG_ is kept whole,
     * because 2 is not below length 3 minus 1. Only NameNotFoundException is caught here.
     */
    @NonNull
    public static String getMetaDataValue(@NonNull String name) {
        String value = "";
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            if (pm == null) {
                return "";
            }
            ApplicationInfo info = pm.getApplicationInfo(AppContext.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (info == null || info.metaData == null) {
                return value;
            }
            value = info.metaData.getString(name);
            if (!StringUtils2.isEmptyText(value) && value.contains("MG_")) {
                int pos = value.indexOf("_");
                if (pos < value.length() - 1) {
                    value = value.substring(pos + 1);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return value != null ? value : "";
    }

    /**
     * Returns the first activity that can handle ACTION_VIEW for url, or null. An empty match list
     * makes iterator().next() throw, which is caught and turned into null. The result can be
     * passed to openUrlInfo or openUrlAndFinish to pin the target.
     */
    public static ResolveInfo resolveViewIntent(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            PackageManager pm = AppContext.getContext().getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            return list.iterator().next();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the system installer for the APK at path, using the application context from
     * AppContext. On Android N and later, the file goes through the FileProvider with authority
     * packageName.fileprovider, and the receiver is granted read access; that provider must cover
     * the file's location, since getUriForFile runs before the try. Earlier versions pass a file
     * URI. A missing file or a failed start shows a toast instead.
     */
    public static void installApk(String path) {
        final Context context = AppContext.getContext();

        File file = new File(path);
        if (file.exists()) {
            Intent localIntent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // NEW_TASK is required here because the application context is not an Activity.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileprovider",
                        file);
                localIntent.setDataAndType(contentUri, MIME_APK);
            } else {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setDataAndType(Uri.fromFile(file), MIME_APK);
            }
            try {
                // An exception from either start call shows the install-failed toast.
                ImgoContextManager.startActivity2(localIntent);
                context.startActivity(localIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getString(AppResources.Strings.version_update_install_apk_fail), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getString(AppResources.Strings.file_not_exists), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when the package manager returns package info for packageName; a null context, an empty
     * name or NameNotFoundException gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; prefs
     * must not be null.
     */
    public static void putShortcutFlag(SharedPreferences prefs, boolean has) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SHORTCUT_EXISTS, has);
        editor.apply();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the caller's intent when the context is not an Activity,
     * because starting from any other context needs a new task. Returns true only if both start
     * calls finish without an exception.
     */
    public static boolean startIntent(Context mContext, Intent intent) {
        if (mContext == null || intent == null) {
            return false;
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ImgoContextManager.startActivity2(intent);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds an explicit intent for cls and launches it through startIntent, so the same flag rule
     * and failure handling apply.
     */
    public static boolean startClass(Context mContext, Class<?> cls) {
        if (mContext == null || cls == null) {
            return false;
        }
        return startIntent(mContext, new Intent(mContext, cls));
    }

    /**
     * Unlike startIntent, adds no flags and makes no null checks. Any exception, including one
     * from a null context, makes it return false.
     */
    public static boolean launchIntent(@NonNull Context context, Intent intent) {
        boolean isOK = true;
        try {
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            isOK = false;
            e.printStackTrace();
        }
        return isOK;
    }

    /**
     * Looks for a favorites row titled with the application label, first in the launcher2 settings
     * provider and then in the launcher settings provider. A provider that is not present returns
     * a null cursor, which counts as no match.
     */
    public static boolean hasLauncherShortcut(Context context) {
        if (context == null) {
            return false;
        }

        String appName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = null;
        }

        boolean isInstallShortcut = false;
        Uri uri = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, "title=?", new String[]{appName}, null);
        if (cursor != null) {
            isInstallShortcut = cursor.getCount() > 0;
            cursor.close();
        }
        // The second provider is queried only when the first gave no rows or no cursor.
        if (!isInstallShortcut) {
            final Uri uriNew = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
            cursor = contentResolver.query(uriNew, null, "title=?", new String[]{appName}, null);
            if (cursor != null) {
                isInstallShortcut = cursor.getCount() > 0;
                cursor.close();
            }
        }

        return isInstallShortcut;
    }

    /**
     * 打开指定url
     *
     * @return 是否打开成功
     */
    public static boolean openUrl(Activity activity, @NonNull String url) {
        // An empty url returns false without launching. Otherwise a NEW_TASK ACTION_VIEW intent
        // goes through launchIntent, and its result is passed back.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isOK;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        isOK = launchIntent(activity, intent);
        return isOK;
    }

    /**
     * 打开指定url
     */
    public static void openUrlInfo(Activity activity, ResolveInfo resolveInfo, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a ResolveInfo that carries activity info, the intent becomes explicit and goes
        // straight to that activity instead of being resolved.
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }
        launchIntent(activity, intent);
    }

    /**
     * Same launch as openUrlInfo, then finishes the activity when finish is set, whether or not
     * the launch succeeded. An empty url returns before either step, so the activity is not
     * finished.
     */
    public static void openUrlAndFinish(Activity mContext, ResolveInfo resolveInfo, String url, boolean finish) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }

        launchIntent(mContext, intent);

        if (finish && mContext != null) {
            mContext.finish();
        }
    }
}
