/*
 * Process-wide singleton that sizes the special-danmaku area for the current playback state and
 * fans commands out to registered DanmakuController listeners. calculateMaxLines turns the
 * height-percentage preference and the screen size into maxLines and picks a base duration.
 * onPlaybackChanged stores the new state in PlaybackState before recalculating, so
 * recalculateMaxLines can later repeat the calculation for that state. currentLine is a cursor
 * that wrapLineIndex resets and advanceLine moves, and every broadcast method skips null
 * listeners.
 */
package app.barrage2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.barrage3.BarrageHelper;

import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import java.util.ArrayList;

public class SpecialDanmakuManager {
    public static final String TAG = "SpecialDanmakuManager";
    public int currentLine;
    /**
     * Derived by calculateMaxLines from screen pixel sizes, so it holds a height in pixels.
     */
    public int maxLines;
    /**
     * When non-zero it replaces defaultDuration in getDisplayDuration; reset sets it back to 0.
     */
    public long pausedDuration;
    public long defaultDuration = 3800L;

    public ArrayList<DanmakuController> listeners = new ArrayList<>(2);

    public static SpecialDanmakuManager getInstance() {
        return SpecialDanmakuManager.InstanceHolder.getInstance();
    }

    public void addListener(DanmakuController l) {
        listeners.add(l);
    }

    public final void calculateMaxLines(int playbackState, @NonNull Context context) {
        // Percentage of the chosen height to use, read from pref_barrage_view_height with 40 as
        // the default.
        int percent = PrefsKeys.getInt(
                "pref_barrage_view_height",
                40);
        BarrageHelper.logError(TAG + ".calculateMaxLines: " +
                "当前百分比 " + percent + "%");

        float pc = percent * 1.f / 100;
        // 按播放状态计算可用高度
        switch (playbackState) {
            case 1:
                // State 1 is the only state that uses the longer base duration of 7600.
                this.defaultDuration = 7600L;
                this.maxLines = (int) ((getShortSide(context) -
                        ScreenUtil.toPixelsFromDp(context, 10)) * pc);
                break;
            case 2:
                this.defaultDuration = 3800L;
                this.maxLines = (int) ((getLongSide(context) * 6 / 10.f -
                        ScreenUtil.toPixelsFromDp(context, 10)) * pc);
                break;
            case 3:
                this.defaultDuration = 3800L;
                this.maxLines = (int) ((getLongSide(context) -
                        ScreenUtil.toPixelsFromDp(context, 10)) * pc);
                break;
            default:
                this.defaultDuration = 3800L;
                this.maxLines = (int) ((getShortEdge(context) * 9 / 16.f -
                        ScreenUtil.toPixelsFromDp(context, 10)) * pc);
                break;
        }
    }

    public void recalculateMaxLines(@NonNull Context context) {
        // Uses whatever state onPlaybackChanged last stored.
        int oldState = PlaybackState.getState();
        calculateMaxLines(oldState, context);

        BarrageHelper.logError(TAG + "." +
                "calculateMaxLinesOnFontSizeOrHeightChanged: " +
                "新的最大高度： " + maxLines);
    }

    public long getDisplayDuration() {
        // Twice the paused value if one was set, else twice the default, so state 1 with no pause
        // gives 7600 * 2 = 15200.
        return this.pausedDuration == 0L ? this.defaultDuration * 2L : this.pausedDuration * 2L;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public final int getShortSide(Context context) {
        return Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public final int getLongSide(Context context) {
        return Math.max(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public final int getLongEdge(Context context) {
        return Math.max(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public final int getShortEdge(Context context) {
        return Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    /**
     * Only resets and never adds: if currentLine plus the delta would exceed maxLines the cursor
     * returns to 0, so with maxLines 420, currentLine 400 and delta 30 the result is 0.
     * advanceLine is the method that adds.
     */
    public int wrapLineIndex(int addLineDelta) {
        if (this.currentLine + addLineDelta > this.maxLines) {
            currentLine = 0;
        }

        return currentLine;
    }

    public void hideAll() {
        for (DanmakuController l : listeners) {
            if (l != null)
                l.hide();
        }
    }

    public void onPlaybackChanged(int newState, @NonNull Context context) {
        // Stored before recalculating so that later recalculateMaxLines calls use this state.
        PlaybackState.setState(newState);

        BarrageHelper.logError(TAG + ".onPlaybackChanged: " +
                "新状态： " + PlaybackState.getStateName(newState));

        calculateMaxLines(newState, context);

        BarrageHelper.logError(TAG + ".onPlaybackChanged: " +
                "新状态下的最大高度： " + maxLines);
    }

    public void pauseAll() {
        for (DanmakuController l : listeners) {
            if (l != null)
                l.pause();
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void reset() {
        // Clearing it makes getDisplayDuration fall back to defaultDuration.
        pausedDuration = 0L;
        for (DanmakuController l : listeners) {
            if (l != null)
                l.reset();
        }
    }

    public void resumeAll() {
        for (DanmakuController l : listeners) {
            if (l != null)
                l.resume();
        }
    }

    public void releaseAll() {
        for (DanmakuController l : listeners) {
            if (l != null) {
                l.release();
            }
        }
    }

    public void setPausedDuration(long pausedDuration) {
        this.pausedDuration = pausedDuration;
    }

    public void advanceLine(int count) {
        this.currentLine += count;
    }

    public void showAll() {
        for (DanmakuController l : listeners) {
            if (l != null)
                l.show();
        }
    }

    /**
     * INSTANCE is created when InstanceHolder is first initialized, which the JVM does once and
     * thread-safely.
     */
    public static final class InstanceHolder {
        public static final SpecialDanmakuManager INSTANCE = new SpecialDanmakuManager();

        public static SpecialDanmakuManager getInstance() {
            return INSTANCE;
        }
    }

    public interface ItemClickListener {
        /*
         * v: 点击的区域
         * info: 点击的对象
         */
        void onItemClick(View v, MgtvDanmakusEntity.ItemInfo info);
    }
}
