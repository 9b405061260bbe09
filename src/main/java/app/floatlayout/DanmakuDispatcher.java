/*
 * Draws one frame of a danmaku collection by running a single reusable DrawTask visitor over it.
 * draw stores the surface, stats and start time on that task, and copies the stats timer that
 * pickListener reads when FloatLayout calls it during layout. For each item the visitor recycles
 * timed-out ones and applies the context filter once. It then measures, prepares, lays out and
 * draws what remains, updating count, cache hit and cache miss statistics. setInterceptorEnabled
 * decides whether layout receives pickListener or null.
 */
package app.floatlayout;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import model.BarrageViewHolder;
import model.CacheHolder;
import model.DanmakuCollection;
import model.DrawListener;
import model.DrawSurface;
import model.PlaybackClock;
import render.BaseRenderer;
import render.RenderTypes;

public class DanmakuDispatcher extends BaseRenderer {
	public final DanmakuContext context;
	public final FloatLayout renderer;
	public PlaybackClock timer;
	public FloatLayout.FloatInterceptor currentListener;
	public DrawListener drawListener;
	public RenderTypes.FilterCallback filterCallback;

	public final FloatLayout.FloatInterceptor pickListener = new FloatLayout.FloatInterceptor() {
		@Override
		public boolean intercept(BarrageViewHolder danmaku, float x, int y, boolean checkedl) {
			// Only priority 0 items can be hidden here; a matching check through context.C hides
			// the item and reports it as intercepted.
			if (danmaku.priority == 0 && context.C.checkFilter(danmaku, y, 0, timer, checkedl, context)) {
				danmaku.setVisible(false);
				return true;
			}
			return false;
		}
	};

	public DanmakuDispatcher(DanmakuContext context) {
		this.context = context;
		this.renderer = new FloatLayout(context.o());
	}

	@Override
	public void draw(DrawSurface danmaks, DanmakuCollection danmakus, long startTime, RenderTypes.DrawStats drawItem) {
		// Must be set before the visit loop starts, because pickListener reads timer while layout
		// runs inside that loop.
		timer = drawItem.timer;
		reusableTask.drawState = danmaks;
		reusableTask.drawParams = drawItem;
		reusableTask.startTime = startTime;
		danmakus.forEach(reusableTask);
	}

	@Override
	public void setInterceptorEnabled(boolean f) {
		currentListener = f ? pickListener : null;
	}

	@Override
	public void initStrategies(boolean s) {
		if (renderer != null) {
			renderer.initStrategies(s);
		}
	}

	@Override
	public void clear() {
		clearAll();
		context.C.clearFilters();
	}

	@Override
	public void setFilterCallback(RenderTypes.FilterCallback cb) {
		filterCallback = cb;
	}

	@Override
	public void clearAll() {
		renderer.clearAll();
	}

	@Override
	public void removeFilterCallback() {
		filterCallback = null;
	}

	@Override
	public void setDrawListener(DrawListener l) {
		drawListener = l;
	}

	@Override
	public void release() {
		renderer.release();
		context.C.clearFilters();
	}

	public DrawTask reusableTask = new DrawTask();

	public class DrawTask extends DanmakuCollection.Visitor<BarrageViewHolder> {
		public DrawSurface drawState;
		public RenderTypes.DrawStats drawParams;
		public BarrageViewHolder danmaku;
		public long startTime;

		public DrawTask() {
		}

		@Override
		public void afterVisit() {
			drawParams.lastDanmaku = danmaku;
			super.afterVisit();
		}

		@Override
		public int visit(BarrageViewHolder danmaku) {
			this.danmaku = danmaku;
			// Timed-out items are recycled, and the visit returns 2 while drawing is running,
			// otherwise 0.
			if (danmaku.isTimeOut()) {
				drawState.recycle(danmaku);
				return drawParams.running ? 2 : 0;
			}
			if (!drawParams.running && danmaku.isOutside()) {
				return 0;
			}
			// The filter is applied only once per item; later frames skip this call.
			if (!danmaku.isFilterApplied()) {
				context.C.applyFilter(danmaku, drawParams.count, drawParams.totalCount, drawParams.timer, false, context);
			}

			// An item is drawn only when it is at or after startTime and either has nonzero
			// priority or is not filtered out.
			if (danmaku.getActualTime() >= startTime && (danmaku.priority != 0 || !danmaku.isFiltered())) {
				// Late items return 1 without drawing, and onDrawFailed fires only when no cached
				// drawing exists.
				if (danmaku.isLate()) {
					CacheHolder drawItemCache = danmaku.getDrawingCache();
					if (drawListener != null && (drawItemCache == null || drawItemCache.get() == null)) {
						drawListener.onDrawFailed(danmaku);
					}
					return 1;
				}
				if (danmaku.getType() == 1) {
					++drawParams.count;
				}
				if (!danmaku.isMeasured()) {
					danmaku.measure(drawState, false);
				}
				if (!danmaku.isPrepared()) {
					danmaku.prepare(drawState, false);
				}
				renderer.layout(danmaku, drawState, currentListener);
				if (danmaku.isShown()) {
					// Items without lines whose bottom lies below the surface height are skipped.
					if (danmaku.lines == null && danmaku.getBottom() > drawState.getHeight()) {
						return 0;
					}
					int result = danmaku.draw(drawState);
					// A result of 1 counts as a cache hit; 2 counts as a cache miss and is also
					// reported to the draw listener.
					if (result == 1) {
						++drawParams.cacheHitCount;
					} else if (result == 2) {
						++drawParams.cacheMissCount;
						if (drawListener != null) {
							drawListener.onDrawFailed(danmaku);
						}
					}
					drawParams.addCount(danmaku.getType(), 1);
					drawParams.addTotal(1);
					drawParams.record(danmaku);
					// Fires onDanmakuShown at most once per item for each filter generation held
					// in context.B.
					if (filterCallback != null && danmaku.filterGeneration != context.B.filterGeneration) {
						danmaku.filterGeneration = context.B.filterGeneration;
						filterCallback.onDanmakuShown(danmaku);
					}
				}
			}

			return 0;
		}
	}
}
