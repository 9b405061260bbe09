/*
 * Stand-in for com.bigkoo.pickerview.lib.WheelView (Android-PickerView 2.x, which no registry
 * serves).
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of text items. The item on the centre line is the selected one and is drawn
 * in the centre colour; the others fade out above and below. Dragging scrolls it, a fling keeps
 * it turning while slowing down, and on release it settles on the nearest item and tells the
 * listener. With looping on, the items repeat without end.
 */
public class WheelView extends View {

    /** Handler message: redraw. */
    private static final int MSG_INVALIDATE = 1000;
    /** Handler message: a fling ended, settle on an item. */
    private static final int MSG_FLING_END = 2000;
    /** Handler message: settled, report the selected item. */
    private static final int MSG_SELECTED = 3000;

    private static final int VISIBLE_ITEMS = 7;

    /** Told the selected item when the wheel settles. */
    public OnItemSelectedListener onItemSelectedListener;
    /** Runs redraws and settling on the main thread. */
    public final Handler handler;
    /** How far the wheel has turned from the initial item, in pixels. */
    public int totalScrollY;
    /** The item shown first. */
    public int initPosition;
    /** Height of one item, in pixels. */
    public float itemHeight;
    /** Whether the items repeat without end. */
    public boolean isLoop = true;
    /** Height of an item as a multiple of the text size. */
    public float lineSpacingMultiplier = 2.2f;

    private final List<Object> items = new ArrayList<>();
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setTextSize(18 * density);
        paintCenter.setColor(Color.BLACK);
        paintOuter.setColor(0xFFA8A8A8);
        paintLine.setColor(0xFFD5D5D5);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_INVALIDATE) {
                    invalidate();
                } else if (msg.what == MSG_FLING_END) {
                    settle();
                } else if (msg.what == MSG_SELECTED) {
                    invalidate();
                    notifySelected();
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    public void setTextSize(float px) {
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        itemHeight = px * lineSpacingMultiplier;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        itemHeight = paintCenter.getTextSize() * multiplier;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    /** Colour of the items off the centre line. */
    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    /** Colour of the lines around the centre item. */
    public void setDividerColor(int color) {
        paintLine.setColor(color);
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        totalScrollY = 0;
        if (initPosition >= items.size()) {
            initPosition = Math.max(0, items.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getItemsCount() {
        return items.size();
    }

    /** The item on the centre line. */
    public int getCurrentItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            index %= count;
            if (index < 0) {
                index += count;
            }
            return index;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Stops a running fling or settle. */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Turns the wheel by a fling of the given vertical velocity, slowing until it stops. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        final float[] velocity = {Math.max(-2000f, Math.min(2000f, velocityY))};
        future = executor.scheduleWithFixedDelay(() -> {
            if (Math.abs(velocity[0]) <= 20f) {
                cancelFuture();
                handler.sendEmptyMessage(MSG_FLING_END);
                return;
            }
            totalScrollY -= (int) (10f * velocity[0] / 1000f);
            if (!isLoop) {
                float top = -initPosition * itemHeight;
                float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                if (totalScrollY <= top) {
                    totalScrollY = (int) top;
                    velocity[0] = 0;
                } else if (totalScrollY >= bottom) {
                    totalScrollY = (int) bottom;
                    velocity[0] = 0;
                }
            }
            velocity[0] += velocity[0] < 0 ? 20f : -20f;
            handler.sendEmptyMessage(MSG_INVALIDATE);
        }, 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Moves the wheel so that the nearest item sits on the centre line. */
    private void settle() {
        cancelFuture();
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        final int[] remaining = {(int) (offset > itemHeight / 2 ? itemHeight - offset : -offset)};
        future = executor.scheduleWithFixedDelay(() -> {
            if (Math.abs(remaining[0]) <= 1) {
                totalScrollY += remaining[0];
                cancelFuture();
                handler.sendEmptyMessage(MSG_SELECTED);
                return;
            }
            int step = (int) (remaining[0] * 0.1f);
            if (step == 0) {
                step = remaining[0] < 0 ? -1 : 1;
            }
            totalScrollY += step;
            remaining[0] -= step;
            handler.sendEmptyMessage(MSG_INVALIDATE);
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            postDelayed(() -> onItemSelectedListener.onItemSelected(getCurrentItem()), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                settle();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        float scroll = totalScrollY / itemHeight;
        int center = initPosition + (int) Math.floor(scroll);
        float fraction = scroll - (float) Math.floor(scroll);
        Rect bounds = new Rect();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textOf(items.get(index));
            float y = centerY + (i - fraction) * itemHeight;
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = isCenter ? paintCenter : paintOuter;
            paint.getTextBounds(text, 0, text.length(), bounds);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            canvas.drawText(text, x, y + bounds.height() / 2f, paint);
        }
    }

    /** The text of an item: its picker text when it offers one, else its string. */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Object text = item.getClass().getMethod("getPickerViewText").invoke(item);
            return String.valueOf(text);
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
