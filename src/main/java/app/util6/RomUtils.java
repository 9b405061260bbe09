/*
 * Identifies the phone's vendor ROM and its version by matching Build.BRAND and Build.MANUFACTURER
 * against fixed brand lists, then reading vendor-specific system properties. getRomInfo builds the
 * answer once and stores it in the static cachedRomInfo. The helpers setVersionInfo,
 * setHarmonyInfo and setMagicUiInfo write straight into that field, and so does isHarmonyOs for
 * exInfo, so they depend on it being assigned first. Property lookups run getProp → buildRomInfo →
 * getSystemProp, which tries the getprop shell command, then build.prop, then the SystemProperties
 * class by reflection, depending on API level. The version found is stored in name_version form.
 */
package app.util6;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class RomUtils {

    public static final String HARMONY_KEY = "harmony";
    public static final String HARMONY_OS_NAME = "HarmonyOS";

    /**
     * Brand lists are matched as substrings of the lowercased brand and manufacturer. Element 0 of
     * the matching list becomes RomInfo.name.
     */
    public static final String[] HUAWEI_BRANDS = {"huawei"};
    public static final String EMUI_NAME = "EMUI";
    public static final String MAGIC_UI_NAME = "MagicUI";


    public static final String PROP_BUILD_INCREMENTAL = "ro.build.version.incremental";
    public static final String HONOR_BRANDS[] = {"honor"};
    public static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    public static final String PROP_HW_PLATFORM_VERSION = "hw_sc.build.platform.version";
    public static final String PROP_MAGIC_VERSION = "ro.build.version.magic";

    public static final String[] VIVO_BRANDS = {"vivo"};
    public static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";
    public static final String PROP_VIVO_OS_NAME = "ro.vivo.os.name";
    public static final String FUNTOUCH_NAME = "Funtouch";

    public static final String[] XIAOMI_BRANDS = {"xiaomi", "redmi"};
    public static final String MIUI_NAME = "MIUI";
    public static final String PROP_MI_OS_VERSION = "ro.mi.os.version.incremental";

    public static final String[] OPPO_BRANDS = {"oppo", "realme"};
    public static final String COLOR_OS_NAME = "ColorOS";
    public static final String PROP_OPPO_ROM_VERSION = "ro.build.version.opporom";
    public static final String PROP_OPLUS_ROM_VERSION = "ro.build.version.oplusrom";
    public static final String PROP_ROM_VERSION = "ro.rom.version";

    public static final String[] ONEPLUS_BRANDS = {"oneplus"};
    public static final String ONEPLUS_NAME = "oneplus";

    /**
     * 空字符串
     */
    public static final String EMPTY_STRING = "";

    /**
     * Null until the first getRomInfo call. After that, getRomInfo returns this same instance, and
     * several helpers change it in place.
     */
    public static RomInfo cachedRomInfo = null;

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercased so the lowercase entries in the brand arrays match. Returns an empty string
     * rather than null, which containsAny relies on.
     */
    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static RomInfo getRomInfo() {
        try {
            if (cachedRomInfo != null) {
                return cachedRomInfo;
            }
            // Assigned before the brand checks so that isHarmonyOs can record exInfo and
            // setVersionInfo can write the version into it.
            cachedRomInfo = new RomInfo();
            String brand = getBrand();
            String manufacturer = getManufacturer();
            // The order of the branches breaks ties: a device whose brand or manufacturer matches
            // both the Huawei and the Honor list is reported as Huawei. A device that matches no
            // list keeps an empty name and version.
            if (containsAny(brand, manufacturer, HUAWEI_BRANDS)) {
                cachedRomInfo.setName(HUAWEI_BRANDS[0]);
                if (isHarmonyOs()) {
                    setHarmonyInfo();
                } else {
                    setMagicUiInfo();
                }
            } else if (containsAny(brand, manufacturer, HONOR_BRANDS)) {
                cachedRomInfo.setName(HONOR_BRANDS[0]);
                if (isHarmonyOs()) {
                    setHarmonyInfo();
                } else {
                    setMagicUiInfo();
                }
            } else if (containsAny(brand, manufacturer, VIVO_BRANDS)) {
                // Only the vivo OS name key is set, so when that property is empty getProp returns
                // the lowercased Build.DISPLAY instead. Funtouch is used only when both are empty.
                String osName = getProp(PROP_VIVO_OS_NAME, EMPTY_STRING, EMPTY_STRING);
                if (TextUtils.isEmpty(osName)) {
                    osName = FUNTOUCH_NAME;
                }
                cachedRomInfo.setName(VIVO_BRANDS[0]);
                String version = getProp(PROP_VIVO_OS_VERSION, EMPTY_STRING, EMPTY_STRING);
                setVersionInfo(version, osName);
            } else if (containsAny(brand, manufacturer, XIAOMI_BRANDS)) {
                cachedRomInfo.setName(XIAOMI_BRANDS[0]);
                // Xiaomi reads the mi.os incremental property first and the generic build
                // incremental property second.
                String version = getProp(PROP_MI_OS_VERSION, PROP_BUILD_INCREMENTAL, EMPTY_STRING);
                setVersionInfo(version, MIUI_NAME);
            } else if (containsAny(brand, manufacturer, OPPO_BRANDS)) {
                cachedRomInfo.setName(OPPO_BRANDS[0]);
                // OPPO and OnePlus read the same three keys in different orders: OPPO starts with
                // opporom, OnePlus with oplusrom.
                String version = getProp(PROP_OPPO_ROM_VERSION, PROP_OPLUS_ROM_VERSION, PROP_ROM_VERSION);
                setVersionInfo(version, COLOR_OS_NAME);
            } else if (containsAny(brand, manufacturer, ONEPLUS_BRANDS)) {
                cachedRomInfo.setName(ONEPLUS_BRANDS[0]);
                String version = getProp(PROP_OPLUS_ROM_VERSION, PROP_ROM_VERSION, PROP_OPPO_ROM_VERSION);
                if (!TextUtils.isEmpty(version)) {
                    // Only the OnePlus branch trims the value before it is split into name_version
                    // form.
                    version = version.trim();
                }
                setVersionInfo(version, ONEPLUS_NAME);
            }

        } catch (Exception e) {
            // On an exception a new empty RomInfo is returned, while cachedRomInfo keeps the
            // partly filled instance, which later calls return.
            return new RomInfo();
        }

        return cachedRomInfo;
    }

    /**
     * Holder whose fields all start as empty strings rather than null. Each setter returns the
     * value it stores. buildRomInfo fills the three version slots and defaultVersion, while the
     * cached instance uses name, version and exInfo.
     */
    public static class RomInfo {
        public String name = "";
        public String version = "";
        public String secondVersion = "";
        public String thirdVersion = "";
        public String defaultVersion = "";
        public String exInfo = "";

        public String setExInfo(String exInfo){
            this.exInfo = exInfo;
            return exInfo;
        }

        public String getVersion() {
            return version;
        }

        public String setVersion(String version) {
            this.version = version;
            return version;
        }

        public String getSecondVersion() {
            return secondVersion;
        }

        public String setSecondVersion(String secondVersion) {
            this.secondVersion = secondVersion;
            return secondVersion;
        }

        public String getDefaultVersion() {
            return defaultVersion;
        }

        public String setDefaultVersion(String defaultVersion) {
            this.defaultVersion = defaultVersion;
            return defaultVersion;
        }

        public String getName() {
            return name;
        }

        public String setName(String name) {
            this.name = name;
            return name;
        }

        public String getVersionValue() {
            return version;
        }

        public String getSecondVersionValue() {
            return secondVersion;
        }

        public String getThirdVersion() {
            return thirdVersion;
        }

        public String setThirdVersion(String thirdVersion) {
            this.thirdVersion = thirdVersion;
            return thirdVersion;
        }

        public String getThirdVersionValue() {
            return thirdVersion;
        }

        @Override
        public String toString() {
            return "RomInfo{" +
                    "name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    ", secondVersion='" + secondVersion + '\'' +
                    ", thirdVersion='" + thirdVersion + '\'' +
                    ", defaultVersion='" + defaultVersion + '\'' +
                    ", exInfo='" + exInfo + '\'' +
                    '}';
        }
    }

    /**
     * 依次读取三个属性，前一个为空时才读取下一个；有任一为空时记录Build.DISPLAY作为默认版本
     */
    public static RomInfo buildRomInfo(String propKey1, String propKey2, String propKey3) {
        RomInfo romInfo = new RomInfo();
        try {
            // Each key is read only if it is non-empty and all earlier slots came back empty, so
            // at most one slot is filled. Example: keys (A, B, "") where A is empty and B holds
            // "x" leave version "", secondVersion "x" and thirdVersion "".
            if (!TextUtils.isEmpty(propKey1)) {
                romInfo.setVersion(getSystemProp(propKey1));
            }
            if (!TextUtils.isEmpty(propKey2) && TextUtils.isEmpty(romInfo.getVersion())) {
                romInfo.setSecondVersion(getSystemProp(propKey2));
            }
            if (!TextUtils.isEmpty(propKey3) && TextUtils.isEmpty(romInfo.getVersion()) && TextUtils.isEmpty(romInfo.getSecondVersion())) {
                romInfo.setThirdVersion(getSystemProp(propKey3));
            }
            // Because of the checks above, at most one slot is non-empty, so this condition always
            // holds. defaultVersion therefore receives the lowercased Build.DISPLAY whenever that
            // is non-empty.
            if (TextUtils.isEmpty(romInfo.getVersion()) || TextUtils.isEmpty(romInfo.getSecondVersion()) || TextUtils.isEmpty(romInfo.getThirdVersion())) {
                String value = Build.DISPLAY;
                if (!TextUtils.isEmpty(value)) {
                    romInfo.setDefaultVersion(value.toLowerCase());
                }
            }

        } catch (Throwable e) {
        }
        return romInfo;
    }

    /**
     * Returns the first non-empty value of version, secondVersion and thirdVersion, in that order,
     * and otherwise defaultVersion. The result is "" only when every property read and
     * Build.DISPLAY are empty.
     */
    public static String getProp(String propKey1, String propKey2, String propKey3) {
        String currentVersion = "";
        RomInfo romInfo = buildRomInfo(propKey1, propKey2, propKey3);
        try {
            if (romInfo != null) {
                if (!TextUtils.isEmpty(romInfo.getVersion())) {
                    currentVersion = romInfo.getVersion();
                } else if (!TextUtils.isEmpty(romInfo.getSecondVersion())) {
                    currentVersion = romInfo.getSecondVersion();
                } else if (!TextUtils.isEmpty(romInfo.getThirdVersion())) {
                    currentVersion = romInfo.getThirdVersion();
                } else {
                    currentVersion = romInfo.getDefaultVersion();
                }

            }
        } catch (Throwable e) {
        }

        return currentVersion;
    }

    /**
     * Tries up to three sources: the shell getprop command on every API level, the build.prop file
     * below API 26, and reflection below API 28. From API 28 on, an empty shell result is returned
     * as is.
     */
    public static String getSystemProp(String propName) {
        String line = getPropViaShell(propName);
        if (!TextUtils.isEmpty(line)) {
            return line;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0
            line = getPropFromBuildProp(propName);
            if (!TextUtils.isEmpty(line)) {
                return line;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            line = getPropViaReflection(propName);
        }
        return line;
    }

    public static String getPropViaReflection(String propName) {
        String prop = "";
        try {
            // Calls the static SystemProperties.get(key, "") by reflection; the receiver passed to
            // invoke plays no part for a static method. Any failure leaves "".
            Class cls = Class.forName("android.os.SystemProperties");
            prop = (String) cls.getMethod("get", String.class, String.class).invoke(cls, propName, "");
        } catch (Exception ex) {
        }
        return prop;
    }

    public static String getPropViaShell(String propName) {
        BufferedReader bufferedReader = null;
        Process process = null;
        String line = "";

        try {
            // The property name is appended to the command string. Only the first line of output
            // is kept, and null (no output) becomes "".
            process = Runtime.getRuntime().exec("getprop " + propName);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            if (line == null) {
                line = "";
            }
        } catch (Exception e) {
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex) {
            }
            // The error and output streams are also closed, and the process is destroyed, so no
            // child process or pipe stays open. The input stream was already closed through the
            // reader.
            if (process != null) {
                closeQuietly(process.getErrorStream());
                closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }

        return line;
    }

    public static String getPropFromBuildProp(String propName) {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            // Environment.getRootDirectory() is the system partition, and its build.prop is parsed
            // as a Java Properties file. A missing key yields "", and any read failure ends at the
            // empty return below.
            inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(inputStream);
            return properties.getProperty(propName, "");
        } catch (Exception ignore) {
        } finally {
            closeQuietly(inputStream);
        }
        return "";
    }

    public static boolean isHarmonyOs() {
        try {
            // The vendor class is looked up by reflection, and on devices without it the exception
            // is caught and false returned. As a side effect the raw brand string is saved into
            // cachedRomInfo.exInfo before it is compared case-insensitively with "harmony".
            Class<?> BuildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = BuildExClass.getMethod("getOsBrand").invoke(BuildExClass);
            if(cachedRomInfo!=null){
                cachedRomInfo.setExInfo((String) osBrand);
            }
            return HARMONY_KEY.equalsIgnoreCase((String) osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * val1 and val2 must be non-null, which getBrand and getManufacturer guarantee. Matching is by
     * substring, so any brand containing "redmi" matches the Xiaomi list.
     */
    public static boolean containsAny(String val1, String val2, String... searchStr) {
        for (String str : searchStr) {
            if (val1.contains(str) || val2.contains(str)) {
                return true;
            }
        }
        return false;
    }

    public static void setMagicUiInfo() {
        if (cachedRomInfo != null) {
            // Reads the magic version first and the EMUI version second. The third slot is skipped
            // because its key is empty.
            RomInfo romInfo = buildRomInfo(PROP_MAGIC_VERSION, PROP_EMUI_VERSION, EMPTY_STRING);
            if (romInfo != null) {
                // The label follows the slot that was filled: the magic key gives MagicUI, the
                // EMUI key gives EMUI, and neither gives MagicUI with the lowercased
                // Build.DISPLAY. If that is empty too, the version stays unchanged.
                if (!TextUtils.isEmpty(romInfo.getVersion())) {
                    setVersionInfo(romInfo.getVersion(), MAGIC_UI_NAME);
                } else if (!TextUtils.isEmpty(romInfo.getSecondVersion())) {
                    setVersionInfo(romInfo.getSecondVersion(), EMUI_NAME);
                } else {
                    setVersionInfo(romInfo.getDefaultVersion(), MAGIC_UI_NAME);
                }
            }
        }
    }

    public static void setHarmonyInfo() {
        if (cachedRomInfo != null) {
            // Reads one property, and getProp falls back to the lowercased Build.DISPLAY when it
            // is empty.
            String version = getProp(PROP_HW_PLATFORM_VERSION, EMPTY_STRING, EMPTY_STRING);
            setVersionInfo(version, HARMONY_OS_NAME);
        }
    }

    /**
     * Writes into cachedRomInfo, so it must run only after getRomInfo has assigned that field. An
     * empty version leaves the stored version untouched.
     */
    public static void setVersionInfo(String version, String name) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // If the value contains an underscore, only the second piece is kept: "V12_5.0.1" with
        // name MIUI gives "MIUI_5.0.1", and "a_b_c" keeps only "b". Without an underscore the
        // whole value is kept, so "12.5" gives "MIUI_12.5".
        String[] versionValues = version.split("_");
        if (versionValues != null) {
            if (versionValues.length > 1) {
                cachedRomInfo.setVersion(name + "_" + versionValues[1]);
            } else {
                cachedRomInfo.setVersion(name + "_" + version);
            }
        } else {
            cachedRomInfo.setVersion(name + "_" + version);
        }
    }
}
