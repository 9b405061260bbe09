/*
 * Draws a dimmed overlay with a clear hexagonal scan window and animates it in two states. While
 * scanning, each frame moves a dash of light around the hexagon and asks for the next frame. Once
 * a success listener is set, the next frame switches to a 20-frame success animation: dots grow on
 * the corners, a leader line extends and text appears, and then the listener is called. The
 * hexagon, the leader line and the corner points are rebuilt from the measured size in onMeasure,
 * so they must exist before onDraw runs.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.AppContext;

public class ArScanFloatView extends View{

    /**
     * Closed hexagon outline built in buildScanPath; onDraw dereferences it, so drawing before the
     * first measure pass would fail.
     */
    private Path scanPath;
    private Paint paint = new Paint();
    private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int dashPhase = 0;
    /**
     * Hexagon perimeter in whole pixels; it sets the dash lengths and the point where the scanning
     * dash phase wraps.
     */
    private int pathLength;
    private int width;
    private int height;
    private Point[] points = new Point[6];
    private static final int STATE_SCAN = 1;
    private static final int STATE_SUCCESS = 2;
    private int state = STATE_SCAN;
    private Path textPath;
    /**
     * Success frame counter, from 0 to 20; it stays at 20 after the listener fires, so later draws
     * skip the success block until reset() clears it.
     */
    private int animFrame = 0;
    private Point textPosition;
    private String successText;
    private float textWidth;
    private float textPadding;
    private OnScanSuccessListener successListener;

    public ArScanFloatView(Context context) {
        super(context);
        initPaint(context);
    }

    public ArScanFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ArScanFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setTextSize(ScreenUtil.dipToPx(context, 15.0F));
        successText = context.getResources().getString(R.string.ar_scan_success);
        // Measured with the 15dp text size set just above; buildScanPath uses it as the length of
        // the leader line's horizontal part so the line runs under the whole text.
        textWidth = paint.measureText(successText);
        textPadding = ScreenUtil.dipToPx(context, 5.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha 153 of 255 dims everything behind the view to about 60% black.
        canvas.drawColor(Color.argb(153, 0, 0, 0));
        // Punch the scan area out of the dimmed background, then outline it
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(clearMode);
        canvas.drawPath(scanPath, paint);
        paint.setXfermode(null);
        // Restores width 3 because drawScanningAnimation leaves the shared paint at 2.
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(scanPath, paint);

        if (state == STATE_SCAN) {
            drawScanningAnimation(canvas);
        } else {
            drawSuccessAnimation(canvas);
        }
    }

    private void drawSuccessAnimation(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);

        canvas.save();
        // Translating by -5% of the size and then scaling by 1.1 keeps the view centre fixed: x =
        // w/2 maps to 1.1*w/2 - 0.05w = w/2, so the dots and line grow outward around the hexagon.
        canvas.translate(-(width * 0.05F), -(height * 0.05F));
        canvas.scale(1.1f, 1.1f);

        if (animFrame < 20) {
            for (Point point : points) {
                // Radius uses the frame count before the increment, so dots grow from 0 to 19/20
                // of textPadding over frames 0 to 19.
                canvas.drawCircle(point.x, point.y, textPadding * animFrame / 20.0f, paint);
            }
            animFrame++;

            // Reveal the leader line gradually by shrinking the dash phase
            paint.setStyle(Paint.Style.STROKE);
            int textPathLength = (int) new PathMeasure(textPath, false).getLength();
            // With a dash of [L, L], a phase of L - k*L/20 leaves the first k*L/20 pixels on. For
            // example, with L = 200 and animFrame 5, the first 50 px are drawn, and the whole line
            // shows at frame 20.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{textPathLength, textPathLength},
                    textPathLength - animFrame * textPathLength / 20);
            paint.setPathEffect(pathEffect);
            canvas.drawPath(textPath, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);

            // The text appears only on frames 11 to 20, once the line is at least half drawn.
            if (animFrame > 10) {
                canvas.drawText(successText, textPosition.x, textPosition.y - ScreenUtil.dipToPx(AppContext.getContext(), 5.0F), paint);
            }

            // On the last frame the listener is called instead of requesting another frame, which
            // ends the animation.
            if (animFrame == 20) {
                if (successListener != null) {
                    successListener.onSuccess();
                }
            } else {
                invalidate();
            }
        }
        canvas.restore();
    }

    private void drawScanningAnimation(Canvas canvas) {
        canvas.save();
        // Same centre-preserving zoom as the success animation: 1.06*w/2 - 0.03w = w/2.
        canvas.translate(-(width * 0.03F), -(height * 0.03F));
        canvas.scale(1.06f, 1.06f);
        // Moving the phase 20 px each frame makes the dash travel; when the phase drops to 0 or
        // below it wraps to pathLength so it stays positive.
        dashPhase -= 20;
        if (dashPhase <= 0) {
            dashPhase = pathLength;
        }
        // One third of the perimeter is lit and two thirds are dark, using integer division. For
        // example, a 958 px perimeter gives a 319 px dash and a 638 px gap.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{pathLength / 3, pathLength * 2 / 3}, dashPhase);
        paint.setStrokeWidth(2);
        paint.setPathEffect(pathEffect);
        canvas.drawPath(scanPath, paint);
        canvas.restore();
        paint.setPathEffect(null);
        // Requests the next frame every time, so the scan loop runs until the state changes; that
        // loop is also what picks up a state change made by setSuccessListener.
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Setting the listener is what starts the success animation. No invalidate is called here; the
     * change shows on the frame the scanning loop has already requested.
     */
    public void setSuccessListener(OnScanSuccessListener listener) {
        state = STATE_SUCCESS;
        successListener = listener;
    }

    /**
     * Returns to the scanning animation; the frame counter is cleared so the next success plays
     * from its first frame.
     */
    public void reset() {
        state = STATE_SCAN;
        invalidate();
        animFrame = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        buildScanPath();
    }

    private void buildScanPath() {
        scanPath = new Path();
        // Example at density 1: scanWidth 276 and scanHeight 320 give scanQuarterWidth 138 and
        // scanQuarterHeight 80. With centre (cx, cy), the corners are (cx,cy-160), (cx+138,cy-80),
        // (cx+138,cy+80), (cx,cy+160), (cx-138,cy+80) and (cx-138,cy-80).
        int scanWidth = ScreenUtil.dipToPx(getContext(), 276.0F);
        int scanHeight = ScreenUtil.dipToPx(getContext(), 320.0F);
        int scanQuarterWidth = scanWidth / 2;
        int scanQuarterHeight = scanHeight / 4;
        Point center = new Point(width / 2, height / 2);
        // Hexagon corners, clockwise from the top
        points[0] = new Point(center.x, center.y - scanQuarterHeight * 2);
        points[1] = new Point(points[0].x + scanQuarterWidth, points[0].y + scanQuarterHeight);
        points[2] = new Point(points[1].x, points[1].y + scanQuarterHeight * 2);
        points[3] = new Point(points[0].x, points[0].y + scanHeight);
        points[4] = new Point(points[2].x - scanWidth, points[2].y);
        points[5] = new Point(points[1].x - scanWidth, points[1].y);
        scanPath.moveTo(points[0].x, points[0].y);
        scanPath.lineTo(points[1].x, points[1].y);
        scanPath.lineTo(points[2].x, points[2].y);
        scanPath.lineTo(points[3].x, points[3].y);
        scanPath.lineTo(points[4].x, points[4].y);
        scanPath.lineTo(points[5].x, points[5].y);
        scanPath.close();
        PathMeasure pathMeasure = new PathMeasure(scanPath, true);
        // For the example hexagon, four slanted edges of about 159.5 plus two vertical edges of
        // 160 give about 958.
        pathLength = (int) pathMeasure.getLength();

        // Leader line from the middle of the upper right edge to the success text
        textPath = new Path();
        // Addition binds tighter than >>, so this is the integer midpoint of the first edge. In
        // the example it is (cx+69, cy-120).
        Point textPoint = new Point(points[0].x + points[1].x >> 1, points[0].y + points[1].y >> 1);
        textPosition = new Point(textPoint.x + ScreenUtil.dipToPx(AppContext.getContext(), 15.0F),
                textPoint.y - ScreenUtil.dipToPx(AppContext.getContext(), 15.0F));
        textPath.moveTo(textPoint.x, textPoint.y);
        textPath.lineTo(textPosition.x, textPosition.y);
        textPath.rLineTo(textWidth, 0);
    }

    public interface OnScanSuccessListener {
        void onSuccess();
    }
}
