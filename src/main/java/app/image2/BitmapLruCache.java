/*
 * Bitmap memory cache whose size is counted in bytes, so maxSize is a byte budget, not an entry
 * count.
 */
package app.image2;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String , Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Example: a 100x50 ARGB_8888 bitmap has 400 row bytes, so it counts 400*50 = 20000.
        return value.getRowBytes() * value.getHeight();
    }
}
