package common;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build properties that the Android
 * emulators (goldfish, ranchu) and the SDK images set.
 */
public class EmulatorChecker {

    private static final EmulatorChecker INSTANCE = new EmulatorChecker();

    public static EmulatorChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || product.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
