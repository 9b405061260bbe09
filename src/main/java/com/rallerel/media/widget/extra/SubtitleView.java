package com.rallerel.media.widget.extra;

import android.content.Context;
import android.graphics.Color;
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
    /** Share of the view's height kept free below the text; 0 keeps none. */
    private float mBottomPaddingFraction;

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

    /**
     * The cue shown now; null shows none.
     */
    public void setCueText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * Draws a dark edge of the width (px) around the letters; 0 draws none.
     */
    public void setCueOutlineWidth(int width) {
        mText.setShadowLayer(width, 0, 0, width > 0 ? Color.BLACK : Color.TRANSPARENT);
    }

    /**
     * A black box behind the text, of the alpha (0 clear to 255 opaque).
     */
    public void setSubtitleBg(int alpha) {
        mText.setBackgroundColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
    }

    /**
     * Keeps the share (0 to 1) of the view's height free below the text.
     */
    public void setBottomPaddingFraction(float fraction) {
        mBottomPaddingFraction = fraction;
        applyBottomPadding(getHeight());
    }

    /**
     * A text size that ignores the user's caption scale, in a {@link TypedValue} unit.
     */
    public void setFixedTextSize(int unit, float size) {
        mText.setTextSize(unit, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyBottomPadding(h);
    }

    private void applyBottomPadding(int height) {
        int bottom = Math.round(height * mBottomPaddingFraction);
        if (getPaddingBottom() != bottom) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
        }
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
