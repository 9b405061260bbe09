/*
 * Stand-in for com.rallerel.media.player.libnative.ImgoMediaPlayerLib, the player kernel's
 * native decoder (a JNI library that no registry serves). It decodes nothing: it reads the
 * source's header to learn what a decoder would (an HLS playlist's segment durations and
 * resolution, or an MP4's movie header and track size), then runs the playback states on a
 * clock: prepare, start, pause, seek, speed, completion. Events are posted to the main thread.
 */
package com.rallerel.media.player.libnative;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgoMediaPlayerLib {

    /** Events of {@link EventListener#onEvent}. */
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_INFO = 200;

    /** MEDIA_INFO arg1: the first frame of a start was shown. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /** MEDIA_ERROR arg1 / arg2. */
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    /** The most of a source read to find its header. */
    private static final int MAX_PROBE_BYTES = 64 * 1024 * 1024;

    /** Receives the decoder's events on the main thread. */
    public interface EventListener {
        void onEvent(int what, int arg1, int arg2);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EventListener mListener;
    private String mPath;
    /** Bumped by reset and release, so that a probe of an older source reports nothing. */
    private int mGeneration;

    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mLive;
    private long mDurationMs;
    private int mVideoWidth;
    private int mVideoHeight;
    private float mSpeed = 1f;
    /** Position at mClockBase, ms. */
    private long mBasePositionMs;
    /** Uptime when playback last started or the position was last set, ms. */
    private long mClockBase;
    private boolean mFirstFrameShown;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && !mLive) {
                mBasePositionMs = mDurationMs;
                mClockBase = SystemClock.uptimeMillis();
                mPlaying = false;
                dispatch(MEDIA_PLAYBACK_COMPLETE, 0, 0);
            }
        }
    };

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public void setDataSource(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        mPath = path;
    }

    public String getDataSource() {
        return mPath;
    }

    /**
     * Reads the source's header on a worker thread; reports MEDIA_PREPARED (and the video size)
     * or MEDIA_ERROR.
     */
    public void prepareAsync() {
        if (mPath == null) {
            throw new IllegalStateException("no data source");
        }
        final String path = mPath;
        final int generation = mGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Probe probe = new Probe();
                int error = 0;
                try {
                    probe.read(path);
                } catch (UnsupportedOperationException e) {
                    error = MEDIA_ERROR_UNSUPPORTED;
                } catch (IllegalArgumentException e) {
                    error = MEDIA_ERROR_MALFORMED;
                } catch (IOException e) {
                    error = MEDIA_ERROR_IO;
                }
                final int result = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mGeneration) {
                            return;
                        }
                        if (result != 0) {
                            dispatch(MEDIA_ERROR, MEDIA_ERROR_UNKNOWN, result);
                            return;
                        }
                        mPrepared = true;
                        mLive = probe.live;
                        mDurationMs = probe.durationMs;
                        mVideoWidth = probe.width;
                        mVideoHeight = probe.height;
                        if (mVideoWidth > 0 && mVideoHeight > 0) {
                            dispatch(MEDIA_SET_VIDEO_SIZE, mVideoWidth, mVideoHeight);
                        }
                        dispatch(MEDIA_PREPARED, 0, 0);
                        dispatch(MEDIA_BUFFERING_UPDATE, 100, 0);
                    }
                });
            }
        }, "ImgoMediaPlayerLib-probe").start();
    }

    public void start() {
        if (!mPrepared) {
            throw new IllegalStateException("start before prepared");
        }
        if (mPlaying) {
            return;
        }
        if (!mLive && getCurrentPosition() >= mDurationMs) {
            mBasePositionMs = 0;
        }
        mClockBase = SystemClock.uptimeMillis();
        mPlaying = true;
        scheduleCompletion();
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(MEDIA_INFO, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (mPlaying) {
            mBasePositionMs = getCurrentPosition();
            mClockBase = SystemClock.uptimeMillis();
            mPlaying = false;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    public void stop() {
        pause();
        mPrepared = false;
    }

    /**
     * Moves to msec, limited to the source's length; reports MEDIA_SEEK_COMPLETE.
     */
    public void seekTo(long msec) {
        if (!mPrepared) {
            throw new IllegalStateException("seek before prepared");
        }
        long target = Math.max(0, mLive ? msec : Math.min(msec, mDurationMs));
        mBasePositionMs = target;
        mClockBase = SystemClock.uptimeMillis();
        if (mPlaying) {
            scheduleCompletion();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(MEDIA_SEEK_COMPLETE, 0, 0);
            }
        });
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mBasePositionMs;
        }
        long pos = mBasePositionMs + (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
        return mLive ? pos : Math.min(pos, mDurationMs);
    }

    public long getDuration() {
        return mDurationMs;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isLive() {
        return mLive;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            throw new IllegalArgumentException("speed " + speed);
        }
        if (mPlaying) {
            mBasePositionMs = getCurrentPosition();
            mClockBase = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
        if (mPlaying) {
            scheduleCompletion();
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void reset() {
        mGeneration++;
        mHandler.removeCallbacksAndMessages(null);
        mPath = null;
        mPrepared = false;
        mPlaying = false;
        mLive = false;
        mDurationMs = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mBasePositionMs = 0;
        mFirstFrameShown = false;
        mSpeed = 1f;
    }

    public void release() {
        reset();
        mListener = null;
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (!mLive) {
            long remaining = (long) Math.ceil((mDurationMs - getCurrentPosition()) / mSpeed);
            mHandler.postDelayed(mCompletion, Math.max(0, remaining));
        }
    }

    private void dispatch(int what, int arg1, int arg2) {
        EventListener listener = mListener;
        if (listener != null) {
            listener.onEvent(what, arg1, arg2);
        }
    }

    /**
     * What the header of a source says: length, whether it is live, picture size.
     */
    static final class Probe {
        private static final Pattern EXTINF = Pattern.compile("^#EXTINF:\\s*([0-9.]+)");
        private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");

        long durationMs;
        boolean live;
        int width;
        int height;

        void read(String path) throws IOException {
            byte[] head = load(path);
            String text = new String(head, 0, Math.min(head.length, 7), StandardCharsets.UTF_8);
            if (text.startsWith("#EXTM3U")) {
                readPlaylist(path, new String(head, StandardCharsets.UTF_8), 0);
            } else if (head.length >= 8 && isMp4(head)) {
                readMp4(head);
            } else {
                throw new UnsupportedOperationException("not HLS or MP4: " + path);
            }
        }

        private void readPlaylist(String path, String body, int depth) throws IOException {
            if (body.contains("#EXT-X-STREAM-INF")) {
                if (depth > 2) {
                    throw new IllegalArgumentException("nested master playlists");
                }
                String[] lines = body.split("\\r?\\n");
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                        Matcher m = RESOLUTION.matcher(lines[i]);
                        if (m.find()) {
                            width = Integer.parseInt(m.group(1));
                            height = Integer.parseInt(m.group(2));
                        }
                        for (int j = i + 1; j < lines.length; j++) {
                            String uri = lines[j].trim();
                            if (!uri.isEmpty() && !uri.startsWith("#")) {
                                String variant = resolve(path, uri);
                                readPlaylist(variant, new String(load(variant), StandardCharsets.UTF_8), depth + 1);
                                return;
                            }
                        }
                        throw new IllegalArgumentException("variant without URI");
                    }
                }
            }
            double seconds = 0;
            int segments = 0;
            for (String line : body.split("\\r?\\n")) {
                Matcher m = EXTINF.matcher(line.trim());
                if (m.find()) {
                    seconds += Double.parseDouble(m.group(1));
                    segments++;
                }
            }
            if (segments == 0) {
                throw new IllegalArgumentException("playlist without segments");
            }
            live = !body.contains("#EXT-X-ENDLIST");
            durationMs = live ? 0 : Math.round(seconds * 1000);
        }

        private static boolean isMp4(byte[] data) {
            String type = new String(data, 4, 4, StandardCharsets.ISO_8859_1);
            return type.equals("ftyp") || type.equals("moov") || type.equals("mdat") || type.equals("free");
        }

        private void readMp4(byte[] data) {
            int moov = findBox(data, 0, data.length, "moov");
            if (moov < 0) {
                throw new IllegalArgumentException("MP4 without moov");
            }
            int moovEnd = moov + (int) readUInt(data, moov);
            int mvhd = findBox(data, moov + 8, moovEnd, "mvhd");
            if (mvhd < 0) {
                throw new IllegalArgumentException("MP4 without mvhd");
            }
            int p = mvhd + 8;
            int version = data[p] & 0xff;
            long timescale;
            long duration;
            if (version == 1) {
                timescale = readUInt(data, p + 20);
                duration = readLong(data, p + 24);
            } else {
                timescale = readUInt(data, p + 12);
                duration = readUInt(data, p + 16);
            }
            if (timescale <= 0) {
                throw new IllegalArgumentException("MP4 timescale 0");
            }
            durationMs = duration * 1000 / timescale;
            for (int trak = findBox(data, moov + 8, moovEnd, "trak"); trak >= 0;
                 trak = findBox(data, trak + (int) readUInt(data, trak), moovEnd, "trak")) {
                int trakEnd = trak + (int) readUInt(data, trak);
                int tkhd = findBox(data, trak + 8, trakEnd, "tkhd");
                if (tkhd >= 0) {
                    int q = tkhd + 8;
                    int size = (int) readUInt(data, tkhd);
                    int w = (int) (readUInt(data, tkhd + size - 8) >> 16);
                    int h = (int) (readUInt(data, tkhd + size - 4) >> 16);
                    if (w > 0 && h > 0 && q < tkhd + size) {
                        width = w;
                        height = h;
                        return;
                    }
                }
            }
        }

        /** Offset of the first box of the type in [from, to), or -1. */
        private static int findBox(byte[] data, int from, int to, String type) {
            int p = from;
            while (p + 8 <= Math.min(to, data.length)) {
                long size = readUInt(data, p);
                String t = new String(data, p + 4, 4, StandardCharsets.ISO_8859_1);
                if (t.equals(type)) {
                    return p;
                }
                if (size < 8) {
                    return -1;
                }
                p += (int) size;
            }
            return -1;
        }

        private static long readUInt(byte[] d, int p) {
            return ((long) (d[p] & 0xff) << 24) | ((d[p + 1] & 0xff) << 16) | ((d[p + 2] & 0xff) << 8) | (d[p + 3] & 0xff);
        }

        private static long readLong(byte[] d, int p) {
            return (readUInt(d, p) << 32) | readUInt(d, p + 4);
        }

        private static String resolve(String base, String uri) {
            if (uri.contains("://")) {
                return uri;
            }
            if (base.contains("://")) {
                return URI.create(base).resolve(uri).toString();
            }
            return new File(new File(base).getParentFile(), uri).getPath();
        }

        private static byte[] load(String path) throws IOException {
            InputStream in;
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                URLConnection connection = new URL(path).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                if (connection instanceof HttpURLConnection
                        && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                    throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
                }
                in = connection.getInputStream();
            } else if (lower.startsWith("file:")) {
                in = new FileInputStream(new File(URI.create(path)));
            } else if (path.startsWith("/")) {
                in = new FileInputStream(path);
            } else {
                throw new UnsupportedOperationException("scheme of " + path);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0 && out.size() < MAX_PROBE_BYTES) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }
    }
}
