/*
 * Animates a filled sine wave over two coloured bars. A WaveThread advances the phase one degree
 * every frameDelay milliseconds and posts message 1 to redrawHandler. The handler calls
 * invalidate, and onDraw rebuilds the wave path from the current phase. start creates the thread,
 * and stop ends it by clearing waveThread and resetting the phase. Detaching stops the animation
 * and remembers whether it was running, so attaching again can restart it.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    //控件宽高
    private int viewWidth;
    private int viewHeight;
    //正弦函数参数
    private float waveCenter;
    private float frequency;
    private int amplitude;
    /**
     * Phase in degrees, kept in 0–359 by WaveThread.
     */
    private int phase;
    //画笔
    private Paint wavePaint;
    private Paint backPaint;
    private Paint frontPaint;
    private Paint textPaint;
    private Path wavePath;
    //文字颜色、液面颜色、文字大小
    private int textColor = Color.WHITE;
    private int waveColor = 0xfff47927;
    private int textSize = 50;
    //水平留白，顶部进度空间
    private int horizontalInset = 10;
    private int topOffset = 6;
    //画面刷新时间
    private int frameDelay = 20;
    //刷新控制
    private volatile boolean running = false;
    /**
     * The view size is read only once, on the first draw; later size changes are not picked up.
     */
    private boolean sizeInitialized = false;
    private boolean resumeOnAttach = false;
    /**
     * Bound to the looper of the thread that constructs the view, so invalidate runs there and not
     * on WaveThread.
     */
    private Handler redrawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                invalidate();
            }
        }
    };
    /**
     * Volatile so the worker sees stop() clear it. The loop exits once this no longer refers to
     * the running thread.
     */
    private volatile WaveThread waveThread;

    private OnFinishedListener finishedListener;

    public WaveLoadingView(Context context) {
        super(context);
        initPaints();
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        phase = 0;
        // Placeholder only; measureSize replaces it with half the height on the first draw.
        waveCenter = -50;
        frequency = 1F;
        amplitude = 20;

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.rgb(251, 198, 162));

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setColor(Color.rgb(240, 96, 0));

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        wavePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取宽高
        measureSize();
        //构建波浪
        buildWavePath();
        //背景
        canvas.drawRect(horizontalInset, 0, viewWidth - horizontalInset, topOffset, backPaint);
        canvas.drawRect(0, topOffset, viewWidth, viewHeight, frontPaint);
        canvas.drawPath(wavePath, wavePaint);
    }

    private void measureSize() {
        if (!sizeInitialized) {
            viewHeight = getHeight();
            viewWidth = getWidth();
            // The wave's midline is half the height: a height of 200 puts it at 100.
            waveCenter = (float) (viewHeight * 0.5);
            sizeInitialized = true;
        }
    }

    private void buildWavePath() {
        wavePath.reset();

        int y;
        for (int x = 0; x < viewWidth; x++) {
            // The angle in degrees is x·frequency + phase. With amplitude 20, frequency 1, phase 0
            // and centre 100, x = 90 gives sin 90° = 1, so y = 120. A frequency of 1 makes one
            // full wave every 360 pixels.
            y = (int) (amplitude * Math.sin((x * frequency + phase) * Math.PI / 180) + waveCenter);
            if (x == 0) {
                wavePath.moveTo(x, y);
            }
            // The control point equals the segment start, so each 1-pixel step is effectively a
            // straight line.
            wavePath.quadTo(x, y, x + 1, y);
        }

        // Closing the path along the bottom edge turns the curve into a filled shape down to the
        // view's bottom.
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();
    }

    public void start() {
        if (!running) {
            running = true;
            // An existing thread object is reused when waveThread is still set; after stop() it is
            // null and a new thread is created.
            if (waveThread == null) {
                waveThread = new WaveThread();
            }
            waveThread.start();
        }
    }

    public void stop() {
        running = false;
        // Clearing waveThread ends the worker's loop. The reset phase and the final redraw show
        // the wave at its starting position.
        waveThread = null;
        phase = 0;
        redrawHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saved before stop() clears running, so onAttachedToWindow knows whether to restart.
        resumeOnAttach = running;
        stop();
        super.onDetachedFromWindow();
    }

    class WaveThread extends Thread {
        @Override
        public void run() {
            while (running && waveThread == this) {
                phase++;
                if (phase == 360) {
                    phase = 0;
                }
                redrawHandler.sendEmptyMessage(1);
                try {
                    // An interrupt is only printed; the loop continues while running is true and
                    // this thread is still waveThread.
                    Thread.sleep(frameDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public WaveLoadingView setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        return this;
    }

    public WaveLoadingView setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        return this;
    }

    public WaveLoadingView setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        wavePaint.setColor(this.waveColor);
        return this;
    }

    /**
     * These setters do not invalidate; the new amplitude or frequency shows on the next frame.
     */
    public WaveLoadingView setAmplitude(int amplitude) {
        this.amplitude = amplitude;
        return this;
    }

    public WaveLoadingView setFrequency(float frequency) {
        this.frequency = frequency;
        return this;
    }

    public interface OnFinishedListener {
        void onFinished();
    }

    public WaveLoadingView setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
        return this;
    }

    /**
     * Stores the listener; nothing in this class invokes it.
     */
    public void setOnFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }
}
