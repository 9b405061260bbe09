/*
 * Draws a rounded download button: a background, then either a progress fill or a stop-state fill,
 * each tinted by a mask bitmap, then a centered label. Attribute values are read in the
 * constructor, but paints, the inset rectangle, the mask and the offscreen buffer are built on the
 * first onMeasure, so this class draws nothing before that. The setters change progress, text,
 * showPercent and textMode and invalidate, and onDraw reads those fields to pick colors, fill and
 * label.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import ads.layout.AdDownloadButton;
import app.resource.ResourceIds;

public class CommonDownloadProgress extends SkinnableView implements AdDownloadButton {

    /**
     * strokePaint fills the background (drawBackground switches it from STROKE to FILL), fillPaint
     * paints the rounded shape through the buffer shader, and textPaint draws the label; all three
     * stay null until init runs on the first measure.
     */
    public Paint strokePaint, fillPaint, textPaint;
    // 边框宽度
    public int borderWidth;
    // 当前进度
    public float progress;
    // 最大进度
    public float maxProgress = 100.0F;
    // 默认控件高度
    public int defaultHeightDp = 28;
    // 加载时的颜色
    public int loadingColor;
    // 停止时的颜色
    public int stopColor;
    // 文字大小
    public int textSize;
    /**
     * progressColor is copied from loadingColor in init and colors the progressed part;
     * progressTextColor colors the label whenever progress is non-zero.
     */
    public int progressColor, progressTextColor;
    /**
     * bgColor fills the background while progress is 0; the label then uses customTextColor if
     * customTextColorSet is true, otherwise defaultTextColor.
     */
    public int bgColor, defaultTextColor, customTextColor;
    public boolean customTextColorSet;
    /**
     * When true the label is the whole-number progress with a percent sign instead of text;
     * setProgress turns it on and every text setter turns it off.
     */
    public boolean showPercent = false;
    /**
     * Not read by this class; CommonDownloadProgressNew skips its background while this is true.
     */
    public boolean outerBg = true;
    public String text = "";
    /**
     * Selects the full-width stop fill in onDraw instead of the progress fill; setStatusText sets
     * it and setProgress clears it.
     */
    public boolean textMode = false;
    /**
     * Inset by borderWidth on every side of the first measured size; the background and both fills
     * are drawn in this shape.
     */
    public RectF roundRect;
    /**
     * Filled by drawProgressLabel with the label's pixel bounds and reused by drawClippedText.
     */
    public Rect textBounds;
    public int radius;
    public BitmapShader shader;
    /**
     * Horizontal position of the mask bitmap inside the buffer; init starts it at minus the mask
     * width, so the mask's right edge sits at x = 0.
     */
    public float maskOffset;
    /**
     * buffer is an offscreen bitmap that each fill draws into and then uses as a shader;
     * maskBitmap is decoded once in init.
     */
    public Bitmap buffer, maskBitmap;
    public Canvas bufferCanvas;
    /**
     * SRC_ATOP draws the mask only where the buffer already has pixels, so it tints the colored
     * part and leaves transparent areas transparent.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public CommonDownloadProgress(Context context) {
        this(context, null);
    }

    public CommonDownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only attributes are read here; paints and the buffer need a measured size and are built from
     * onMeasure.
     */
    public CommonDownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Reads text size, colors, radius and border from the styled attributes, each with a fallback;
     * the TypedArray is recycled in finally even if a read throws.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.DownloadProgressViewStyle);
        try {
            this.textSize = (int) ta.getDimension(ResourceIds.Styleable.DownloadProgressViewStyle_dP_textSize, dpToPx(13));
            this.loadingColor = ta.getColor(ResourceIds.Styleable.DownloadProgressViewStyle_dP_loadingColor, Color.parseColor("#F06000"));
            this.stopColor = ta.getColor(ResourceIds.Styleable.DownloadProgressViewStyle_dP_stopColor, Color.parseColor("#ffEEEFEF"));
            // The default radius is half the 28dp default height, so a default-height button gets
            // round ends: at density 3 that is 84px / 2 = 42px.
            this.radius = (int) ta.getDimension(ResourceIds.Styleable.DownloadProgressViewStyle_dP_radius, dpToPx(defaultHeightDp) / 2);
            // The fallback 2f is used as pixels, not converted from dp.
            this.borderWidth = (int) ta.getDimension(ResourceIds.Styleable.DownloadProgressViewStyle_dP_borderWidth, 2f);
            this.progressTextColor = ta.getColor(ResourceIds.Styleable.DownloadProgressViewStyle_dP_textColor, Color.parseColor("#ff888888"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
    }

    /**
     * Builds paints and geometry from the values read in initAttributes and the current measured
     * size, then allocates the buffer; any exception is swallowed, and if it happens before
     * createBuffer assigns buffer, onMeasure calls this again on the next pass.
     */
    private void init() {
        try {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(this.borderWidth);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);

            textBounds = new Rect();
            // Example: measured 200x84 with borderWidth 2 gives (2, 2, 198, 82).
            roundRect = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);

            this.progressColor = this.loadingColor;
            this.defaultTextColor = Color.parseColor("#ff888888");
            this.bgColor = Color.parseColor("#0F000000"); //背景颜色

            maskBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.flicker);
            maskOffset = -maskBitmap.getWidth();
            createBuffer();
            // Progress fill mode until setStatusText switches to the stop fill.
            textMode = false;
        } catch (Exception e) {

        }
    }

    /**
     * Allocates an ARGB bitmap the measured size minus one borderWidth, e.g. 200x84 with border 2
     * gives 198x82, which still reaches roundRect's right and bottom edges; a measured size not
     * above borderWidth makes Bitmap.createBitmap throw.
     */
    public final void createBuffer() {
        buffer = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
    }

    /**
     * Fills roundRect with stopColor once any progress exists and with bgColor at zero progress;
     * before the first measure strokePaint is null and nothing is drawn.
     */
    public void drawBackground(Canvas canvas) {
        if (strokePaint == null) {
            return;
        }

        if (progress != 0) {
            strokePaint.setColor(stopColor);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(roundRect, radius, radius, strokePaint);
        } else {

            strokePaint.setColor(bgColor);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(roundRect, radius, radius, strokePaint);
        }
    }

    /**
     * Paints the whole buffer in stopColor, tints it with the mask through SRC_ATOP, then draws
     * roundRect with a clamped shader over the buffer so the fill takes the rounded shape.
     */
    public final void drawStopFill(Canvas canvas) {
        try {
            fillPaint.setColor(stopColor);
            float end = getMeasuredWidth();
            bufferCanvas.save();
            // The clip spans the full measured width, wider than the buffer, so every buffer
            // column is colored.
            bufferCanvas.clipRect(0, 0, end, getMeasuredHeight());
            bufferCanvas.drawColor(stopColor);
            bufferCanvas.restore();
            fillPaint.setXfermode(xfermode);
            bufferCanvas.drawBitmap(maskBitmap, maskOffset, 0f, fillPaint);
            fillPaint.setXfermode(null);

            // The shader maps buffer pixel (x, y) to canvas (x, y), so buffer and roundRect line
            // up without a matrix.
            shader = new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);

            canvas.drawRoundRect(roundRect, radius, radius, fillPaint);
        } catch (Exception e) {

        }
    }

    /**
     * Colors only the buffer columns left of the progress point, tints them with the mask, and
     * draws roundRect through the buffer shader; the transparent rest lets the background show
     * through.
     */
    private void drawProgressFill(Canvas canvas) {
        try {
            fillPaint.setColor(progressColor);
            // Example: progress 40 of 100 on a 200px view gives end = 80, so columns 0 to 80 are
            // filled.
            float end = progress / maxProgress * getMeasuredWidth();
            // Clearing first removes the previous frame's fill, so a smaller progress leaves no
            // old color to the right of end.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bufferCanvas.save();
            bufferCanvas.clipRect(0, 0, end, getMeasuredHeight());
            bufferCanvas.drawColor(progressColor);
            bufferCanvas.restore();
            fillPaint.setXfermode(xfermode);
            bufferCanvas.drawBitmap(maskBitmap, maskOffset, 0f, fillPaint);
            fillPaint.setXfermode(null);

            shader = new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);

            canvas.drawRoundRect(roundRect, radius, radius, fillPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getProgressText() {
        if (showPercent) {
            // The int cast truncates, so 42.7 shows as "42%".
            return (int) progress + "%";
        } else {
            return text;
        }
    }

    /**
     * Picks the label color from progress and the custom color flag, centers the text horizontally
     * from its pixel bounds and vertically from the font metrics, and ellipsizes it at the end
     * when it is wider than the view.
     */
    public final void drawProgressLabel(Canvas canvas) {
        try {
            if (progress != 0) {
                textPaint.setColor(progressTextColor);
            } else {
                if (customTextColorSet) {
                    textPaint.setColor(customTextColor);
                } else {
                    textPaint.setColor(defaultTextColor);
                }
            }

            // This local shadows the text field and may be replaced by the ellipsized string
            // below.
            String text = getProgressText();
            if (!TextUtils.isEmpty(text)) {
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                int txtWidth = textBounds.width();
                final int txtHeight = textBounds.height();
                int width = getMeasuredWidth();
                // Integer division: a 201px view and 50px text give startX 75.
                float startX = (getMeasuredWidth() - txtWidth) / 2;
                // Centers the ascent-to-descent box: height 84, ascent -30, descent 8 gives (84 -
                // 38) / 2 + 30 = 53.
                float baseline = (getMeasuredHeight() - (textPaint.descent() - textPaint.ascent())) / 2 - textPaint.ascent();
                if (width < txtWidth) {
                    // Cuts the text to the view width with an ellipsis, then re-centers it by the
                    // measured width of the shortened string.
                    text = TextUtils.ellipsize(text, new TextPaint(textPaint), width, TextUtils.TruncateAt.END).toString();
                    startX = (width - textPaint.measureText(text)) / 2;
                }
                canvas.drawText(text, startX, baseline, textPaint);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Draws the text field in white, clipped from the text's left edge to the progress point and
     * to at most 1.1 times the text width; it relies on textBounds from the last
     * drawProgressLabel. Example: width 200 and text 60px wide give textX 70; progress 50 of 100
     * gives clipRight 100, so the clip runs 70 to 100 and only the left half is white.
     */
    public final void drawClippedText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int txtWidth = textBounds.width();
        int txtHeight = textBounds.height();
        float textX = (getMeasuredWidth() - txtWidth) / 2;
        float textY = (getMeasuredHeight() + txtHeight) / 2;
        float clipRight = progress / maxProgress * getMeasuredWidth();
        if (clipRight > textX && text != null) {
            canvas.save();
            canvas.clipRect(textX, 0, Math.min(clipRight, textX + txtWidth * 1.1f), getMeasuredHeight());
            canvas.drawText(text, textX, textY, textPaint);
            canvas.restore();
        }
    }

    /**
     * Order matters: background first, fill over it, label last on top; textMode takes precedence
     * over progress, and zero progress outside textMode draws no fill.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            drawBackground(canvas);
            if (textMode) {
                drawStopFill(canvas);
            } else if (progress != 0) {
                drawProgressFill(canvas);
            }
            drawProgressLabel(canvas);
        } catch (Exception e) {
        }
    }

    /**
     * Width is taken from the spec as given. For AT_MOST (wrap_content) and UNSPECIFIED, height becomes the 28dp
     * default whatever the limit. The first measure builds paints and buffer.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                heightSpecSize = dpToPx(defaultHeightDp);
                break;

        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        // Later measures skip init, so roundRect and buffer keep the first measured size; if init
        // fails before the buffer exists, for example on a zero width, the next measure retries
        // it.
        if (buffer == null) {
            init();
        }
    }

    private int dpToPx(int dp) {
        // Truncates toward zero: 28dp at density 2.75 gives 77px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Values above maxProgress are clamped to it (130 becomes 100); lower values, negatives
     * included, are stored as given. Also switches to the percent label and leaves stop mode.
     */
    @Override
    public void setProgress(float progress) {
        showPercent = true;
        textMode = false;
        if (progress < maxProgress) {
            this.progress = progress;
        } else {
            this.progress = maxProgress;
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * A null text keeps the previous text, but the percent label is still turned off; progress and
     * textMode are left alone.
     */
    @Override
    public void setButtonText(CharSequence text) {
        showPercent = false;
        if (text != null) {
            this.text = text.toString();
        }
        invalidate();
    }

    /**
     * Enters stop mode and sets progress to 0, so the background uses bgColor and the label the
     * zero-progress color; a null or empty text leaves the label undrawn.
     */
    @Override
    public void setStatusText(String text) {
        showPercent = false;
        textMode = true;
        progress = 0;
        this.text = text;
        invalidate();
    }

    /**
     * Takes dp and stores pixels; a non-positive value keeps the old size. Before the first
     * measure textPaint is null, and init applies the stored size later.
     */
    public void setTextSize(int textSize) {
        if (textSize > 0) {
            this.textSize = dpToPx(textSize);
        }
        if (this.textPaint != null) {
            this.textPaint.setTextSize(this.textSize);
        }
    }

    /**
     * Does nothing in this class; CommonDownloadProgressNew overrides it.
     */
    public void setOuterBg(boolean outer) {
    }

    /**
     * The custom color is used only while progress is 0; non-zero progress keeps
     * progressTextColor.
     */
    public void setTextsColor(int color) {
        this.customTextColor = color;
        customTextColorSet = true;
        invalidate();
    }

    /**
     * Stores progress as given, without the maxProgress clamp of setProgress, and shows text
     * instead of a percent; textMode is unchanged, so after setStatusText the stop fill stays.
     */
    @Override
    public void setProgressAndText(float progress, CharSequence text) {
        this.progress = progress;
        showPercent = false;
        if (text != null) {
            this.text = text.toString();
        }
        invalidate();
    }

    @Override
    public void setFinished(boolean hasChange) {

    }

    @Override
    public View getView() {
        return this;
    }
}
