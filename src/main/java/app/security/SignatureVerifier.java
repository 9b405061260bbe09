package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Compares the SHA-1 fingerprint of the certificate the installed app is signed with against the
 * expected one ("AA:BB:..." form, letters in either case).
 */
public class SignatureVerifier {

    private final Context context;
    private final String expectedSha1;

    public SignatureVerifier(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /**
     * Fingerprint of the app's first signing certificate, "" when the package manager gives none.
     */
    @NonNull
    public String getActual() {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the app is signed with the expected certificate. */
    public boolean matches() {
        String actual = getActual();
        return !actual.isEmpty() && actual.equalsIgnoreCase(expectedSha1);
    }
}
