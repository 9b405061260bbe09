package app.authorize;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks an installed app by its signing certificate: whether it is the one it claims to be, and
 * its certificate's fingerprint.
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

    /**
     * The MD5 fingerprint of the first certificate {@code packageName} is signed with, as
     * lowercase hex; "" when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSigningFingerPrint(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }
}
