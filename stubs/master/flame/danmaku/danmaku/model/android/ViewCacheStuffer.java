/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.ViewCacheStuffer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Draws each comment with an Android view, as a list adapter does: the subclass makes a view
 * holder per view type and binds a comment to it; the holder's view is measured to size the
 * comment and drawn at its place on each frame.
 *
 * @param <VH> the subclass's view holder
 */
public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends BaseCacheStuffer {

    /** Holds the view a comment is drawn with. */
    public abstract static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        public int getMeasureWidth() {
            return itemView.getMeasuredWidth();
        }

        public int getMeasureHeight() {
            return itemView.getMeasuredHeight();
        }

        public void layout(int l, int t, int r, int b) {
            itemView.layout(l, t, r, b);
        }

        public void draw(Canvas canvas, AndroidDisplayer.DisplayerConfig displayerConfig) {
            itemView.draw(canvas);
        }
    }

    private final SparseArray<VH> holders = new SparseArray<>();
    /** A comment's view may be as wide and as tall as the screen, no more. */
    private static int atMostScreen(boolean width) {
        android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return View.MeasureSpec.makeMeasureSpec(width ? dm.widthPixels : dm.heightPixels, View.MeasureSpec.AT_MOST);
    }

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, BaseDanmaku danmaku,
                                          AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint);

    /** The view type of a comment; one holder is kept per type. */
    public int getItemViewType(int position, BaseDanmaku danmaku) {
        return 0;
    }

    private VH holderFor(int viewType) {
        VH holder = holders.get(viewType);
        if (holder == null) {
            holder = onCreateViewHolder(viewType);
            holders.put(viewType, holder);
        }
        return holder;
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        int viewType = getItemViewType(danmaku.getLine(), danmaku);
        VH holder = holderFor(viewType);
        AndroidDisplayer.DisplayerConfig config = new AndroidDisplayer.DisplayerConfig();
        config.defaultTextSize = paint.getTextSize();
        onBindViewHolder(viewType, holder, danmaku, config, paint);
        holder.measure(atMostScreen(true), atMostScreen(false));
        danmaku.setMeasured(holder.getMeasureWidth(), holder.getMeasureHeight());
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        int viewType = getItemViewType(danmaku.getLine(), danmaku);
        VH holder = holderFor(viewType);
        onBindViewHolder(viewType, holder, danmaku, displayerConfig, displayerConfig.getPaint(danmaku));
        holder.measure(View.MeasureSpec.makeMeasureSpec(Math.round(danmaku.paintWidth), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(danmaku.paintHeight), View.MeasureSpec.EXACTLY));
        holder.layout(0, 0, Math.round(danmaku.paintWidth), Math.round(danmaku.paintHeight));
        int save = canvas.save();
        canvas.translate(left, top);
        holder.draw(canvas, displayerConfig);
        canvas.restoreToCount(save);
    }

    @Override
    public void clearCaches() {
        holders.clear();
    }
}
