/*
 * Touch handler for a TextView that turns each down or up touch into a character offset and looks
 * for a ClickableSpan at that offset in the held Spannable. A down on a span selects the span's
 * text range, an up on a span calls its onClick, and either one on plain text clears the
 * selection.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Ralnotix
 *
 * @desc 点击Span响应
 */
public class ClickableSpanTouchListener implements View.OnTouchListener {
    public Spannable spannable;

    public ClickableSpanTouchListener(Spannable spannable) {
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, a touch at x 120 with
            // 20 px of total left padding and scrollX 0 looks up x 100.
            x = x - textView.getTotalPaddingLeft();
            y = y - textView.getTotalPaddingTop();

            x = x + textView.getScrollX();
            y = y + textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // 获取Span
            ClickableSpan[] clickableSpans = spannable.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // 回调点击事件
                    clickableSpans[0].onClick(textView);
                } else {
                    // 设置选中背景
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpans[0]),
                            spannable.getSpanEnd(clickableSpans[0]));
                }
                // Returning true on the down claims the gesture, so the matching up is also
                // delivered here.
                return true;
            } else {
                // 清空选中背景
                Selection.removeSelection(spannable);
            }
        }
        // Move, cancel and other actions fall through here and leave the selection as it is.
        return false;
    }
}
