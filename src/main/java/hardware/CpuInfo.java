package hardware;

import android.os.Build;

/**
 * The device's CPU type as the start-up reports send it ("ctype"): its primary ABI, such as
 * "arm64-v8a".
 */
public final class CpuInfo {

    private CpuInfo() {
    }

    /**
     * The primary ABI, or "" when the system names none.
     */
    public static String getCpuType() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null ? abis[0] : "";
    }
}
