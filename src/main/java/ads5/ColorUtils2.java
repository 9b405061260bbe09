/*
 * Turns a comma-separated color list into an int array with one entry per piece, in the same
 * order.
 */
package ads5;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class ColorUtils2 {
    public static int[] parseColors(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return new int[0];
        }

        // Trailing empty pieces are dropped by split, but an inner empty piece makes parseColor
        // throw on its first char.
        String[] colors = colorString.split(",");
        int[] colorInts = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            try {
                colorInts[i] = Color.parseColor(colors[i].trim()); // 增加空格处理
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                // A bad piece keeps its slot, so "#FF0000,bad" gives [0xFFFF0000, 0].
                colorInts[i] = Color.TRANSPARENT; // 避免崩溃，设置透明色
                Log.e("ColorUtils", "Invalid color: " + colors[i], e);
            }
        }
        return colorInts;
    }

}
