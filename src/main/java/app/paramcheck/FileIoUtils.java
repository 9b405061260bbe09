/*
 * Reads and writes text files in the app's private files directory through Context, with
 * closeQuietly releasing streams. writeInternalFile writes through a FileChannel from a buffer
 * filled by stringToBuffer, and it is the only static one of the three file methods. The static
 * write and the read print their errors instead of throwing, while writeInternalText prints and
 * rethrows.
 */
package app.paramcheck;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileIoUtils {

    /**
     * 将String写入到内部存储中。<br/>
     */
    public static void writeInternalFile(Context context, String fileName, String fileText) {
        FileOutputStream fos = null;
        FileChannel chan = null;
        try {
            // MODE_PRIVATE replaces any existing content and keeps the file private to the app.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            chan = fos.getChannel();

            ByteBuffer bb = stringToBuffer(fileText);
            // stringToBuffer leaves the position at the end after put. flip sets the limit to that
            // position and the position to 0, so a 5-byte string gives position 0 and limit 5, and
            // write sends all bytes.
            bb.flip();
            chan.write(bb);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // The channel is closed before its stream; closeQuietly skips either one if it is
            // still null.
            closeQuietly(chan);
            closeQuietly(fos);
        }
    }

    /**
     * 读取文件内容
     *
     * @param fileName 文件名
     * @return 文件内容
     */
    public String readInternalText(Context context, String fileName)
            throws IOException {
        String result = "";
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            // The count from available() sizes the buffer, so the file is read into one array with
            // a single read call. Any failure returns the empty string.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return result;
    }

    /**
     * 将对内存中的String写入File <br/>
     */
    public void writeInternalText(Context context, String filePath, String content)
            throws IOException {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(filePath, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // UTF-8 decoding in readInternalText.
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeQuietly(fos);
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static ByteBuffer stringToBuffer(String s) {
        // Encodes with the default charset and returns a buffer whose position equals its length,
        // so callers must flip before reading.
        byte[] result = s.getBytes();
        ByteBuffer bb = ByteBuffer.allocate(result.length);
        bb.put(result);
        return bb;
    }
}
