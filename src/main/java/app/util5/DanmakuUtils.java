/*
 * Helpers for BarrageViewHolder items: drawing one into a reusable cache, testing whether two
 * items of the same type overlap over time, ordering items, and splitting text into lines.
 * isCollision settles easy cases by timing and type, then falls back to checkCollision, which gets
 * each item's rectangle from getRectAtTime and lets willCollide compare them.
 */
package app.util5;

import android.text.TextUtils;

import app.barrage.AdHandler;
import app.barrage.BarrageViewHolder;
import app.barrage.DexUtil;

import app.upload.AdRequestInfo;
import app.upload.Uploader;

public class DanmakuUtils {
    /**
     * Reuses out when given, else makes a new Uploader; sizes round up, so a 10.2 by 20.7 item
     * gets an 11 by 21 buffer. danmakuView must also be a DexUtil or the draw cast fails.
     */
    public static Uploader drawToCache(BarrageViewHolder d, AdHandler danmakuView, Uploader out, int reuseSlot) {
        if (out == null) {
            out = new Uploader();
        }
        out.build((int) Math.ceil(d.paintWidth), (int) Math.ceil(d.paintHeight), danmakuView.getDensityDpi(), false, reuseSlot);
        AdRequestInfo cache = out.get();
        if (cache != null) {
            ((DexUtil) danmakuView).drawDanmaku(d, cache.nightMode, 0.0F, 0.0F, true);
            if (danmakuView.isHardwareAccelerated()) {
                cache.splitWith(danmakuView.getWidth(), danmakuView.getHeight(), danmakuView.getMaximumCacheWidth(), danmakuView.getMaximumCacheHeight());
            }
        }
        return out;
    }

    /**
     * Different types never collide; type 1 collides when range2[0] is below range1[2], type 6
     * when range2[2] is above range1[0], other types never. Example: type 1, range1[2] = 100,
     * range2[0] = 80 collides.
     */
    public static boolean willCollide(int d1type, int d2type, float[] range1, float[] range2) {
        if (d1type != d2type)
            return false;
        boolean willCollide = false;
        if (d1type == 1) {
            if (range2[0] < range1[2])
                willCollide = true;
        } else if (d1type == 6) {
            if (range2[2] > range1[0])
                willCollide = true;
        }
        return willCollide;
    }

    public static boolean checkCollision(AdHandler danmakuView, BarrageViewHolder d1, BarrageViewHolder d2, long currTime) {
        float[] range1 = d1.getRectAtTime(danmakuView, currTime);
        float[] range2 = d2.getRectAtTime(danmakuView, currTime);
        return (range1 == null || range2 == null) ? false : willCollide(d1.getType(), d2.getType(), range1, range2);
    }

    /**
     * Orders by time, then type, text, textColor, index and finally hashCode; a null item or an
     * item with null text sorts first.
     */
    public static final int compareItems(BarrageViewHolder lhs, BarrageViewHolder rhs) {
        if (lhs == rhs) return 0;
        if (lhs == null) return -1;
        if (rhs == null) return 1;
        long timeGap = lhs.getTime() - rhs.getTime();
        if (timeGap > 0) return 1;
        else if (timeGap < 0) return -1;
        int typeGap = lhs.getType() - rhs.getType();
        if (typeGap > 0) return 1;
        else if (typeGap < 0) return -1;
        if (lhs.text == null) return -1;
        if (rhs.text == null) return 1;

        int textGap = lhs.text.toString().compareTo(rhs.text.toString());
        if (textGap != 0) return textGap;

        int sizeGap = lhs.textColor - rhs.textColor;
        if (sizeGap != 0) return sizeGap >= 0 ? 1 : -1;
        sizeGap = lhs.index - rhs.index;
        if (sizeGap != 0) return sizeGap >= 0 ? 1 : -1;
        return Integer.compare(lhs.hashCode(), rhs.hashCode());
    }

    /**
     * Splits on the literal characters slash and n, not a newline; limit -1 keeps trailing
     * empties, so "a/nb/n" gives three lines, while a single piece leaves lines unchanged.
     */
    public static void setText(BarrageViewHolder subItem, CharSequence text) {
        subItem.text = text;
        if (!TextUtils.isEmpty(text) && text.toString().contains("/n")) {
            String[] textSplit = String.valueOf(subItem.text).split("/n", -1);
            if (textSplit.length > 1) {
                subItem.lines = textSplit;
            }
        }
    }

    public static int multiplyThree(int width, int height, int m) {
        return width * height * m;
    }

    /**
     * The same object counts as not same, while two distinct items with both texts null or equal
     * count as same.
     */
    public static final boolean isSameText(BarrageViewHolder lhs, BarrageViewHolder rhs) {
        if (lhs == rhs) return false;
        if (lhs.text == rhs.text) return true;
        return lhs.text != null && lhs.text.equals(rhs.text);
    }

    public static final boolean exceedsHardwareLimit(AdHandler danmakuView, BarrageViewHolder d) {
        if (danmakuView.isHardwareAccelerated() && (d.paintWidth > danmakuView.getMaximumCacheWidth() || d.paintHeight > danmakuView.getMaximumCacheHeight())) {
            return true;
        }
        return false;
    }

    /**
     * Overlap when d2 is not later than d1; none when the gap reaches duration or either item is
     * offset; types 4 and 5 overlap otherwise. Other types compare rectangles now and at d1's end.
     * Example: duration 4000, times 1000 and 3000 leave a 2000 gap, so rectangles decide.
     */
    public static boolean isCollision(AdHandler danmakuView, BarrageViewHolder d1, BarrageViewHolder d2, long duration, long currTime) {
        if (d1.getType() != d2.getType())
            return false;
        if (d1.isOutside())
            return false;
        long goneTimeTmp = d2.getActualTime() - d1.getActualTime();
        if (goneTimeTmp <= 0)
            return true;
        else if (Math.abs(goneTimeTmp) >= duration || d1.isOffset() || d2.isOffset())
            return false;
        else if (d1.getType() == 5 || d1.getType() == 4)
            return true;

        if (checkCollision(danmakuView, d1, d2, currTime) || checkCollision(danmakuView, d1, d2, d1.getActualTime() + d1.getDuration()))
            return true;

        return false;
    }
}
