/*
 * Closes streams while swallowing IOException, and reads a whole stream into bytes or a String.
 */
package app.util5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static void closeInputQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads 8 KB chunks until end of stream, then closes is; an IOException yields null and drops
     * any bytes already read.
     */
    public static byte[] readBytes(InputStream is) {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] b = new byte[8 * 1024];
            int len = 0;
            while ((len = is.read(b)) != -1) {
                os.write(b, 0, len);
            }
            is.close();
            buffer = os.toByteArray();
        } catch (IOException ignored) {
        }
        return buffer;
    }

    public static String readString(InputStream is) {
        byte[] bytes = readBytes(is);
        // Decodes with the platform default charset and passes a null read result through as null.
        return bytes == null ? null : new String(bytes);
    }
}
