package app.paramcheck;

import android.util.Base64;

/**
 * Base64 text of report payloads.
 */
public final class Base64Util {

    private Base64Util() {
    }

    /** The bytes as Base64 on one line (no line breaks). */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
