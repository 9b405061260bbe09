/*
 * A TextView that claims only touches landing on a clickable link span, letting other touches pass
 * on to parent views. Its nested LocalLinkMovementMethod maps a touch to a text offset, highlights
 * the link on down, fires it on up and flags the view through mLinkHit. onTouchEvent clears that
 * flag, delegates to TextView (which runs the movement method) and then reports the flag as its
 * result. The flag is set by LocalLinkMovementMethod when it is the installed movement method.
 */
package com.cyvenor.live.publisher.pic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文本中链接跳转的点击事件支持
 * <p/>
 * 如文本中含有<a href=“http://www.google.com” target=“_blank”>google link</a>
 * 则使用LinkTextView时才支持点击后跳转
 */

@SuppressLint("AppCompatCustomView")
public class LinkTextView extends TextView {
    /**
     * When true, onTouchEvent returns mLinkHit instead of TextView's own result, so a tap on plain
     * text is not consumed.
     */
    boolean mDontConsumeNonUrlClicks = true;
    boolean mLinkHit;

    // Need these constructors to properly instantiate from java code.
    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset first so a hit from an earlier event cannot carry into this one; the movement
        // method sets it during super.onTouchEvent.
        mLinkHit = false;
        boolean res = super.onTouchEvent(event);

        if (mDontConsumeNonUrlClicks)
            return mLinkHit;
        return res;
    }

    /**
     * LinkMovementMethod的子类
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        static LocalLinkMovementMethod sInstance;

        /**
         * Lazily created shared instance; it holds no per-view state, since the hit flag lives on
         * the widget.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to text layout coordinates: a touch at x=50 with 10px
                // total left padding and scrollX 30 becomes 50-10+30=70.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP)
                        link[0].onClick(widget);
                    else if (action == MotionEvent.ACTION_DOWN)
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));

                    if (widget instanceof LinkTextView) {
                        ((LinkTextView) widget).mLinkHit = true;
                    }
                    return true;
                } else {
                    // No link under the touch: drop any highlight and fall back to plain touch
                    // scrolling, but return false so the touch is not claimed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
