/*
 * Stand-in for com.meituan.android.walle.WalleChannelReader (Meituan's Walle channel-packaging
 * library, which no registry this build reaches serves).
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel that the packaging step wrote into the installed APK. The channel is a JSON
 * object ({"channel": ..., other keys are extras}) stored as one entry of the APK Signing Block,
 * the block that sits right before the ZIP central directory.
 */
public class WalleChannelReader {

    /** Id of the signing-block entry that holds the channel JSON. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private static final String KEY_CHANNEL = "channel";

    /** Magic at the end of an APK Signing Block. */
    private static final byte[] SIGNING_BLOCK_MAGIC =
            "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;

    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or null when it has none (or can't be read). */
    public static ChannelInfo getChannelInfo(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            String json = readChannelJson(apk);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extras = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!KEY_CHANNEL.equals(key)) {
                    extras.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(object.optString(KEY_CHANNEL, null), extras);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The channel entry of the APK's signing block as text, or null when there is none. */
    private static String readChannelJson(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 0) {
                return null;
            }
            // Block layout: size (8) | entries | size (8) | magic (16), ending at the central directory.
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!java.util.Arrays.equals(magic, SIGNING_BLOCK_MAGIC)
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) {
                return null;
            }
            ByteBuffer entries = read(file, blockStart + 8, (int) (blockSize - 24));
            while (entries.remaining() >= 12) {
                long length = entries.getLong();
                if (length < 4 || length > entries.remaining()) {
                    return null;
                }
                int id = entries.getInt();
                int valueLength = (int) (length - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    entries.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                entries.position(entries.position() + valueLength);
            }
            return null;
        }
    }

    /** Offset of the ZIP central directory, read from the end-of-central-directory record. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int tail = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer buffer = read(file, length - tail, tail);
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_SIGNATURE) {
                return buffer.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
