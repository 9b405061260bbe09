package com.cyvenor.downloader.p2p;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloader SDK's HLS engine for tests: the natives of {@link DownloadFacade} live in a
 * library built for devices (libmgtvp2p), which cannot load on the test host. Its loader
 * ({@link MGP2pLoader}) is shadowed too, so that Robolectric instruments it and its
 * {@code System.loadLibrary} does nothing on the host, as for MMKV's. The Java half of the SDK is
 * its own and runs as on a device. A download task (type 10) fetches its HLS playlist and the
 * playlist's segments over HTTP into the task's folder ({@code <store>/<fileID>.hls}), writes the
 * folder's {@code offline.m3u8} with the local segment paths, answers its counts as JSON, and posts
 * its finish, or its error (the HTTP status, or 301505 when a file cannot be written), through the
 * facade's own message queue. An offline play task (type 11) answers that folder's
 * {@code offline.m3u8}.
 */
@Implements(value = DownloadFacade.class, isInAndroidSdk = false)
public class ShadowDownloadFacade {

    private static final int TYPE_DOWNLOAD = 10;
    private static final int WRITE_FAILED = 301505;
    private static final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        for (Task task : tasks.values()) {
            task.stopped = true;
        }
        tasks.clear();
    }

    @Implementation
    protected int initNative(String storePath, String cachePath, String serverConfig) {
        File store = new File(storePath);
        return store.isDirectory() || store.mkdirs() ? 0 : -1;
    }

    @Implementation
    protected int createTask(int taskID, int type, String videoID, String definition, String fileID, String url,
            String storePath, int free, int token) {
        tasks.put(taskID, new Task(taskID, type, fileID, url, new File(storePath, fileID + ".hls")));
        return taskID;
    }

    @Implementation
    protected int runTask(int taskID) {
        Task task = tasks.get(taskID);
        if (task == null) {
            return -1;
        }
        if (task.type == TYPE_DOWNLOAD && (task.worker == null || !task.worker.isAlive())) {
            task.stopped = false;
            task.worker = new Thread(task::download, "mgtvp2p-task-" + taskID);
            task.worker.start();
        }
        return 0;
    }

    @Implementation
    protected int pauseTask(int taskID) {
        return stopTask(taskID);
    }

    @Implementation
    protected int stopTask(int taskID) {
        Task task = tasks.get(taskID);
        if (task == null) {
            return -1;
        }
        task.stopped = true;
        return 0;
    }

    @Implementation
    protected byte[] getTaskInfoByJson(int taskID) {
        Task task = tasks.get(taskID);
        if (task == null) {
            return null;
        }
        long seconds = Math.max(1, (System.currentTimeMillis() - task.started) / 1000);
        return String.format("{\"taskID\":%d,\"taskType\":%d,\"keyID\":\"%s\",\"totalTsNum\":%d,\"playableTsNum\":%d,"
                        + "\"fileSize\":%d,\"downloadSize\":%d,\"http\":%d,\"httpSpeed\":%d}",
                taskID, task.type, task.fileID, task.totalTsNum, task.playableTsNum, task.fileSize, task.downloadSize,
                task.downloadSize, task.downloadSize / seconds).getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected byte[] getOfflineM3U8Path(int taskID) {
        Task task = tasks.get(taskID);
        File playlist = task == null ? null : new File(task.folder, "offline.m3u8");
        return playlist != null && playlist.isFile() ? playlist.getPath().getBytes(StandardCharsets.UTF_8) : null;
    }

    @Implementation
    protected int deleteOfflineCache(String fileID, String storePath) {
        File folder = new File(storePath, fileID + ".hls");
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return folder.delete() || !folder.exists() ? 0 : -1;
    }

    /** Posts an engine message as the native side does, onto the facade's handler. */
    private static void post(int what, int taskID, int code) {
        ReflectionHelpers.callStaticMethod(DownloadFacade.class, "pushCallerMessage",
                ClassParameter.from(int.class, what), ClassParameter.from(Object.class, taskID),
                ClassParameter.from(Object.class, code), ClassParameter.from(Object.class, null),
                ClassParameter.from(Object.class, null), ClassParameter.from(Object.class, null));
    }

    /** The loader, shadowed only so that Robolectric instruments it (see the class comment). */
    @Implements(value = MGP2pLoader.class, isInAndroidSdk = false)
    public static class ShadowMGP2pLoader {
    }

    private static final class Task {
        final int taskID;
        final int type;
        final String fileID;
        final String url;
        final File folder;
        final long started = System.currentTimeMillis();
        volatile boolean stopped;
        volatile int totalTsNum;
        volatile int playableTsNum;
        volatile long downloadSize;
        volatile long fileSize;
        Thread worker;

        Task(int taskID, int type, String fileID, String url, File folder) {
            this.taskID = taskID;
            this.type = type;
            this.fileID = fileID;
            this.url = url;
            this.folder = folder;
        }

        /**
         * Fetches the playlist, then each segment not yet in the folder (a paused task resumes
         * where it stopped), then writes the offline playlist and posts the finish.
         */
        void download() {
            try {
                URL playlistUrl = new URL(url);
                String[] lines = new String(fetch(playlistUrl), StandardCharsets.UTF_8).split("\\r?\\n");
                int total = 0;
                for (String line : lines) {
                    total += isSegment(line) ? 1 : 0;
                }
                totalTsNum = total;
                folder.mkdirs();
                StringBuilder offline = new StringBuilder();
                int index = 0;
                long size = 0;
                for (String line : lines) {
                    if (!isSegment(line)) {
                        offline.append(line.trim()).append('\n');
                        continue;
                    }
                    if (stopped) {
                        return;
                    }
                    File segment = new File(folder, index++ + ".ts");
                    if (!segment.isFile()) {
                        File part = new File(folder, segment.getName() + ".part");
                        write(fetch(new URL(playlistUrl, line.trim())), part);
                        part.renameTo(segment);
                    }
                    size += segment.length();
                    downloadSize = size;
                    playableTsNum = index;
                    offline.append(segment.getPath()).append('\n');
                }
                write(offline.toString().getBytes(StandardCharsets.UTF_8), new File(folder, "offline.m3u8"));
                fileSize = size;
                post(100, taskID, 0);
            } catch (HttpStatus e) {
                post(101, taskID, e.status);
            } catch (IOException e) {
                post(101, taskID, WRITE_FAILED);
            }
        }

        private static boolean isSegment(String line) {
            return !line.trim().isEmpty() && !line.startsWith("#");
        }

        private static byte[] fetch(URL url) throws HttpStatus {
            int status = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        return in.readAllBytes();
                    }
                }
            } catch (IOException e) {
                status = 0;
            }
            throw new HttpStatus(status);
        }

        private static void write(byte[] bytes, File file) throws IOException {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
    }

    /** A fetch the server answered with another status than 200 (0 when it could not connect). */
    private static final class HttpStatus extends IOException {
        final int status;

        HttpStatus(int status) {
            this.status = status;
        }
    }
}
