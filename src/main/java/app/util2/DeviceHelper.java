/*
 * Detects the vendor, the ROM and foldable or large-screen traits from several sources: Build
 * fields, system properties, package manager features and vendor classes loaded by reflection. The
 * static block runs once per process. It reads build.prop (before Android O) and
 * android.os.SystemProperties into miuiVersion and displayId, lowercased, and the MIUI and Flyme
 * checks read these fields. isFoldDevice combines the per-vendor model checks, and isFoldScreen
 * adds a screen-size test on top. isFoldDeviceCached caches only the screen-size test. Lookup
 * failures are caught and yield false or an empty string.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceHelper {
    public static final String TAG = "DevHelper";
    public static final String ESSENTIAL_KEYWORD = "essential";
    public static final String FLYME_KEYWORD = "flyme";
    public static final String HARMONY_KEYWORD = "harmony";
    /**
     * Matches three dot-separated numbers whose last part is a single digit; isFlymeSupported
     * compiles the same pattern inline.
     */
    public static final String VERSION_REGEX = "(\\d+\\.){2}\\d";
    /**
     * Lowercased in the static block, so the brand checks use lowercase literals with contains(),
     * which matches substrings rather than whole names.
     */
    public static final String BRAND;
    /**
     * Kept in its original case: isZteC2016 and isZukZ1 lowercase it on each call, while isOppoR7
     * compares it exactly.
     */
    public static final String MODEL;
    public static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    public static final String DISPLAY_ID_PROP = "ro.build.display.id";
    public static final String ZTE_C2016_MODEL = "zte c2016";
    public static final String ZUK_Z1_MODEL = "zuk z1";
    /**
     * Lowercased value of ro.miui.ui.version.name. It is null when the property is absent or
     * unreadable, and then isMiui and every isMiuiV check return false.
     */
    @Nullable
    public static String miuiVersion;
    /**
     * Lowercased ro.build.display.id. isFlyme searches it for "flyme", and isFlymeSupported parses
     * a version out of it.
     */
    @Nullable
    public static String displayId;
    /**
     * Together with foldCached, fixes the answer of the first isFoldDeviceCached call for the rest
     * of the process.
     */
    public static boolean initialized = false;
    public static boolean foldCached = false;
    /**
     * Compared case-sensitively by boardMatches, which is why lower and upper case forms are both
     * listed.
     */
    public static final String[] MEIZU_BOARDS = new String[]{"m9", "M9", "mx", "MX"};

    public DeviceHelper() {
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(miuiVersion);
    }

    /**
     * Compares against lowercase names because getSystemProperty lowercases the value, so a system
     * value of "V5" is stored as "v5".
     */
    public static boolean isMiuiV5() {
        return "v5".equals(miuiVersion);
    }

    public static boolean isMiuiV6() {
        return "v6".equals(miuiVersion);
    }

    public static boolean isMiuiV7() {
        return "v7".equals(miuiVersion);
    }

    public static boolean isMiuiV8() {
        return "v8".equals(miuiVersion);
    }

    public static boolean isMiuiV9() {
        return "v9".equals(miuiVersion);
    }

    public static boolean isMiuiV11() {
        return "v11".equals(miuiVersion);
    }

    public static boolean isMeizu() {
        // True for a listed board even without a Flyme display id, and true for a Flyme display id
        // on any board.
        return boardMatches(MEIZU_BOARDS) || isFlyme();
    }



    public static boolean isXiaomi() {
        return Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }
    //是否是小米mix3
    public static boolean isXiaomiMix3(){
        boolean isXiaomiM3 = false;
        {
            // Manufacturer and brand are compared ignoring case, but the model must equal "MIX 3"
            // exactly.
            if(Build.MANUFACTURER.toLowerCase().equals("xiaomi") && Build.BRAND.toLowerCase().equals("xiaomi")
                    && Build.MODEL.equals("MIX 3")) {
                isXiaomiM3 = true;
            }

        }

        return isXiaomiM3;
    }
    public static boolean isOppo() {
        return BRAND.contains("oppo");
    }

    public static boolean isOppoNotchModel() {
        boolean flag = false;

        try {
            String model = Build.MODEL;
            if (isOppo()) {
                // Only checked for OPPO brands, with the models compared ignoring case;
                // isFoldDevice treats a match here as foldable.
                flag = "PEUM00".equalsIgnoreCase(model) || "PGU110".equalsIgnoreCase(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isOppoR7() {
        return "OPPO R7".equals(MODEL);
    }

    public static boolean isSamsung() {
        return BRAND.contains("samsung");
    }

    public static boolean isSamsungFlipFeature(){
        // getSamsungFeature returns an empty string when the Samsung class cannot be loaded, and
        // that compares unequal to "TRUE".
        return getSamsungFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP").equals("TRUE");
    }

    public static boolean isVivo() {
        return BRAND.contains("vivo") || BRAND.contains("bbk");
    }

    public static boolean isFlipDevice() {
        // An empty type from a failed lookup is not "flip", so this gives false.
        return  "flip".equalsIgnoreCase(getFtDeviceType());
    }

    public static boolean isZteC2016() {
        return MODEL != null && MODEL.toLowerCase().contains("zte c2016");
    }

    public static boolean isZukZ1() {
        return MODEL != null && MODEL.toLowerCase().contains("zuk z1");
    }

    public static boolean isWindowOverlayAllowed(Context context) {
        return checkAppOpAllowed(context, 24);
    }

    public static void logMessage(String msg) {
        Log.d("Notch", "DevHelper:" + msg);
    }

    @TargetApi(19)
    public static boolean checkAppOpAllowed(Context context, int op) {
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
        try {
            Method method = appOpsManager.getClass().getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            int mode = (Integer)method.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
            return 0 == mode;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null argument does nothing, which lets the static block pass a stream that never opened;
     * an IOException from close is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Compares Build.BOARD exactly and case-sensitively against each entry; a null board or an
     * empty array gives false.
     */
    public static boolean boardMatches(String[] patterns) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        } else {
            for (String item : patterns) {
                if (board.equals(item)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isFlyme() {
        return !TextUtils.isEmpty(displayId) && displayId.contains("flyme");
    }

    /**
     * Parses the first x.y.z match in displayId and rejects versions below 5.2.4. Majors under 5,
     * 5.0 to 5.1, and 5.2.0 to 5.2.3 give false, while 5.2.4 and later, 5.3 and up, and 6 and up
     * give true. A missing displayId or no match counts as supported, but the result still
     * requires isMeizu.
     */
    public static boolean isFlymeSupported() {
        boolean supported = true;
        String version = null;
        String[] tmps = null;
        if (displayId != null && !displayId.equals("")) {
            Pattern p = Pattern.compile("(\\d+\\.){2}\\d");
            Matcher m = p.matcher(displayId);
            if (m.find()) {
                version = m.group();
            }

            if (version != null && !version.equals("")) {
                tmps = version.split("\\.");
                if (tmps.length == 3) {
                    // Example: a displayId containing "5.1.12" matches "5.1.1", so tmps is 5, 1,
                    // 1; the major is 5 and the minor is below 2, giving false.
                    if (Integer.valueOf(tmps[0]) >= 5) {
                        if (Integer.valueOf(tmps[0]) <= 5) {
                            if (Integer.valueOf(tmps[1]) >= 2) {
                                if (Integer.valueOf(tmps[1]) <= 2) {
                                    if (Integer.valueOf(tmps[2]) < 4) {
                                        supported = false;
                                    } else if (Integer.valueOf(tmps[2]) >= 4) {
                                        supported = true;
                                    }
                                } else {
                                    supported = true;
                                }
                            } else {
                                supported = false;
                            }
                        } else {
                            supported = true;
                        }
                    } else {
                        supported = false;
                    }
                } else {
                    supported = true;
                }
            } else {
                supported = true;
            }
        } else {
            supported = true;
        }

        return isMeizu() && supported;
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isHuawei(Context context) {
        boolean flag = false;

        try {
            String brand = Build.MANUFACTURER;
            // Short-circuits in order: the posture sensor feature query runs first, then the
            // DEVICE list, then the MODEL list. A non-HUAWEI manufacturer skips all three.
            flag = "HUAWEI".equalsIgnoreCase(brand) && (isHuaweiPostureSensor(context) || isHuaweiDeviceFold() || isHuaweiModelFold());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isHuaweiOrHonor() {
        return BRAND.contains("huawei") || BRAND.contains("honor");
    }

    public static boolean isHuaweiBalModel() {
        boolean flag = false;

        try {
            String model = Build.MODEL;
            if (isHuaweiOrHonor()) {
                flag = "BAL-AL60".equalsIgnoreCase(model) || "BAL-AL00".equalsIgnoreCase(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isHuaweiPostureSensor(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && hasSystemFeature(context, "com.huawei.hardware.sensor.posture");
    }

    public static boolean isHuaweiMagicWindow(Context context) {
        try {
            // Looks for the marker inside the Configuration's string form; any exception,
            // including one from a null context, gives false.
            return context.getResources().getConfiguration().toString().contains("hw-magic-windows");
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isHuaweiDeviceFold() {
        // Matches Build.DEVICE ignoring case; isHuaweiModelFold does the same with Build.MODEL,
        // and isHuawei accepts either match.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            String device = Build.DEVICE;
            return "HWTAH".equalsIgnoreCase(device) || "HWTAH-C".equalsIgnoreCase(device) || "unknownRLI".equalsIgnoreCase(device) || "unknownRHA".equalsIgnoreCase(device) || "unknownTXL".equalsIgnoreCase(device) || "TET-AN00".equalsIgnoreCase(device) || "TET-NX9".equalsIgnoreCase(device) || "HWTET".equalsIgnoreCase(device) || "TET-AL00".equalsIgnoreCase(device);
        } else {
            return false;
        }
    }

    public static boolean isHuaweiModelFold() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            return "TAH-AN00".equalsIgnoreCase(model) || "TAH-N29".equalsIgnoreCase(model) || "TAH-AN00m".equalsIgnoreCase(model) || "TAH-N29m".equalsIgnoreCase(model) || "RLI-AN00".equalsIgnoreCase(model) || "RLI-N29".equalsIgnoreCase(model) || "RHA-AN00m".equalsIgnoreCase(model) || "RHA-N29m".equalsIgnoreCase(model) || "TXL-AN10".equalsIgnoreCase(model) || "TXL-AN00".equalsIgnoreCase(model) || "TXL-NX9".equalsIgnoreCase(model);
        } else {
            return false;
        }
    }

    public static boolean isHonor(Context context) {
        boolean flag = false;

        try {
            String brand = Build.MANUFACTURER;
            // A HONOR manufacturer returns true here, before the posture sensor and fold model
            // checks below are reached.
            if ("HONOR".equalsIgnoreCase(brand)) {
                return true;
            }

            flag = "HONOR".equalsIgnoreCase(brand) && (isHonorPostureSensor(context) || isHonorFoldModel());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isHonorPostureSensor(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER) && hasSystemFeature(context, "com.hihonor.hardware.sensor.posture");
    }

    public static boolean isHonorFoldModel() {
        // Breaking out of the labeled block returns true only when the manufacturer is HONOR, the
        // device is HNMGI and the model is one of the two listed. Every other path reaches return
        // false.
        found: {
            if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                String device = Build.DEVICE;
                if ("HNMGI".equalsIgnoreCase(device)) {
                    String model = Build.MODEL;
                    if ("DIA-AN00".equalsIgnoreCase(model)) {
                        break found;
                    }

                    if ("MGI-AN00".equalsIgnoreCase(model)) {
                        break found;
                    }
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Logs each feature queried and its answer at info level; any exception from the package
     * manager is printed and reported as false.
     */
    public static boolean hasSystemFeature(Context context, String featureName) {
        try {
            boolean flag = context.getPackageManager().hasSystemFeature(featureName);
            Log.i("DevHelper", "featureName : " + featureName + ", flag : " + flag);
            return flag;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isEssential() {
        return BRAND.contains("essential");
    }

    public static boolean isSamsungFoldModel() {
        boolean flag = false;

        try {
            String model = Build.MODEL.toUpperCase();
            if (isSamsung()) {
                // The model was uppercased, so these prefix checks ignore case; the brand must
                // also contain "samsung".
                flag = model.startsWith("SM-F9") || model.startsWith("SM-W202") || model.startsWith("SM-W90");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isVivoFoldModel() {
        boolean flag = false;

        try {
            String model = Build.MODEL;
            if (isVivo()) {
                flag = "V2003A".equalsIgnoreCase(model) ||
                        "V2178A".equalsIgnoreCase(model) ||
                        "V2229A".equalsIgnoreCase(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isXiaomiFoldModel() {
        boolean flag = false;

        try {
            String model = Build.MODEL.toUpperCase();
            if (isXiaomi()) {
                flag = "22061218C".equals(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean isFoldDeviceCached(Context context) {
        // Caches isScreenLarge, not isFoldDevice. The context of the first call decides the
        // answer, and later calls return foldCached without looking at their context.
        if (initialized) {
            return foldCached;
        } else {
            boolean isFold = isScreenLarge(context);
            foldCached = isFold;
            initialized = true;
            return isFold;
        }
    }

    public static boolean isFoldDevice(Context context) {
        // Evaluated left to right with short-circuiting, so the Huawei and Honor checks, which may
        // query system features, run first.
        return isHuawei(context) || isHonor(context) || isVivoFoldModel() || isOppoNotchModel() || isSamsungFoldModel() || isXiaomiFoldModel();
    }

    public static boolean isFoldScreen(Context context) {
        boolean flag = false;

        try {
            if (isFoldDevice(context)) {
                int size = getScreenLayoutSize(context);
                Log.i("DevHelper", "is fold device, screenSize : " + size);
                // 3 is Configuration.SCREENLAYOUT_SIZE_LARGE, so only large or xlarge layouts
                // count as an unfolded screen.
                flag = size >= 3;
                return flag;
            }

            // Devices that match no vendor fold check log their identifiers and fall through to
            // false, as do exceptions.
            Log.i("DevHelper", "not is fold device, MANUFACTURER : " + Build.MANUFACTURER + ", DEVICE : " + Build.DEVICE + ", MODEL : " + Build.MODEL);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isHarmonyOs() {
        try {
            // Loads the Huawei build class by reflection; where it is absent, the exception is
            // printed and false is returned.
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = c.getMethod("getOsBrand");
            return "harmony".equals(getOsBrand.invoke(c));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isScreenLarge(Context context) {
        return getScreenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenLayoutSize(Context context) {
        // The >= SCREENLAYOUT_SIZE_LARGE checks mean large or xlarge.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }


    static {
        // BRAND and MODEL are set before the file and property reads, so they are available even
        // if both reads fail.
        BRAND = Build.BRAND.toLowerCase();
        MODEL = Build.MODEL;

        Properties properties = new Properties();
        FileInputStream inputStream = null;
        // build.prop is read directly only below Android O; from O on, the Properties stay empty
        // and every key goes to SystemProperties.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(inputStream);
            } catch (Exception e) {
                logMessage("read file error");
            } finally {
                // Runs whether loading succeeded or not; inputStream is still null if the file
                // could not be opened.
                closeQuietly(inputStream);
            }
        }

        // If the reflective lookup fails, miuiVersion and displayId stay null, so the MIUI and
        // Flyme checks report false.
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            miuiVersion = getSystemProperty(properties, get, "ro.miui.ui.version.name");
            displayId = getSystemProperty(properties, get, "ro.build.display.id");
        } catch (Exception e) {
            logMessage("read SystemProperties error");
        }
    }
    @Nullable
    public static String getSystemProperty(Properties properties, Method get, String key) {
        // build.prop values take priority, and the reflective get is tried only for keys missing
        // there. A failed invoke leaves null, and any result is lowercased, for example "V12"
        // becomes "v12".
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                value = (String)get.invoke(null, key);
            } catch (Exception e) {
                // 读取失败时保持为 null
            }
        }

        return value != null ? value.toLowerCase() : value;
    }

    /**
     * 通过三星SemFloatingFeature读取特性值
     *
     * @return 特性值，读取失败时为空串
     */
    public static String getSamsungFeature (String FeatureTagName) {
        String flag = "";
        try {
            // Gets the singleton through getInstance, then reads the tag with getString. On
            // devices without the class or methods, the Throwable lands in the catch.
            Class<?> SemFloatingFeature = Class.forName("com.samsung.android.feature.SemFloatingFeature");
            Method getInstance = SemFloatingFeature.getMethod("getInstance");
            Object semFloatingFeatureInstance = getInstance.invoke(null);
            Method getString = SemFloatingFeature.getDeclaredMethod("getString", String.class);
            flag = (String) getString.invoke(semFloatingFeatureInstance, FeatureTagName);
        }catch (Throwable e) {
            e.printStackTrace();
            flag = "";
        }
        return flag;
    }

    /**
     * 通过FtDeviceInfo读取设备类型
     *
     * @return 设备类型，读取失败时为空串
     */
    public static String getFtDeviceType() {
        String type = "";
        try {
            Class<?> ftDeviceInfo = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceType = ftDeviceInfo.getMethod("getDeviceType");
            // getDeviceType is invoked with the Class object as receiver; a missing class or
            // method is caught and leaves the empty string.
            type = (String) getDeviceType.invoke(ftDeviceInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            type = "";
        }
        return type;
    }
}
