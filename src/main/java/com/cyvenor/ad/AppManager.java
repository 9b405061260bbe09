/*
 * Builds a JSON list of candidate apps from a ConfigSchemaInfo, checking each entry by deep-link
 * scheme resolution, package-manager lookup or probing app data folders on external storage, as
 * the strategy id chooses. checkConfigScheme drives the loop: it calls plan2 for the folder probe
 * and plan1 for the scheme and package lookup, tags each hit with result flags, and passes the
 * array to getInstallAppInfo. getInstallAppInfo returns null when the array's MD5 matches a cached
 * value. Every lookup uses the shared AdContext context, and failures are caught, so callers get
 * an empty string or null instead of an exception.
 */
package com.cyvenor.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.net.bean.ConfigSchemaInfo;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import ad.landing.AdContext;

import ad.bidding.BitUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.util6.CollectionUtils;
import app.util6.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class AppManager {



    /**
     * Stores the check flags under "result" on an app entry; a null entry (no app found) is
     * skipped, so flags for misses are dropped, and a failed put is ignored.
     */
    private static void appendResult(JSONObject tag, int resultCode){
        if (tag != null) {
            try {
                tag.put("result", resultCode);
            } catch (Exception e) {


            }
        }
    }


    /**
     * Returns the JSON array string of detected apps. It returns "" when nothing is found, the
     * config is null, the context is missing or anything throws, and null when getInstallAppInfo
     * finds the result unchanged from its cache.
     */
    public static String checkConfigScheme(ConfigSchemaInfo configSchemaInfo) {
        try {
            JSONArray appsArray = new JSONArray();

            if (configSchemaInfo != null) {

                // The strategy picks the checks for each item: 1 runs the scheme check only, 2 the
                // folder probe only, 3 the probe and then the scheme check if the probe misses,
                // and 4 both always; any other value runs no check and adds nothing.
                int strategy = configSchemaInfo.strategyId;
                List<ConfigSchemaInfo.SchemaInfo> list = configSchemaInfo.applist;
                if (!CollectionUtils.isCollectionEmpty(list)) {
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        ConfigSchemaInfo.SchemaInfo item = list.get(i);
                        if (item != null) {
                            String packet = item.pkg;
                            String schema = item.schema;

                            // This is checked for each item, so a missing context discards entries
                            // already gathered and returns "".
                            if (AdContext.getContext() == null) {
                                return "";
                            }

                            JSONObject data = null;
                            boolean packageChecked = false;
                            boolean packageFound = false;
                            if (strategy == 2 || strategy == 3 || strategy == 4) {

                                packageChecked = true;
                                data = plan2(packet);
                                if (data != null) {
                                    packageFound = true;
                                }

                            }
                            boolean schemeChecked = false;
                            boolean schemeFound = false;
                            // With strategy 4 the scheme check still runs after a probe hit, but
                            // the probe's entry is kept and the scheme result only sets its flag.
                            if ((data == null || strategy == 4)
                                    && (strategy == 1 || strategy == 3 || strategy == 4)) {

                                schemeChecked = true;
                                JSONObject scheme = plan1(schema, packet);
                                if (scheme != null) {

                                    schemeFound = true;
                                    if (data == null) {
                                        data = scheme;
                                    }
                                }

                            }

                            // result flags: 1 scheme checked, 2 scheme found, 3 package checked, 4 package found
                            appendResult(data, BitUtils.setBit(BitUtils.setBit(BitUtils.setBit(
                                    BitUtils.setBit(0, 1, schemeChecked), 2, schemeFound), 3, packageChecked), 4,
                                    packageFound));

                            // Example: strategy 3 with the package folder present sets only flags
                            // 3 and 4, while strategy 3 with no folder but a resolvable scheme
                            // sets flags 1, 2 and 3; an item found by neither check is left out of
                            // the array.
                            if (data != null) {
                                appsArray.put(data);
                            }
                        }
                    }
                }
            }
            if (appsArray.length() > 0) {
                // Only a non-empty array is compared with the cache.
                String json = getInstallAppInfo(AdContext.getContext(), appsArray);
                return json;
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares the MD5 hex of the array string with the value stored under "mgmi_app_store_cache".
     * With no cached value the array string is returned as is, with an equal hash null is
     * returned, and otherwise the array string is returned.
     */
    public static String getInstallAppInfo(Context context, JSONArray tempArraY) {
        String installAppInfo = PreferenceStore.getString(context, "mgmi_app_store_cache", "");

        if (TextUtils.isEmpty(installAppInfo)) {
            String installAppList = tempArraY.toString();
            StringUtils.md5Hex(installAppList);
            return installAppList;
        } else {
            String jsonStr = tempArraY.toString();
            String currentInfo = StringUtils.md5Hex(jsonStr);
            if (currentInfo.equals(installAppInfo)) {
                return null;
            }
            return jsonStr;
        }
    }






    /**
     * Builds an ACTION_VIEW intent for the scheme URI and returns the first activity that can
     * handle it, or null when none matches or the query throws.
     */
    public static ResolveInfo getSchemaResolveInfo(Context context, String scheme) {
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(scheme));

            PackageManager packageManager = context.getPackageManager();

            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            ResolveInfo info = null;
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
                info = iterator.next();
            }

            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Returns true when external storage is mounted and an Android/data folder named after the
     * package exists. It tries the folder beside this app's own external files folder first, then
     * five fixed paths; unmounted storage or any exception gives false.
     */
    public static boolean isExists(Context context, String pkgName) {
        boolean isExist = false;
        try {
            String dataDir = "";
            String path1 = "/storage/emulated/0/Android/data/" + pkgName;
            String path2 = "/sdcard/Android/data/" + pkgName;
            String path3 = "mnt/sdcard/Android/data/" + pkgName;
            String path4 = "storage/sdcard0/Android/data/" + pkgName;
            String path5 = "storage/emulated/legacy/Android/data/" + pkgName;

            ImgoEnvironmentManager.getExternalStorageState3();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ImgoContextManager.getExternalFilesDir2(null);
                File file = context.getExternalFilesDir(null);
                if (file != null) {
                    // getExternalFilesDir is .../Android/data/<own package>/files, so going up
                    // twice reaches Android/data; e.g. /storage/emulated/0/Android/data/x/files
                    // leads to /storage/emulated/0/Android/data/<pkgName>.
                    File appFile = file.getParentFile();
                    if (appFile != null) {
                        String parent = appFile.getParent();
                        String target = parent + File.separator + pkgName;
                        dataDir = target;
                    }
                }

                if ((!TextUtils.isEmpty(dataDir) && new File(dataDir).exists())
                        || new File(path1).exists() || new File(path2).exists()
                        || new File(path3).exists() || new File(path4).exists()
                        || new File(path5).exists()) {
                    isExist = true;
                }
            }

        } catch (Exception ex) {

        }
        return isExist;
    }

    /**
     * "" + value writes a null name or package as the text "null" rather than leaving the key out.
     */
    private static JSONObject obtainJson(String appName, String packet) {
        JSONObject json = new JSONObject();
        try {

            json.put("name", "" + appName);
            json.put("packet", "" + packet);
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Resolves the scheme URL first and, if it names no handling activity, falls back to the
     * package name; returns the label and package of the app found, or null.
     */
    private static JSONObject plan1(String schemaUrl, String packageName) {
        try {
            PackageManager packageManager = AdContext.getContext().getPackageManager();
            if (!TextUtils.isEmpty(schemaUrl)) {
                ResolveInfo resolveInfo = getSchemaResolveInfo(AdContext.getContext(), schemaUrl);
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    // The package reported is the one that handles the scheme, which can differ
                    // from the configured package.
                    String appName = resolveInfo.activityInfo.loadLabel(packageManager).toString();
                    return obtainJson(appName, resolveInfo.activityInfo.packageName);
                }
            }
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    // getPackageInfo throws for an unknown package, which lands in the inner catch
                    // and gives null.
                    PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                    if (info == null) {
                        return null;
                    }
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setPackage(info.packageName);
                    List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
                    // If the package has no launcher activity the list is empty, next() throws,
                    // and the inner catch makes the method return null.
                    ResolveInfo appInfo = apps.iterator().next();
                    if (appInfo != null && appInfo.activityInfo != null) {
                        String appName = appInfo.activityInfo.loadLabel(packageManager).toString();
                        return obtainJson(appName, appInfo.activityInfo.packageName);
                    }
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }

        return null;
    }

    /**
     * Runs the folder probe only; a hit yields an entry with an empty name, since no label is
     * looked up.
     */
    private static JSONObject plan2(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            boolean installed = isExists(AdContext.getContext(), packageName);
            if (installed) {
                return obtainJson("", packageName);
            }
        }
        return null;
    }
}
