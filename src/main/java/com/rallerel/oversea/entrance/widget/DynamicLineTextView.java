/*
 * Sets this text view's line count from the widest string in a list at a given width, capped by
 * the view's max lines.
 */
package com.rallerel.oversea.entrance.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

import java.util.List;

public class DynamicLineTextView extends SkinnableTextView {

    public DynamicLineTextView(Context context) {
        super(context);
    }

    public DynamicLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int calculateLines(float width, List<CharSequence> cellStrList) {
        try {
            // A null or empty list or a non-positive width returns 0 without calling setLines.
            if (cellStrList == null || cellStrList.size() == 0 || width <= 0) {
                return 0;
            } else {
                int defaultLine = getMaxLines();
                // A max of zero lines returns 0 at once, also without touching the view.
                if (defaultLine == 0) {
                    return defaultLine;
                }
                Paint paint = getPaint();
                if (paint == null) {
                    return 0;
                }
                float maxWidth = 0;
                for (CharSequence searchName : cellStrList) {
                    float tempWidth = paint.measureText(searchName.toString());
                    if (tempWidth > maxWidth) {
                        maxWidth = tempWidth;
                    }
                }
                // Each string is measured as one unbroken line, so this is an estimate: a widest
                // string of 250 px at width 100 gives ceil(2.5) = 3 lines, cut to 2 when maxLines
                // is 2.
                int lineCnt = (int) Math.ceil(maxWidth / width);
                lineCnt = defaultLine > 0 && lineCnt > defaultLine ? defaultLine : lineCnt;
                setLines(lineCnt);
                return lineCnt;
            }
        } catch (Exception e) {
            // Any failure is printed and reported as 0 lines.
            e.printStackTrace();
            return 0;
        }
    }
}
