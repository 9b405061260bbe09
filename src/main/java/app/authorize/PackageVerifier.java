package app.authorize;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Checks that an installed app is the one it claims to be, by its signing certificate.
 */
public final class PackageVerifier {

    private PackageVerifier() {
    }

    /**
     * Whether {@code packageName} is installed and signed with the certificate whose hex form is
     * {@code signature}.
     */
    @SuppressWarnings("deprecation")
    public static boolean verify(Context context, String packageName, String signature) {
        if (context == null || packageName == null || signature == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature s : info.signatures) {
                if (signature.equalsIgnoreCase(s.toCharsString())) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return false;
    }
}
