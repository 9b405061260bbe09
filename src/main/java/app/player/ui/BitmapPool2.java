/*
 * Keeps a pool of weakly held mutable bitmaps so that new decodes can write into an old bitmap's
 * memory instead of allocating fresh memory. The two loaders read the whole asset or file into
 * memory and decode its bounds first. They then ask applyReusable for a pooled bitmap big enough
 * for those bounds, decode into it, and offer the result back through addToPool. findReusable
 * takes a match out of the pool, so each pooled bitmap is lent to one decode at a time. The set is
 * synchronized, and the multi-step scans also lock on it.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Collections;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okio.BufferedSource;
import okio.Okio;

import app.core.AppContext;
import app.util7.Logger2;

public class BitmapPool2 {
    public final boolean enabled = true;
    /**
     * The Cache.
     */
    public Set<WeakReference<Bitmap>> pool;

    /**
     * Instantiates a new Bitmap pool.
     */
    public BitmapPool2() {
        // Entries are WeakReferences, which compare by identity, so the set itself never merges
        // two references to one bitmap; addToPool's size rule keeps a live pooled bitmap from
        // being added again.
        this.pool = Collections.synchronizedSet(new HashSet<WeakReference<Bitmap>>());

    }

    public static BitmapPool2 create() {
        return new BitmapPool2();
    }

    /**
     * Any config not listed here, including null, falls through to one byte per pixel.
     */
    public static int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888)
            return 4;
        if (config == Bitmap.Config.RGB_565)
            return 2;
        if (config == Bitmap.Config.ARGB_4444)
            return 2;
        if (config == Bitmap.Config.ALPHA_8)
            return 1;
        return 1;
    }

    /**
     * Forcing inMutable means every bitmap these loaders decode can later pass addToPool's
     * isMutable check.
     */
    public final void applyReusable(BitmapFactory.Options options) {
        options.inMutable = true;
        if (pool != null && !pool.isEmpty()) {
            Bitmap poolBmp = findReusable(options);
            if (poolBmp != null && !poolBmp.isRecycled()) {
                options.inBitmap = poolBmp;
            }
        }

    }

    /**
     * Needs outWidth and outHeight from a bounds-only decode and a non-zero inSampleSize; bytes
     * per pixel come from the candidate's config. Example: a 1000x500 image at sample size 1 into
     * an ARGB_8888 candidate needs 1000*500*4 = 2,000,000 bytes, so a candidate allocated with
     * 2,048,000 bytes fits.
     */
    public final boolean canReuse(Bitmap candidate, BitmapFactory.Options targetOptions) {
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        int byesPerPixel = bytesPerPixel(candidate.getConfig());
        int byteCount;
        byteCount = width * height * byesPerPixel;

        return byteCount <= candidate.getAllocationByteCount();
    }

    public final int byteCountOf(Bitmap pixels) {
        return pixels == null ? 0 : pixels.getAllocationByteCount();

    }

    /**
     * Holds the lock for the whole scan so no other thread can take the same bitmap; cleared or
     * immutable entries met before a match are dropped along the way, and null means nothing
     * fitted.
     */
    public final Bitmap findReusable(BitmapFactory.Options targetOptions) {
        Bitmap bmp = null;
        if (pool != null && !pool.isEmpty()) {
            synchronized (pool) {
                Iterator<WeakReference<Bitmap>> iterator = pool.iterator();
                while (iterator.hasNext()) {
                    Bitmap item = iterator.next().get();

                    if (item != null && item.isMutable()) {
                        // Check to see it the item can be used for inBitmap.
                        if (canReuse(item, targetOptions)) {
                            // Remove from reusable set so it can't be used again.
                            iterator.remove();
                            bmp = item;
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared or the bitmap is immutable.
                        iterator.remove();
                    }
                }
            }
        }

        return bmp;
    }

    public Bitmap loadFromAssets(String filePath) {
        Bitmap bitmap = null;
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(AppContext.getContext().getAssets().open(filePath)));
            byte[] data = bufferedSource.readByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // This first pass only fills outWidth and outHeight, which canReuse needs to
            // size-check pool candidates.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            // Must run after the bounds pass and before the real decode; a bitmap lent here has
            // already left the pool, and addToPool below may put the result back.
            applyReusable(options);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            addToPool(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("loadBitmap", "error: " + e.getMessage());
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;

    }

    public Bitmap loadFromFile(String filePath) {
        Bitmap bitmap = null;
        BufferedSource bufferedSource = null;
        try {
            File file = new File(filePath);
            bufferedSource = Okio.buffer(Okio.source(new FileInputStream(file)));
            byte[] data = bufferedSource.readByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Same two-pass decode as loadFromAssets, reading from a file path instead.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            applyReusable(options);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            addToPool(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("loadBitmapWithFilePath", "error: " + e.getMessage());
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;

    }

    /**
     * Accepts only non-null, mutable, unrecycled bitmaps; an empty pool takes the first one
     * without a size check.
     */
    public final void addToPool(final Bitmap bmp) {
        if (bmp != null && bmp.isMutable() && !bmp.isRecycled() && pool != null) {
            if (pool.isEmpty()) {

                pool.add(new WeakReference<Bitmap>(bmp));
            } else synchronized (pool) {
                // Find the largest bitmap currently in the pool
                Iterator<WeakReference<Bitmap>> iterator = pool.iterator();
                // Despite its name, min tracks the largest live bitmap; a new bitmap enters only
                // if it is larger than that, or if no reference still holds one. Example: with 1
                // MB and 4 MB bitmaps pooled, a 2 MB bitmap is skipped and a 5 MB one is added.
                Bitmap min = null;
                while (iterator.hasNext()) {
                    WeakReference<Bitmap> next = iterator.next();
                    // A cleared first reference leaves min null, so the next entry becomes the
                    // starting candidate instead.
                    if (min == null) {
                        min = next.get();
                        continue;
                    }
                    Bitmap temp = next.get();
                    if (temp != null && byteCountOf(temp) > byteCountOf(min)) {
                        min = temp;
                    }
                }
                if (min == null || byteCountOf(bmp) > byteCountOf(min)) {
                    //可以加入
                    pool.add(new WeakReference<Bitmap>(bmp));
                }

            }

        }
    }
}
