/*
 * Detects new screenshots by watching the MediaStore image tables, and can also capture and save
 * the current activity window. startWatching registers two content observers whose onChange calls
 * queryLatestMedia on the main thread; that reads the newest image row, and handleMedia filters it
 * by age, size and path keywords before telling the listener. handledPaths keeps one path from
 * being reported twice. Creation, startWatching and stopWatching must run on the main thread, and
 * screenSize and watching are static, so every instance shares them.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util7.BitmapFileSaver;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.util7.StorageUtils;
import app.util7.TimeUtil;

public class ScreenshotWatcher {

    public static final String TAG = "ScreenshotManager";
    
    public Context context;

    public ScreenshotListener listener;

    public ScreenshotObserver internalObserver;
    public ScreenshotObserver externalObserver;

    /**
     * Wall-clock milliseconds set by startWatching; images taken before it are rejected, and
     * stopWatching resets it to 0.
     */
    public long startTime;

    /**
     * Recently reported paths, oldest first; markHandled keeps at most 15 entries, and both
     * startWatching and stopWatching clear it.
     */
    public final List<String> handledPaths = new ArrayList<>();

    /**
     * Main-looper handler given to both observers, so their onChange callbacks and the MediaStore
     * queries they start run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Real screen size, read by the first constructor and shared by all instances; while it is
     * null, isScreenshot skips the size check.
     */
    public static Point screenSize;
    /**
     * Set true by startWatching and false by stopWatching; with several instances it reflects
     * whichever one called last.
     */
    public static boolean watching;

    public static final String[] MEDIA_COLUMNS = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
    };
    /**
     * Projection used by queryLatestMedia; when the provider returns width and height, the image
     * file does not have to be decoded.
     */
    public static final String[] MEDIA_COLUMNS_SIZE = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };


    /**
     * Matched as substrings of the lowercased path, so a folder or file name that contains any of
     * them counts, for example /Pictures/Screenshots/a.png via "screenshot".
     */
    public static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截屏"
    };

    public static interface ScreenshotListener {
        public void onScreenshot(String path);
    }

    /**
     * Rejects a null context; only a constructor that finds screenSize still null measures it, so
     * a failed read is retried by the next construction.
     */
    public ScreenshotWatcher(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }

        this.context = context;
        if (screenSize == null) {
            screenSize = ScreenUtil.getRealScreenSize(context);
            if (screenSize != null) {
                Logger2.debug(TAG, "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                Logger2.warn(TAG, "Get screen real size failed.");
            }
        }
    }

    /**
     * Throws unless the current looper is the main looper; when the trace has at least four
     * frames, the message names the frame at index 3 to point at a caller.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if (elements != null && elements.length >= 4) {
                methodMsg = elements[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    /**
     * Factory that checks the main thread before constructing; the constructor itself does no
     * thread check.
     */
    public static ScreenshotWatcher create(Context context) {
        checkMainThread();
        return new ScreenshotWatcher(context);
    }

    // Returns true if the path was already handled, otherwise remembers it.
    public final boolean markHandled(String path) {
        // A path already in the list returns true and changes nothing. Example: with 15 paths
        // stored, a new path first removes the five oldest, leaving 10, and is then appended as
        // the 11th.
        if (handledPaths.contains(path)) {
            return true;
        }
        if (handledPaths.size() >= 15) {
            for (int i = 0; i < 5; i ++) {
                handledPaths.remove(0);
            }
        }
        handledPaths.add(path);
        return false;
    }

    public final boolean isScreenshot(String path, long time, int width, int height) {
        // time is in epoch milliseconds, as DATE_TAKEN stores it; an image taken before
        // startWatching, or more than 10000 ms before now (e.g. 12 s ago), fails.
        if (time < startTime || (System.currentTimeMillis() - time) > 10 * 1000) {
            return false;
        }
        // Example with a 1080 x 2400 screen: a 2400 x 1080 landscape capture passes through the
        // swapped comparison, while a 1440 x 2560 image fails both comparisons.
        boolean screenshotSize = false;
        if (screenSize == null) {
            // Unknown screen real size, ignore the size check.
            screenshotSize = true;
        } else {
            // The image must fit within the screen real size, in either orientation.
            screenshotSize = (width <= screenSize.x && height <= screenSize.y)
                || (height <= screenSize.x && width <= screenSize.y);
        }
        if (!screenshotSize) {
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Lowercasing makes the keyword match case-insensitive, so "Screenshot_01.png" matches
        // "screenshot".
        String lowerPath = path.toLowerCase();

        boolean screenshot = false;
        for (String keyWord : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyWord)) {
                screenshot = true;
                break;
            }
        }

        return screenshot;
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header and returns no bitmap;
     * the dimensions come back through outWidth and outHeight.
     */
    public final Point readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Reads only the first row ordered by DATE_ADDED descending, so each observer notification is
     * judged against the most recently added image in that table.
     */
    public final void queryLatestMedia(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, MEDIA_COLUMNS_SIZE,
                    null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null) {
                Logger2.error(TAG, "cursor null.");
                return;
            }
            if (!cursor.moveToFirst()) {
                Logger2.debug(TAG, "Cursor no data.");
                return;
            }
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int widthColumn = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int heightColumn = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

            String path = cursor.getString(dataColumn);
            long time = cursor.getLong(dateTakenColumn);
            int width, height;
            // getColumnIndex returns -1 for a column the cursor lacks; in that case the size is
            // read from the file header instead.
            if (widthColumn >= 0 && heightColumn >= 0) {
                width = cursor.getInt(widthColumn);
                height = cursor.getInt(heightColumn);
            } else {
                Point size = readImageSize(path);
                width = size.x;
                height = size.y;
            }

            handleMedia(path, time, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Blocks the calling thread for 150 ms before checking. A match is reported only when a
     * listener is set and markHandled has not seen the path, so repeated notifications for the
     * same image report it once.
     */
    public final void handleMedia(String path, long date, int width, int height) {
        try {
            Thread.sleep(150);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isScreenshot(path, date, width, height)) {
            Logger2.debug(TAG, "ScreenShot: path = " + path
                + "; size = " + width + " * " + height
                + "; date = " + date
            );
            // markHandled runs only after the listener check passes, so paths are remembered only
            // while a listener exists.
            if (listener != null && !markHandled(path)) {
                listener.onScreenshot(path);
            }
        } else {
            Logger2.warn(TAG, "Media content changed, but not screenshot: path = " + path
                    + "; size = " + width + " * " + height
                    + "; date = " + date
            );
        }
    }


    /**
     * Holds a single listener; stopWatching sets it to null, so it must be set again after a
     * restart.
     */
    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * Captures the window on the calling thread; a null capture returns silently. Saving runs on a
     * ThreadManager worker and only when external storage is mounted. The listener is then called
     * on that worker with the saved path, without going through markHandled.
     */
    public void takeScreenshot(@NonNull Activity activity) {
        Bitmap bitmap = BitmapFileSaver.captureWindow(activity);
        if (null == bitmap) {
            return;
        }
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (StorageUtils.isExternalMountedSafe()) {
                    String fileName = String.format("mgtv-screenshot-%1$s.jpg", TimeUtil.formatNow(TimeUtil.TIMESTAMP_PATTERN));
                    // The target folder is files/screenshots next to the app cache directory,
                    // built from the cache directory's parent.
                    String destPath = StorageUtils.getCacheDir(activity).getParent() + "/files/screenshots";
                    File imageFile = BitmapFileSaver.saveBitmap(bitmap, destPath, fileName);
                    if (null != imageFile) {
                        try {
                            // A failure to add the MediaStore copy is only printed; the scan
                            // broadcast and the listener callback still follow.
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                    imageFile.getAbsolutePath(), fileName, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Uri uri = Uri.fromFile(imageFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        activity.sendBroadcast(intent);
                        ScreenshotListener currentListener = getListener(ScreenshotWatcher.this);
                        if (null != currentListener) {
                            currentListener.onScreenshot(imageFile.getPath());
                        }
                        Logger2.debug(TAG, "shotWindow:" + imageFile.getPath());
                    }
                }
            }
        });
    }

    /**
     * Used by the Runnable in takeScreenshot, so the listener is read when the save finishes, not
     * when the capture began.
     */
    public static ScreenshotListener getListener(ScreenshotWatcher screenshotWatcher) {
        return screenshotWatcher.listener;
    }

    /**
     * Resetting handledPaths and startTime first means only images taken from now on are reported.
     * Call stopWatching before calling this again, because the observer fields are overwritten and
     * only the objects held in them are unregistered later.
     */
    public void startWatching() {
        checkMainThread();
        handledPaths.clear();
        startTime = System.currentTimeMillis();

        Uri uriInternal = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        internalObserver = new ScreenshotObserver(uriInternal, handler);

        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        externalObserver = new ScreenshotObserver(uriExternal, handler);

        // notifyForDescendants is false, so notifications reach these observers only for these
        // exact table URIs or their ancestors, not for child item URIs.
        context.getContentResolver().registerContentObserver(uriInternal, false, internalObserver);
        context.getContentResolver().registerContentObserver(uriExternal, false, externalObserver);
        watching = true;
    }

    /**
     * Each unregister failure is printed and the field is still nulled, so a second call skips
     * both observers; the listener is also cleared.
     */
    public void stopWatching() {
        checkMainThread();
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }

        startTime = 0;
        handledPaths.clear();
        watching = false;
        setListener(null);
        Logger2.info(TAG, "stopWatching success.");
    }

    /**
     * Observer bound to one table URI; every change notification, whatever selfChange is, queries
     * that URI's newest image.
     */
    public class ScreenshotObserver extends ContentObserver {
        public Uri uri;

        public ScreenshotObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            queryLatestMedia(uri);
        }
    }
}
