package com.rallerel.media.source;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.media.player.pragma.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An {@link IImgoCache} that runs several tasks at once. For each task it reads the HLS playlist
 * (the first variant of a master playlist), fetches the segments from the one playing at the
 * task's start time on, into a directory of its own under the cache directory, and writes a
 * local playlist over them.
 */
public class ImgoMultiCache implements IImgoCache {

    private static final String TAG = "ImgoMultiCache";
    private static final int THREADS = 3;
    private static final int TIMEOUT_MS = 15000;
    private static final String PLAYLIST_NAME = "index.m3u8";

    private final String mCacheDir;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(THREADS);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile TaskCallback mCallback;

    public ImgoMultiCache(Context context, String cacheDir) {
        mCacheDir = cacheDir;
    }

    @Override
    public void setTaskCallback(TaskCallback callback) {
        mCallback = callback;
    }

    @Override
    public void cache(final CacheTask task) {
        if (task == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                post(task, STAGE_START);
                boolean ok;
                try {
                    ok = fetch(task);
                } catch (IOException | RuntimeException e) {
                    DebugLog.e(TAG, "cache " + task.getUrl() + " failed: " + e);
                    ok = false;
                }
                post(task, ok ? STAGE_SUCCESS : STAGE_FAILED);
                post(task, STAGE_FINISH);
            }
        });
    }

    private static final int STAGE_START = 0;
    private static final int STAGE_SUCCESS = 1;
    private static final int STAGE_FAILED = 2;
    private static final int STAGE_FINISH = 3;

    private void post(final CacheTask task, final int stage) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaskCallback callback = mCallback;
                if (callback == null) {
                    return;
                }
                switch (stage) {
                    case STAGE_START:
                        callback.onStart(task);
                        break;
                    case STAGE_SUCCESS:
                        callback.onSuccess(task);
                        break;
                    case STAGE_FAILED:
                        callback.onFailed(task);
                        break;
                    default:
                        callback.onFinish(task);
                        break;
                }
            }
        });
    }

    /**
     * @return true when every asked segment was fetched
     */
    private boolean fetch(CacheTask task) throws IOException {
        String url = task.getUrl();
        if (url == null || url.isEmpty()) {
            return false;
        }
        URL playlistUrl = new URL(url);
        List<String> lines = readLines(playlistUrl);
        String variant = firstVariant(lines);
        if (variant != null) {
            playlistUrl = new URL(playlistUrl, variant);
            lines = readLines(playlistUrl);
        }

        // The segments with their durations, in play order.
        List<String> uris = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        List<Double> durations = new ArrayList<>();
        String targetDuration = null;
        String pendingInfo = null;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-TARGETDURATION")) {
                targetDuration = line;
            } else if (line.startsWith("#EXTINF:")) {
                pendingInfo = line;
            } else if (!line.isEmpty() && !line.startsWith("#") && pendingInfo != null) {
                infos.add(pendingInfo);
                durations.add(parseDuration(pendingInfo));
                uris.add(line);
                pendingInfo = null;
            }
        }
        if (uris.isEmpty()) {
            return false;
        }

        int first = 0;
        double elapsedMs = 0;
        while (first < uris.size() - 1 && elapsedMs + durations.get(first) * 1000 <= task.getStartTimeMs()) {
            elapsedMs += durations.get(first) * 1000;
            first++;
        }
        int count = Math.min(task.getTsNum(), uris.size() - first);

        File dir = new File(mCacheDir, taskDirName(task));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        String fullPath = dir.getAbsolutePath() + File.separator;
        String[] tsNames = new String[count];
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (targetDuration != null) {
            playlist.append(targetDuration).append('\n');
        }
        playlist.append("#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < count; i++) {
            String name = "seg" + i + ".ts";
            download(new URL(playlistUrl, uris.get(first + i)), new File(dir, name));
            tsNames[i] = name;
            playlist.append(infos.get(first + i)).append('\n');
            playlist.append(task.getWriteM3u8() == CacheTask.WRITE_M3U8_ABSOLUTE ? fullPath + name : name).append('\n');
        }
        playlist.append("#EXT-X-ENDLIST\n");

        String fileName = "";
        if (task.getWriteM3u8() != CacheTask.WRITE_M3U8_NONE) {
            fileName = PLAYLIST_NAME;
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(playlist.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        }
        task.setResult(fullPath, fileName, tsNames);
        return true;
    }

    /**
     * One directory per video, URL and start time, so that tasks never share files.
     */
    private static String taskDirName(CacheTask task) {
        String key = task.getVid() + "_" + task.getUrl() + "_" + task.getStartTimeMs();
        return Integer.toHexString(key.hashCode());
    }

    /** The first variant's URI of a master playlist, null for a media playlist. */
    private static String firstVariant(List<String> lines) {
        for (int i = 0; i < lines.size() - 1; i++) {
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                String next = lines.get(i + 1);
                if (!next.isEmpty() && !next.startsWith("#")) {
                    return next;
                }
            }
        }
        return null;
    }

    /** The seconds of an "#EXTINF:9.8," line; 0 when unreadable. */
    private static double parseDuration(String info) {
        String value = info.substring("#EXTINF:".length());
        int comma = value.indexOf(',');
        try {
            return Double.parseDouble((comma >= 0 ? value.substring(0, comma) : value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> readLines(URL url) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(url, bytes);
        List<String> lines = new ArrayList<>();
        for (String line : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("\r?\n")) {
            lines.add(line.trim());
        }
        return lines;
    }

    private static void download(URL url, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            copy(url, out);
        } finally {
            out.close();
        }
    }

    private static void copy(URL url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
