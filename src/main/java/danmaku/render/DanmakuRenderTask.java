/*
 * Base for tasks that build a RenderResult once and reuse it. Callers configure it through chained
 * setters, calling setContext before setDimensions or obtainResult, since both dereference
 * context. obtainResult runs the subclass's createResult between context.D.k() and context.D.m(),
 * caches the result and then releases the source. setContext drops the cache only when a different
 * context is set.
 */
package danmaku.render;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import model.BarrageViewHolder;
import model.DanmakuConfig;
import model.RenderDimensions;
import model.RenderResult;

public abstract class DanmakuRenderTask {
    public DanmakuConfig config;
    public DanmakuSource<?> source;
    public RenderDimensions dimensions;
    public DanmakuContext context;

    public int viewWidth;
    public int viewHeight;
    public float scale;
    public float extraOffset;

    public DanmakuListener listener;

    public RenderResult cachedResult;

    public abstract RenderResult createResult();

    /**
     * 创建并缓存 RenderResult，之后释放数据源
     *
     * @return RenderResult
     */
    public RenderResult obtainResult() {
        // Returns the cache without touching the source, and in this class only setContext clears
        // it.
        if (cachedResult != null) {
            return cachedResult;
        }
        context.D.k();
        cachedResult = createResult();
        // Released after creation, so rebuilding after a context change needs setSource again.
        releaseSource();
        context.D.m();
        return cachedResult;
    }

    public RenderDimensions getDimensions() {
        return dimensions;
    }

    public DanmakuConfig getConfig() {
        return config;
    }

    /**
     * 计算对弹幕尺寸的缩放比
     *
     * @return 缩放比值
     */
    public float computeScale() {
        // Example: scale 1.0 gives about 1/0.4 = 2.5, and scale 0.6 divides by float zero and
        // gives Infinity.
        return 1.0f / (scale - 0.6f);
    }

    public DanmakuRenderTask setSource(DanmakuSource<?> source) {
        this.source = source;
        return this;
    }

    public void reset() {
        releaseSource();
    }

    public void releaseSource() {
        if (source != null) {
            source.release();
        }
        source = null;
    }

    public DanmakuRenderTask setContext(DanmakuContext context) {
        // Identity check: the first context, or the same instance again, keeps the cache.
        if (this.context != null && this.context != context) {
            // 当Context改变时，要更新Cache
            cachedResult = null;
        }
        this.context = context;
        return this;
    }

    public DanmakuRenderTask setDimensions(RenderDimensions dimensions) {
        this.dimensions = dimensions;
        this.viewWidth = dimensions.getWidth();
        this.viewHeight = dimensions.getHeight();
        this.scale = dimensions.getScale();
        this.extraOffset = dimensions.getExtraOffset();
        // computeScale reads this.scale, so the fields must be assigned first.
        this.context.D.p(viewWidth, viewHeight, computeScale());
        this.context.D.m();
        return this;
    }

    public DanmakuRenderTask setListener(DanmakuListener listener) {
        this.listener = listener;
        return this;
    }

    public DanmakuRenderTask setConfig(DanmakuConfig config) {
        this.config = config;
        return this;
    }

    public interface DanmakuListener {
        void onFinished(BarrageViewHolder holder);
    }
}
