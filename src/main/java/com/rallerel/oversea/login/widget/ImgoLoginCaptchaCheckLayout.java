/*
 * A slide-to-verify control made of two stacked SeekBars. The user drags thumbSeekBar and its
 * progress is mirrored into progressBar, which is disabled so it only displays. Releasing before
 * the maximum snaps the thumb back to 0; releasing at the maximum disables the thumb, shows the
 * pass hint in another colour and notifies the OnSlideEndListener. reset restores the starting
 * state, applyHint builds the styled hint text, and applyGradient is a static text helper that
 * does not touch the layout's state.
 */
package com.rallerel.oversea.login.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.core.AppContext;
import login.R;

public class ImgoLoginCaptchaCheckLayout extends SkinnableFrameLayout {

    /**
     * Display-only bar, disabled in the constructor; its progress follows thumbSeekBar through the
     * change listener.
     */
    public SeekBar progressBar;
    public SeekBar thumbSeekBar;
    public TextView hintView;
    public OnSlideEndListener onSlideEndListener;

    public ImgoLoginCaptchaCheckLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImgoLoginCaptchaCheckLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ImgoLoginCaptchaCheckLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_slide_check, this);

        View root = findViewById(R.id.contentLayout);
        progressBar = root.findViewById(R.id.sbProgress);
        thumbSeekBar = root.findViewById(R.id.sbProgressThumb);
        hintView = root.findViewById(R.id.tvHint);

        // Both bars get the same zero padding, keeping the two tracks the same length.
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setEnabled(false);
        thumbSeekBar.setPadding(0, 0, 0, 0);

        applyHint(R.string.imgo_login_hint_slided_code, R.color.skin_color_edittext_hint);
        thumbSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic changes from setProgress and reset move
                // progressBar too.
                progressBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //no-op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the exact maximum passes; e.g. with max 100, releasing at 99 resets to 0,
                // while 100 disables the thumb so it cannot be dragged back until reset or
                // setThumbEnable re-enables it.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(0);
                } else {
                    seekBar.setEnabled(false);
                    applyHint(R.string.imgo_login_slided_pass, R.color.color_v60_mgtv);
                    if (onSlideEndListener != null) {
                        onSlideEndListener.onSlideEnd();
                    }
                }
            }
        });

        // Returning false leaves every touch to the SeekBar, so dragging works as usual.
        thumbSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * hint and colorId are resource ids resolved through AppContext instead of the view's context;
     * the text is 13dp (true means dip units) with a NORMAL style span, yet the paint's fake bold
     * still renders it bold.
     */
    public final void applyHint(int hint, int colorId) {
        SpannableString ss = new SpannableString(AppContext.getContext().getString(hint));
        AbsoluteSizeSpan sp1 = new AbsoluteSizeSpan(13, true);
        ss.setSpan(sp1, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        ss.setSpan(styleSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(ss);
        Paint paint = hintView.getPaint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(true);
        hintView.setTextColor(AppContext.getContext().getResources().getColor(colorId));
    }

    /**
     * Setting progress to 0 also clears progressBar through the listener, and onSlideEnd is not
     * called.
     */
    public void reset() {
        thumbSeekBar.setProgress(0);
        thumbSeekBar.setEnabled(true);
        applyHint(R.string.imgo_login_hint_slided_code, R.color.skin_color_edittext_hint);
    }

    public void setOnSlideEndListener(@Nullable OnSlideEndListener onSlideEndListener) {
        this.onSlideEndListener = onSlideEndListener;
    }

    /**
     * Does not go through onStopTrackingTouch, so setting the maximum here neither passes the
     * check nor notifies the listener.
     */
    public void setProgress(int progress) {
        thumbSeekBar.setProgress(progress);
    }

    /**
     * true shows the starting hint and false the pass hint; only text and colour change, not
     * progress or the enabled state.
     */
    public void setStartOREndText(boolean turnStart) {
        if (turnStart) {
            applyHint(R.string.imgo_login_hint_slided_code, R.color.skin_color_edittext_hint);
        } else {
            applyHint(R.string.imgo_login_slided_pass, R.color.color_v60_mgtv);
        }
    }

    public void setThumbEnable(boolean enable) {
        thumbSeekBar.setEnabled(enable);
    }

    public interface OnSlideEndListener {
        void onSlideEnd();
    }

    /**
     * 设置文字渐变色
     */
    public static void applyGradient(TextView textView,String startColor,String endColor) {
        // A vertical gradient from y 0 to the text size in pixels, so it spans about one line;
        // CLAMP fills text below that with endColor, and Color.parseColor throws
        // IllegalArgumentException on an unparseable colour string.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0,
                textView.getPaint().getTextSize(), Color.parseColor(startColor),
                Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }
}
