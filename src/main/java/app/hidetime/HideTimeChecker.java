/*
 * Tests playback times against a list of hide intervals. isHidden checks a single time point, and
 * getOverlapState rates a span by its strongest overlap with any interval. The list comes from
 * setHideTimes and may be null or hold null entries, which both checks skip. classifyRange applies
 * the same overlap rules to one pair of ranges, without the list.
 */
package app.hidetime;

import com.teltenix.model.HideTime;

import java.util.List;

/**
 * 需要隐藏的时间点判断
 */

public class HideTimeChecker {
    public List<HideTime> hideTimes;

    public void setHideTimes(List<HideTime> hideTimes) {
        this.hideTimes = hideTimes;
    }

    /**
     * 当前时间点是否在隐藏点之间
     */
    public boolean isHidden(float time) {
        boolean isHidden = false;
        // -1 marks an unknown time and is never hidden.
        if (time == -1) {
            return false;
        }
        // Any failure while reading the list is swallowed, and the result found so far is
        // returned.
        try {
            if (hideTimes != null) {
                int hideTimeCount = hideTimes.size();
                if (hideTimeCount > 0) {
                    for (int i = 0; i < hideTimeCount; i++) {
                        HideTime hideTime = hideTimes.get(i);
                        if (hideTime != null) {
                            // Bounds are inclusive: with a hide interval of 10 to 20, times 10 and
                            // 20 are both hidden.
                            if (time >= hideTime.getStart() && time <= hideTime.getEnd()) {
                                isHidden = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return isHidden;
    }

    public static final int OVERLAP_NONE = 0;
    public static final int OVERLAP_PARTIAL = 1;
    public static final int OVERLAP_FULL = 2;

    /**
     * @return 0 无交集；1：有交集，范围交叉; 2：包含集合A；
     */
    public static int classifyRange(float rangeA,
                                    float rangeB,
                                    float rangeStart,
                                    float rangeEnd) {
        // Any argument of zero or below counts as no overlap.
        if (rangeA <= 0 || rangeB <= 0 || rangeStart <= 0 || rangeEnd <= 0) {
            return OVERLAP_NONE;
        }
        //A B不相交
        if (rangeB <= rangeStart || rangeA >= rangeEnd) {
            return OVERLAP_NONE;
        } else {//相交
            // Ranges that only touch were ruled out above, so A from 5 to 10 against 10 to 20
            // gives none. Here A from 12 to 15 gives full, and A from 8 to 15 gives partial.
            if (rangeA >= rangeStart && rangeB <= rangeEnd) {//B完全包含A
                return OVERLAP_FULL;
            } else {
                return OVERLAP_PARTIAL;
            }
        }
    }

    /**
     * 计算区间与隐藏时间点的重叠状态
     *
     * @return 0 无交集；1：有交集，范围交叉; 2：包含区间
     */
    public int getOverlapState(float skipStart, float skipEnd) {
        // The result only rises: with hide intervals 10 to 20 and 30 to 40, a span of 15 to 35 is
        // partial with both and returns 1, while 32 to 38 lies fully within the second and returns
        // 2.
        int overlap = 0;
        try {
            if (hideTimes != null) {
                int hideTimeCount = hideTimes.size();
                if (hideTimeCount > 0) {
                    for (int i = 0; i < hideTimeCount; i++) {
                        // A full result cannot be raised further, so the scan stops early.
                        if (overlap == OVERLAP_FULL) {
                            break;
                        }
                        HideTime hideTime = hideTimes.get(i);
                        if (hideTime != null) {
                            int result;
                            // Unlike classifyRange, this does not reject non-positive values.
                            if (skipEnd <= hideTime.getStart() || skipStart >= hideTime.getEnd()) {
                                result = OVERLAP_NONE;
                            } else if (skipStart >= hideTime.getStart() && skipEnd <= hideTime.getEnd()) {
                                result = OVERLAP_FULL;
                            } else {
                                result = OVERLAP_PARTIAL;
                            }
                            // Each case sets overlap only when that does not lower it, so a none
                            // result never clears an earlier partial.
                            switch (result) {
                                case OVERLAP_PARTIAL:
                                    if (overlap <= OVERLAP_PARTIAL)
                                        overlap = OVERLAP_PARTIAL;
                                    break;
                                case OVERLAP_FULL:
                                    if (overlap <= OVERLAP_FULL)
                                        overlap = OVERLAP_FULL;
                                    break;
                                case OVERLAP_NONE:
                                    if (overlap <= OVERLAP_NONE)
                                        overlap = OVERLAP_NONE;
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return overlap;
    }
}
