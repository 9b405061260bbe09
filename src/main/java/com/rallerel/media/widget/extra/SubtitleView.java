package com.rallerel.media.widget.extra;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallerel.media.caption.CaptionStyleConverter;

/**
 * Draws the current subtitle cue at the bottom of the video.
 */
public class SubtitleView extends FrameLayout {

    /** Text size when the user's caption scale applies, in sp, before scaling. */
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;

    private final TextView mText;

    public SubtitleView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mText, params);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void clear() {
        mText.setText(null);
    }

    public void setStyle(CaptionStyleConverter style) {
        mText.setTextColor(style.foregroundColor);
        mText.setBackgroundColor(style.backgroundColor);
    }

    /**
     * Applies the font scale of the system caption settings.
     */
    public void setUserDefaultTextSize() {
        float scale = 1f;
        android.view.accessibility.CaptioningManager manager = (android.view.accessibility.CaptioningManager)
                getContext().getSystemService(Context.CAPTIONING_SERVICE);
        if (manager != null) {
            scale = manager.getFontScale();
        }
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP * scale);
    }
}
