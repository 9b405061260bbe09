/*
 * Draws a vertically scrolling list of timed lyric lines, highlights the line for the current
 * playback time, and shows a tip text when there are no lines. setLrcData posts an LrcDataUpdater
 * that refills the list on the UI thread. updateTime finds the matching line by binary search over
 * the line ids and animates scrollOffset toward it through a ValueAnimator and
 * ScrollUpdateListener. Drags and flings from LrcGestureListener move the same offset, and after
 * they end resumeScrollRunnable re-centers the current line three seconds later.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.core.AppContext;
import app.music3.LyricsView;
import app.util7.ScreenUtil;
import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends SkinnableView implements LyricsView {

	public static final long RESUME_DELAY_MS = 3000L;

	private final List<TextItem> lines = new ArrayList<>();
	private ValueAnimator scrollAnimator;
	private GestureDetector gestureDetector;
	private Scroller scroller;

	private boolean flinging;
	/**
	 * Vertical canvas translation in pixels; 0 shows the list from its top, and negative values
	 * move later lines up.
	 */
	private float scrollOffset;
	private int currentLine;

	private float currentTextSize;
	private float normalTextSize;
	private int currentTextColor;
	private int normalTextColor;
	private float dividerHeight;
	private float firstLineMargin;
	private long animationDuration;

	/**
	 * Set for the length of an accepted touch. While it is set, updateTime does not move the
	 * highlight or scroll.
	 */
	private boolean touching = false;
	private final Runnable resumeScrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (hasLines()) {
				centerOnLine(currentLine);
			}
		}
	};

	private String tipText;
	private String emptyLrcText;
	private float padding;
	private boolean emptyTextCentered;
	private final TextPaint linePaint = new TextPaint();
	private final TextPaint tipPaint = new TextPaint();

	private final GestureDetector.SimpleOnGestureListener gestureListener = new LrcGestureListener(this);

	private OnTapListener tapListener;
	private boolean podcast;

	public interface OnTapListener {
		void onTap(LrcView view);
	}

	public LrcView(Context context) {
		this(context, null);
	}

	public LrcView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LrcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.LrcView);
		this.currentTextSize = ta.getDimension(AppResources.Styleable.LrcView_lrcCurrentTextSize, getResources().getDimension(AppResources.DimenRes.lrc_current_text_size));
		this.normalTextSize = ta.getDimension(AppResources.Styleable.LrcView_lrcNormalTextSize, getResources().getDimension(AppResources.DimenRes.lrc_normal_text_size));
		this.currentTextColor = ta.getColor(AppResources.Styleable.LrcView_lrcCurrentTextColor, getResources().getColor(AppResources.ColorRes2.lrc_current_text_color));
		this.normalTextColor = ta.getColor(AppResources.Styleable.LrcView_lrcNormalTextColor, getResources().getColor(AppResources.ColorRes2.lrc_normal_text_color));
		this.dividerHeight = ta.getDimension(AppResources.Styleable.LrcView_lrcDividerHeight, getResources().getDimension(AppResources.DimenRes.lrc_divider_height));
		// The first line's top margin is always read from resources. It cannot be set as a view
		// attribute.
		this.firstLineMargin = getResources().getDimension(AppResources.DimenRes.dp_15);
		this.animationDuration = ta.getInt(AppResources.Styleable.LrcView_lrcAnimationDuration, 1000);
		this.tipText = getResources().getString(AppResources.StringRes2.fm_getting_lrc);
		this.tipPaint.setTextSize(getResources().getDimension(AppResources.DimenRes.sp14));
		this.tipPaint.setColor(getResources().getColor(AppResources.ColorRes2.lrc_tip_text_color));
		this.tipPaint.setAntiAlias(true);
		this.tipPaint.setTextAlign(Paint.Align.LEFT);
		this.padding = ta.getDimension(AppResources.Styleable.LrcView_lrcPadding, 0.0f);
		this.emptyTextCentered = ta.getBoolean(AppResources.Styleable.LrcView_lrcEmptyTextIsCenter, false);
		ta.recycle();

		this.linePaint.setAntiAlias(true);
		this.linePaint.setTextSize(this.currentTextSize);
		this.linePaint.setTextAlign(Paint.Align.LEFT);
		this.gestureDetector = new GestureDetector(this.getContext(), this.gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(this.getContext());
	}

	@Override
	@WithTryCatchRuntime
	public void reset() {
		cancelScrollAnimator();

		// Also stops any fling and drops a pending resume, so that old scrolling cannot move the
		// emptied list.
		scroller.forceFinished(true);
		flinging = false;
		removeCallbacks(resumeScrollRunnable);

		lines.clear();
		scrollOffset = 0.0f;
		currentLine = 0;
		tipText = getResources().getString(AppResources.StringRes2.fm_getting_lrc);

		invalidate();
	}

	@WithTryCatchRuntime
	public void configChange() {
		List<TextItem> currentLines = lines;
		if (currentLines != null && currentLines.size() != 0) {
			// Rebuilds each line's layout at the current width, for example after a size or
			// configuration change.
			for (TextItem item : lines) {
				item.createLayout(linePaint, (int) getLrcWidth());
			}
			invalidate();
		}
	}

	public void setOnTapListener(OnTapListener listener) {
		tapListener = listener;
	}

	public void setPodcast(boolean podcast) {
		this.podcast = podcast;
	}

	@WithTryCatchRuntime
	public void updateTime(final long time) {
		if (!hasLines()) {
			return;
		}
		if (touching) {
			return;
		}

		// Only a change of line starts a new scroll animation, so repeated time updates within one
		// line do not restart it.
		int line = findLine(time);
		if (line != currentLine) {
			currentLine = line;
			centerOnLine(line);
		}
	}

	/**
	 * Binary search over line ids, which are used as start times in ascending order. It returns
	 * the last line whose id is not greater than the time, and 0 when the time is before the first
	 * line. For example, with ids 0, 5000 and 9000, a time of 6000 returns 1 and a time of 9500
	 * returns 2.
	 */
	@WithTryCatchRuntime
	private int findLine(long time) {
		int left = 0;
		int right = lines.size();
		while (left <= right) {
			int middle = (left + right) / 2;
			if (time < lines.get(middle).getId()) {
				right = middle - 1;
			} else if ((middle + 1 >= lines.size()) || time < lines.get(middle + 1).getId()) {
				return middle;
			} else {
				left = middle + 1;
			}
		}

		return 0;
	}

	public void setEmptyLrcText(String emptyLrcText) {
		this.emptyLrcText = emptyLrcText;
	}

	@Override
	@WithTryCatchRuntime
	public void setLrcData(final List<TextItem> list) {
		// Posting defers the update to the UI thread and to after any work already queued there.
		post(new LrcDataUpdater(this, list));
	}

	public final void cancelScrollAnimator() {
		if (scrollAnimator != null) {
			if (scrollAnimator.isRunning()) {
				// end() jumps the animator to its final value and reports it, so a following
				// animation starts from the previous target.
				scrollAnimator.end();
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		removeCallbacks(resumeScrollRunnable);
		super.onDetachedFromWindow();
	}

	public boolean hasLines() {
		return !lines.isEmpty();
	}

	public final void centerOnLine(int line) {
		smoothScrollTo(line, animationDuration);
	}

	@WithTryCatchRuntime
	private void smoothScrollTo(int line, long duration) {
		float newOffset = getOffset(line);
		cancelScrollAnimator();
		scrollAnimator = ValueAnimator.ofFloat(scrollOffset, newOffset);
		scrollAnimator.setDuration(duration);
		// Linear interpolation over animationDuration, which defaults to 1000 ms.
		scrollAnimator.setInterpolator(new LinearInterpolator());
		scrollAnimator.addUpdateListener(new ScrollUpdateListener(this));
		scrollAnimator.start();
	}

	// Scroll offset for a line; computed once and cached on the line entry.
	@WithTryCatchRuntime
	private float getOffset(int line) {
		// Out-of-range indexes map to offset 0, the top of the list.
		if (line < 0 || line > lines.size() - 1) {
			return 0.0f;
		}

		// A stored offset of Float.MIN_VALUE marks the value as not yet computed.
		if (lines.get(line).getOffset() == Float.MIN_VALUE) {
			float offset = 0.0f;
			StaticLayout staticLayout = lines.get(0).getLayout();
			float firstOffset = (staticLayout != null ? staticLayout.getHeight() / staticLayout.getLineCount() : 0) + dividerHeight;
			if (line != 0 && line != 1) {
				offset = firstOffset;
				for (int i = 1; i <= line; i++) {
					offset -= lines.get(i - 1).getLayoutHeight() + dividerHeight;
				}
			}
			lines.get(line).setOffset(offset);
		}

		return lines.get(line).getOffset();
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	@WithTryCatchRuntime
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
			if (hasLines()) {
				// After a drag ends, the view returns to the current line after RESUME_DELAY_MS
				// unless a new touch removes the callback first.
				postDelayed(resumeScrollRunnable, RESUME_DELAY_MS);
			}
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		// A refused down brings no up to this view, so it must not leave touching set.
		if (event.getAction() == MotionEvent.ACTION_DOWN && !handled) {
			touching = false;
		}
		return handled;
	}

	@WithTryCatchRuntime
	@Override
	public void computeScroll() {
		// Copies the fling position into scrollOffset on each frame while the Scroller is still
		// running.
		if (scroller.computeScrollOffset()) {
			scrollOffset = scroller.getCurrY();
			invalidate();
		}
		// The flag lets the resume be scheduled exactly once, when the fling finishes.
		if (flinging && scroller.isFinished()) {
			flinging = false;
			if (hasLines()) {
				postDelayed(resumeScrollRunnable, RESUME_DELAY_MS);
			}
		}
	}

	@WithTryCatchRuntime
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawEmpty(canvas)) {
			return;
		}
		canvas.translate(0, scrollOffset);
		float y = 0;
		for (int i = 0; i < lines.size(); i++) {
			if (i == 0) {
				y += firstLineMargin;
			} else {
				// The y value of each line is firstLineMargin plus the height and divider of every
				// line above it.
				y += dividerHeight + (lines.get(i - 1)).getLayoutHeight();
			}
			if (i == currentLine) {
				linePaint.setTextSize(currentTextSize);
				linePaint.setColor(currentTextColor);
			} else {
				linePaint.setTextSize(normalTextSize);
				linePaint.setColor(normalTextColor);
			}

			// The layout is rebuilt on each frame because the highlighted line uses a different
			// text size than the others.
			lines.get(i).resetLayout(linePaint, (int) getLrcWidth());
			adjustAlpha((int) (scrollOffset + y), i);
			drawText(canvas, lines.get(i).getLayout(), y);
		}
	}

	@WithTryCatchRuntime
	private void adjustAlpha(int disY, int line) {

		// The current line is drawn opaque and other lines at alpha 50. Both fade near the top or
		// bottom edge.
		int alpha = line == currentLine ? 255 : 50;

		int height = lines.get(line).getLayout().getHeight();
		int inDis = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20.0f) + height / 2;
		int height2 = getHeight();
		int outDis = height2 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20.0f) - height;

		// fade lines close to the top or bottom edge
		if (disY < ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20.0f) && disY > -height) {
			// Fade near the top. For example, with 20 dp at 60 px and a line height of 40, inDis
			// is 80. A line at disY 0 then gets 255 - 255*60/80 = 64.
			alpha -= alpha * (ScreenUtil.toPixelsFromDp(AppContext.getContext(), 20.0f) - disY) / inDis;
		} else if (disY > outDis && disY < height2) {
			alpha -= alpha * (disY - outDis) / inDis;
		}

		if (alpha < 0) {
			alpha = 0;
		}

		linePaint.setAlpha(alpha);
	}

	@WithTryCatchRuntime
	private boolean drawEmpty(Canvas canvas) {
		if (!hasLines()) {
			int topPadding = getEmptyTextTopMargin();
			// The tip text is centered horizontally inside the lyric width.
			final StaticLayout staticLayout = new StaticLayout(tipText, tipPaint, (int) getLrcWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
			drawText(canvas, staticLayout, topPadding);
			return true;
		}
		return false;
	}

	@WithTryCatchRuntime
	private void drawText(Canvas canvas, StaticLayout staticLayout, float offsetY) {
		canvas.save();
		canvas.translate(padding, offsetY);
		staticLayout.draw(canvas);
		canvas.restore();
	}

	private int getEmptyTextTopMargin() {
		int topPadding = 0;
		if (emptyTextCentered && !TextUtils.isEmpty(tipText)) {
			Rect bounds = new Rect();
			tipPaint.getTextBounds(tipText, 0, tipText.length(), bounds);
			int height = bounds.height();
			// Centers a single row of the tip vertically. For example, a measured height of 500
			// and text bounds 40 px tall give 230.
			topPadding = (getMeasuredHeight() - height) / 2;
			topPadding = Math.max(topPadding, 0);
		} else {
			topPadding = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 100.0f);
		}
		return topPadding;
	}

	private float getLrcWidth() {
		// The width is either the screen width or the view width, minus the padding on both sides.
		if (device.DeviceUtils.useScreenWidth()) {
			return ScreenUtil.getScreenWidth(AppContext.getContext()) - padding * 2;
		}

		return getWidth() - padding * 2;
	}

	List<TextItem> getLines() {
		return lines;
	}

	boolean isPodcast() {
		return podcast;
	}

	Scroller getScroller() {
		return scroller;
	}

	float lineOffsetOf(int line) {
		return getOffset(line);
	}

	void setTipText(String tipText) {
		this.tipText = tipText;
	}

	String getEmptyLrcText() {
		return emptyLrcText;
	}

	float getScrollOffset() {
		return scrollOffset;
	}

	void setScrollOffset(float scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	void addScrollOffset(float delta) {
		scrollOffset += delta;
	}

	OnTapListener getTapListener() {
		return tapListener;
	}

	Runnable getResumeRunnable() {
		return resumeScrollRunnable;
	}

	boolean isFlinging() {
		return flinging;
	}

	void setFlinging(boolean flinging) {
		this.flinging = flinging;
	}
}
