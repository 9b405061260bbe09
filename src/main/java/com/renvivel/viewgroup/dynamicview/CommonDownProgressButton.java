/*
 * A download button built from an inflated layout of stacked child views: a background, a progress
 * bar and an overlay changeView. The progress bar's width is set to the progress fraction of the
 * button width, and the overlay's alpha switches between the start and end looks. The constructors
 * inflate the layout and then, when an AttributeSet is given, read colors, sizes and switches in
 * readAttributes. onFinishInflate finds the child views and calls refreshStyle. setProgress shows
 * a percentage, while setButtonText and setProgressAndText show stored text, and each of them
 * calls updateProgressView. With supportChange on, attaching to a window schedules a one-time fade
 * of changeView two seconds later that finishes in the end state.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.renvivel.animator.AnimatorPattern;

import ads.layout.AdDownloadButton;
import app.animation3.ViewAnimatorBuilder;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class CommonDownProgressButton extends SkinnableRelativeLayout implements AdDownloadButton {

    public CardView cardBackground;

    public View backgroundView;

    public View progressView;

    public View changeView;

    public LinearLayout contentLayout;

    public TextView textView;

    public ImageView iconView;

    /**
     * Set by setHasChange or when the change fade ends or is cancelled. Together with selected, it
     * decides whether the stop colors apply.
     */
    public boolean hasChange;

    /**
     * True after setProgress and false after setButtonText or setProgressAndText; getProgressText
     * uses it to choose a percentage or the stored text.
     */
    public boolean progressing = false;

    public String text;

    public float progress;

    public int borderWidth;

    public int loadingColor;

    /**
     * Used only for the default corner radius: 28 dp at density 2 is 56 px, halved to 28 px, which
     * gives rounded ends.
     */
    public int heightDp = 28;

    public int minWidth;

    public int startBgColor;

    public int stopBgColor;

    public int cornerRadius;

    public int textSize;

    public boolean supportChange;

    public boolean supportIcon;

    public int startTextColor;

    public int loadingTextColor;

    public int stopTextColor;

    public boolean animationScheduled;

    /**
     * Set through setFinished and combined with hasChange in applyChangeState.
     */
    public boolean selected;

    public float maxProgress = 100f;


    private String getProgressText() {
        if (progressing) {
            // The cast truncates, e.g. 42.9 shows as "42%".
            return (int) progress + "%";
        } else {
            return text;
        }
    }

    public CommonDownProgressButton(Context context) {
        super(context);
        setLayout(context);
    }


    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Truncates, e.g. 13 dp at density 1.5 is 19.5, which becomes 19 px.
        int px = (int) (dp * displayMetrics.density);
        return px;
    }


    public final void setViewColor(int color, View v) {
        if (v == null) {
            return;
        }
        v.setBackgroundColor(color);
    }


    private void setIcon(int resid) {
        if (iconView == null) {
            return;
        }
        iconView.setBackgroundResource(resid);
    }


    private void setLayout(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_download_button, this, true);
    }


    private void setTextColor(int color) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }


    @Override
    public void setStatusText(String state) {


    }


    @Override
    public void setButtonText(CharSequence text) {
        progressing = false;
        // A null text keeps the previous text instead of clearing it.
        if (text != null) {
            this.text = text.toString();
        }
        if (textView != null) {
            textView.setText(this.text);
        }
        updateProgressView();
    }

    /**
     * update view with the given progress
     */
    @Override
    public void setProgress(float progress) {
        progressing = true;
        // Only the upper bound is applied, e.g. 120 is stored as 100. Negative values pass through
        // unchanged.
        if (progress < maxProgress) {
            this.progress = progress;
        } else {
            this.progress = maxProgress;
        }

        // Hides the overlay so the progress bar is not covered.
        ViewUtils3.setAlphaSafe(changeView, 0f);
        updateProgressView();
        final String showText = getProgressText();
        if (textView != null) {
            textView.setText("" + showText);
        }
        // Tests the argument rather than the stored, capped value; both are zero in the same
        // cases.
        if (progress != 0) {
            setTextColor(loadingTextColor);
        } else {
            setTextColor(startTextColor);
        }
    }

    @Override
    public void setFinished(boolean hasChange) {
        // Stores into selected; the hasChange field is left untouched.
        this.selected = hasChange;
    }

    public float getProgress() {
        return progress;
    }


    /**
     * update view with the given progress and prefix
     */
    @Override
    public void setProgressAndText(float progress, CharSequence prefix) {
        // Stored without the cap that setProgress applies. The text is shown instead of a
        // percentage.
        this.progress = progress;
        progressing = false;
        if (prefix != null) {
            this.text = prefix.toString();
        }
        if (textView != null) {
            textView.setText(text);
        }
        updateProgressView();

    }

    public CommonDownProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
        readAttributes(attrs);
    }

    public CommonDownProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayout(context);
        readAttributes(attrs);
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
        // refreshStyle recolors right away so the new flag shows.
        refreshStyle();
    }

    public void setSupportChange(boolean supportChange) {
        this.supportChange = supportChange;
        // Turning the change off jumps straight to the end look without a fade.
        if (!this.supportChange) {
            applyEndState();
        }
    }

    public final void scheduleChangeAnimation() {
        if (changeView == null || !supportChange) {
            return;
        }
        // Runs two seconds later. onDetachedFromWindow removes it if the view leaves the window
        // first.
        changeView.postDelayed(changeAnimation, 2000);
    }


    /**
     * Both states paint changeView with stopBgColor. They differ in text color, icon and overlay
     * alpha (0 here, 1 in applyEndState).
     */
    public final void applyStartState() {
        setTextColor(startTextColor);
        setIcon(ResourceIds.Drawable2.arrow_start);
        setViewColor(stopBgColor, changeView);
        ViewUtils3.setAlphaSafe(changeView, 0f);
    }


    public final void applyEndState() {
        setTextColor(stopTextColor);
        setIcon(ResourceIds.Drawable2.arrow_end);
        setViewColor(stopBgColor, changeView);
        ViewUtils3.setAlphaSafe(changeView, 1f);
    }


    public final boolean applyChangeState() {
        // Only when both flags are set do the background and text take the stop colors. The
        // returned flag lets refreshStyle skip its other text colors.
        if (selected && hasChange) {
            setViewColor(stopBgColor, backgroundView);
            setTextColor(stopTextColor);
        }
        return selected && hasChange;
    }


    public final void updateProgressView() {
        // At zero progress only the background is reset; the progress bar keeps its color and gets
        // zero width below.
        if (progress != 0) {
            setViewColor(startBgColor, backgroundView);
            setViewColor(loadingColor, progressView);
            ViewUtils3.setAlphaSafe(changeView, 0f);
        } else {
            setViewColor(startBgColor, backgroundView);
        }
        applyChangeState();

        if (progressView != null) {
            // The cast requires progressView to sit in a FrameLayout; any other parent gives a
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressView.getLayoutParams();
            // For example, progress 40 on a 200 px wide button gives 80 px. Before layout,
            // getWidth is 0, so the bar has no width.
            params.width = (int) (progress / maxProgress * getWidth());
            progressView.setLayoutParams(params);
        }
    }


    /**
     * Fades changeView with the ALPHE1 pattern over 200 ms. It starts from the start look and,
     * whether the fade ends or is cancelled, marks hasChange and settles in the end look.
     */
    public Runnable changeAnimation = new Runnable() {
        @Override
        public void run() {
            new ViewAnimatorBuilder()
                    .setView(changeView)
                    .setPattern(AnimatorPattern.ALPHE1)
                    .setDuration(200)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            applyStartState();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            hasChange = true;
                            applyEndState();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            hasChange = true;
                            applyEndState();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build().start();
        }
    };


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (supportChange) {
            // The flag stays set once the change has shown, so attaching again does not schedule
            // an animation that already ran.
            if (animationScheduled) {
                return;
            }
            animationScheduled = true;
            scheduleChangeAnimation();
        }


    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending change. If the change has not happened yet, the flag is cleared so the
        // next attach schedules it again.
        removeCallbacks(changeAnimation);
        if (!hasChange) {
            animationScheduled = false;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (LinearLayout) findViewById(ResourceIds.Id.content);
        backgroundView = findViewById(ResourceIds.Id.download_backgroundcolor);
        progressView = findViewById(ResourceIds.Id.download_progresscolor);
        textView = (TextView) findViewById(ResourceIds.Id.downloadText);
        iconView = (ImageView) findViewById(ResourceIds.Id.download_icon);
        // The one-argument constructor skips readAttributes, leaving supportIcon false, so the
        // icon is hidden in that case.
        if (supportIcon) {
            ViewUtils3.setVisibilitySafe(iconView, VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(iconView, GONE);
        }
        changeView = findViewById(ResourceIds.Id.download_backgroundChange);
        cardBackground = (CardView) findViewById(ResourceIds.Id.download_background);
        // contentLayout is used unchecked, so the layout must contain it.
        contentLayout.setMinimumWidth(minWidth);
        refreshStyle();
    }

    public void refreshStyle() {
        if (cardBackground != null) {
            cardBackground.setRadius(cornerRadius);
        }
        setViewColor(startBgColor, backgroundView);
        setViewColor(loadingColor, progressView);
        setViewColor(stopBgColor, changeView);
        ViewUtils3.setAlphaSafe(changeView, 0f);
        // Text color priority is: stop when selected and hasChange, then loading when progress is
        // non-zero, then stop when hasChange, and otherwise start.
        if (!applyChangeState()) {
            if (progress != 0) {
                setTextColor(loadingTextColor);
            } else {
                if (hasChange) {
                    setTextColor(stopTextColor);
                } else {
                    setTextColor(startTextColor);
                }
            }
        }
    }

    public final void readAttributes(AttributeSet set) {
        // The finally block recycles the array even if reading fails. Fields read before a failure
        // keep their new values, and the rest keep their old ones.
        TypedArray array = getContext().obtainStyledAttributes(set, ResourceIds.Styleable.DownloadProgressButtonStyle);
        try {
            supportChange = array.getBoolean(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_supportChange, true);
            supportIcon = array.getBoolean(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_supportIcon, true);
            textSize = (int) array.getDimension(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_textSize, dpToPx(13));
            minWidth = (int) array.getDimension(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_minWidth, dpToPx(88));
            loadingColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_loadingColor, Color.parseColor("#F06000"));
            startBgColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_startBgColor, Color.parseColor("#ffEEEFEF"));
            stopBgColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_stopBgColor, Color.parseColor("#ffEEEFEF"));
            // Defaults to half the button height in pixels.
            cornerRadius = (int) array.getDimension(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_radius, dpToPx(heightDp) / 2);
            borderWidth = (int) array.getDimension(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_borderWidth, 2);
            startTextColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_startTextColor, Color.parseColor("#ff888888"));
            loadingTextColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_loadingTextColor, Color.parseColor("#ff888888"));
            stopTextColor = array.getColor(ResourceIds.Styleable.DownloadProgressButtonStyle_dl_stopTextColor, Color.parseColor("#ff888888"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            array.recycle();
        }
    }

    @Override
    public View getView() {
        // The button is its own view, so callers add this object directly.
        return this;
    }

}
