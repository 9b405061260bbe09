/*
 * Draws a timeline card on a Canvas. It shows a right-aligned day and month with a time below
 * them, a small circle on a dashed vertical line at the edge of the date column, and a title and
 * subtitle to the right, vertically centred on the circle. Sizes and colours are static, so every
 * construction reloads them from the application context and all cards share them. One fill Paint
 * is reconfigured by the getDayPaint family before each text step, and the setters redraw only
 * when their text changes.
 */
package com.cyvenor.ui.live.widget;

import app.core.AppContext;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.DayNightApplicable;
import com.rallerel.imgo.util.UrlUtils;
import com.teltenix.R;

/**
 * 里程碑
 */
public final class LiveMilestoneCard extends View implements DayNightApplicable {
    /** 文本色 */
    @ColorInt
    private static int primaryTextColor;

    /** 辅助文本色 */
    @ColorInt
    private static int minorTextColor;

    /** 分割线颜色 */
    @ColorInt
    private static int dividerColor;

    /** 虚线段长度 */
    private static int dotGap;

    /** 虚线段间隔 */
    private static int dashGap;

    /** 线宽度 */
    private static int lineStrokeWidth;

    /** 卡片高度 */
    private static int cardHeight;

    /** 日期列宽 */
    private static int dateColumnWidth;

    /** 圆点直径 */
    private static int dotDiameter;

    /** 日期上偏移距离 */
    private static int dateTopOffset;

    /** 标题与子标题间距离 */
    private static int subTitleGap;

    /** 内边距 */
    private static int padding;

    /** 日期字体大小 */
    private static int dayTextSize;

    /** 月字体大小 */
    private static int monthTextSize;

    /** 时间字体大小 */
    private static int timeTextSize;

    /** 标题字体大小 */
    private static int titleTextSize;

    /** 子标题字体大小 */
    private static int subTitleTextSize;

    /** 日期 */
    @Nullable
    private String dayText;

    /** 月份 */
    @Nullable
    private String monthText;

    /** 时间 */
    @Nullable
    private String timeText;

    /** 标题 */
    @Nullable
    private String titleText;

    /** 子标题 */
    @Nullable
    private String subTitleText;

    /** 填充画笔 */
    @Nullable
    private Paint paint;

    /** 描边画笔 */
    @Nullable
    private Paint strokePaint;

    public LiveMilestoneCard(Context context) {
        this(context, null);
    }

    public LiveMilestoneCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMilestoneCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Colours and sizes come from the application context and are written to static fields, so
        // each new card overwrites the values every other card draws with.
        Context context1 = AppContext.getContext();
        primaryTextColor = ContextCompat.getColor(context1, R.color.skin_color_text_primary);
        minorTextColor = ContextCompat.getColor(context1, R.color.skin_color_text_minor);
        dividerColor = ContextCompat.getColor(context1, R.color.skin_color_divider);
        dotGap = context1.getResources().getDimensionPixelSize(R.dimen.dp_5);
        dashGap = context1.getResources().getDimensionPixelSize(R.dimen.dp_1);
        lineStrokeWidth = context1.getResources().getDimensionPixelSize(R.dimen.dp_1);
        cardHeight = context1.getResources().getDimensionPixelSize(R.dimen.dp_71);
        dateColumnWidth = context1.getResources().getDimensionPixelSize(R.dimen.dp_73);
        dotDiameter = context1.getResources().getDimensionPixelSize(R.dimen.dp_7);
        dateTopOffset = context1.getResources().getDimensionPixelSize(R.dimen.dp_4);
        subTitleGap = context1.getResources().getDimensionPixelSize(R.dimen.dp_5);
        padding = context1.getResources().getDimensionPixelSize(R.dimen.dp_16);
        dayTextSize = context1.getResources().getDimensionPixelSize(R.dimen.font_36);
        monthTextSize = context1.getResources().getDimensionPixelSize(R.dimen.font_20);
        timeTextSize = context1.getResources().getDimensionPixelSize(R.dimen.font_24);
        titleTextSize = context1.getResources().getDimensionPixelSize(R.dimen.font_30);
        subTitleTextSize = context1.getResources().getDimensionPixelSize(R.dimen.font_24);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineStrokeWidth);
    }

    /**
     * Dropping the paints makes onDraw return early and the paint getters return null. Nothing
     * recreates the paints, so a released card stays blank.
     */
    public void release() {
        paint = null;
        strokePaint = null;
        dayText = null;
        monthText = null;
        timeText = null;
        titleText = null;
        subTitleText = null;
    }

    public void setDay(int day) {
        // Days outside 1 to 31 become an empty string. For example, 0 gives an empty string, which
        // hides the day and month row in onDraw.
        String dayText = day >= 1 && day <= 31 ? Integer.toString(day) : "";
        if (TextUtils.equals(this.dayText, dayText)) {
            return;
        }
        this.dayText = dayText;
        invalidate();
    }

    public void setMonth(int month) {
        // Months outside 1 to 12 also become empty. Valid months are formatted by the
        // live_hall_milestone_month string resource.
        String monthText = month >= 1 && month <= 12 ? getContext().getString(com.rallerel.imgo.activity.R.string.live_hall_milestone_month, Integer.toString(month)) : "";
        if (TextUtils.equals(this.monthText, monthText)) {
            return;
        }
        this.monthText = monthText;
        invalidate();
    }

    public void setTime(@Nullable String time) {
        // TextUtils.equals treats two nulls as equal, so repeating a value skips invalidate.
        if (TextUtils.equals(this.timeText, time)) {
            return;
        }
        this.timeText = time;
        invalidate();
    }

    public void setTitle(@Nullable String title) {
        if (TextUtils.equals(this.titleText, title)) {
            return;
        }
        this.titleText = title;
        invalidate();
    }

    public void setSubTitle(@Nullable String subTitle) {
        if (TextUtils.equals(this.subTitleText, subTitle)) {
            return;
        }
        this.subTitleText = subTitle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int expectantWidth = getContentWidth();
        int expectantHeight = getContentHeight();

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Under EXACTLY the parent's size wins. Under any other mode the card asks for its content
        // size: dateColumnWidth plus padding wide, and cardHeight high.
        int width = MeasureSpec.EXACTLY != modeWidth ? expectantWidth : sizeWidth;
        int height = MeasureSpec.EXACTLY != modeHeight ? expectantHeight : sizeHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        // <日><月> && <时间>
        if (width < getContentWidth() || height < getContentHeight()) {
            return;
        }
        if (null == paint || null == strokePaint) {
            return;
        }
        // maxTextHeight is the taller of the day and month line heights. The time row and the
        // circle are placed below it even when the date row itself is empty.
        float maxTextHeight = Math.max(UrlUtils.getTextHeight(getDayPaint()), UrlUtils.getTextHeight(getMonthPaint()));
        // Day and month show only as a pair.
        if (!TextUtils.isEmpty(dayText) && !TextUtils.isEmpty(monthText)) {
            float dayWidth = UrlUtils.measureTextWidth(getDayPaint(), dayText);
            float monthWidth = UrlUtils.measureTextWidth(getMonthPaint(), monthText);
            // The pair is right-aligned to dateColumnWidth - padding. With a 200 px column and 40
            // px padding the text ends at x 160, and the month starts where the day's width ends.
            float textLeft = dateColumnWidth - padding - dayWidth - monthWidth;
            // getDayPaint is called again because getMonthPaint above changed the shared paint's
            // size and colour.
            Paint paint = getDayPaint();
            // The baseline comes from the day paint's ascent, which is negative, so the day text's
            // ascent touches y 0 and the month shares the same baseline.
            float baseText = -paint.getFontMetrics().ascent;
            canvas.drawText(dayText, textLeft, baseText, paint);
            paint = getMonthPaint();
            canvas.drawText(monthText, textLeft + dayWidth, baseText, paint);
        }
        if (!TextUtils.isEmpty(timeText)) {
            Paint paint = getTimePaint();
            float textWidth = UrlUtils.measureTextWidth(paint, timeText);
            float textLeft = dateColumnWidth - padding - textWidth;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The time row starts dateTopOffset below the date row and shares its right edge.
            float textY = dateTopOffset + maxTextHeight - fontMetrics.ascent;
            canvas.drawText(timeText, textLeft, textY, paint);
        }

        // vertical line
        float startX = dateColumnWidth - lineStrokeWidth / 2f;
        float textHeight = UrlUtils.getTextHeight(getTimePaint());
        // The circle's centre sits at the vertical middle of the time row.
        float startY = dateTopOffset + maxTextHeight + textHeight / 2f;
        float radius = dotDiameter / 2f;
        strokePaint.setColor(minorTextColor);
        canvas.drawCircle(startX, startY, radius, strokePaint);
        strokePaint.setColor(minorTextColor);

        // Draw the top line
        for (float startYItem = 0, maxHeight = startY - radius - lineStrokeWidth * 2; Float.compare(startYItem, maxHeight) < 0; ) {
            float endY = Math.min(startYItem + dotGap, maxHeight);
            canvas.drawLine(startX, startYItem, startX, endY, strokePaint);
            startYItem = endY + dashGap;
        }

        // Draw the bottom line
        for (float endYItem = height, minHeight = startY + radius + lineStrokeWidth * 2; Float.compare(endYItem, minHeight) > 0; ) {
            float startYItem1 = Math.max(endYItem - dotGap, minHeight);
            canvas.drawLine(startX, endYItem, startX, startYItem1, strokePaint);
            endYItem = startYItem1 - dashGap;
        }

        // Title and subtitle start padding to the right of the date column and are ellipsized to
        // the remaining width.
        float textLeft = dateColumnWidth + padding;
        float maxTextWidth = width - textLeft;
        Paint titlePaint = getTitlePaint();
        float titleHeight = UrlUtils.getTextHeight(titlePaint);
        // The title is centred on the circle; the subtitle sits subTitleGap below the title's
        // line.
        float titleTop = startY - titleHeight / 2f;
        if (!TextUtils.isEmpty(titleText)) {
            String titleString = UrlUtils.ellipsize(titlePaint, titleText, maxTextWidth);
            if (!TextUtils.isEmpty(titleString)) {
                // Subtracting the ascent turns the title's top into its baseline.
                canvas.drawText(titleString, textLeft, titleTop - titlePaint.getFontMetrics().ascent, titlePaint);
            }
        }
        if (!TextUtils.isEmpty(subTitleText)) {
            Paint subTitlePaint = getSubTitlePaint();
            String ellipsize = UrlUtils.ellipsize(subTitlePaint, subTitleText, maxTextWidth);
            if (!TextUtils.isEmpty(ellipsize)) {
                Paint.FontMetrics metrics = subTitlePaint.getFontMetrics();
                canvas.drawText(ellipsize, textLeft, titleTop + titleHeight + subTitleGap - metrics.ascent, subTitlePaint);
            }
        }
    }

    private int getContentWidth() {
        return dateColumnWidth + padding;
    }

    private int getContentHeight() {
        return cardHeight;
    }

    @Nullable
    private Paint getDayPaint() {
        // Each getter resets size and colour on the one shared paint, so a returned paint is valid
        // only until the next getter call.
        if (null == paint) {
            return null;
        }
        paint.setTextSize(dayTextSize);
        paint.setColor(primaryTextColor);
        return paint;
    }

    @Nullable
    private Paint getMonthPaint() {
        if (null == paint) {
            return null;
        }
        paint.setTextSize(monthTextSize);
        paint.setColor(primaryTextColor);
        return paint;
    }

    @Nullable
    private Paint getTimePaint() {
        if (null == paint) {
            return null;
        }
        paint.setTextSize(timeTextSize);
        paint.setColor(minorTextColor);
        return paint;
    }

    @Nullable
    private Paint getTitlePaint() {
        if (null == paint) {
            return null;
        }
        paint.setTextSize(titleTextSize);
        paint.setColor(primaryTextColor);
        return paint;
    }

    @Nullable
    private Paint getSubTitlePaint() {
        if (null == paint) {
            return null;
        }
        paint.setTextSize(subTitleTextSize);
        paint.setColor(minorTextColor);
        return paint;
    }

    @Override
    public void applyDayNight() {
        // The colours update the shared statics, but only this card is redrawn; other cards use
        // the new colours on their next draw.
        primaryTextColor = ContextCompat.getColor(getContext(), R.color.skin_color_text_primary);
        minorTextColor = ContextCompat.getColor(getContext(), R.color.skin_color_text_minor);
        dividerColor = ContextCompat.getColor(getContext(), R.color.skin_color_divider);
        postInvalidate();
    }
}
