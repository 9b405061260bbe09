/*
 * Places barrage view holders vertically inside an AdHandler container. place routes each holder
 * by its type to one of four placement strategies, and each strategy keeps its own list of placed
 * holders. A strategy walks that list with a visitor that counts the holders, tests them for
 * collision through DanmakuUtils.isCollision and picks candidates, and from these it chooses a y.
 * RightFloatStrategy and BottomFloatStrategy stack holders downward from the top margin, while
 * LeftFloatStrategy stacks them upward from the bottom edge. An optional FloatInterceptor can veto
 * the chosen position before the list or layout changes.
 */
package app.floatlayout;

import barrage.AdHandler;
import barrage.BarrageListManager;
import barrage.BarrageViewHolder;
import app.util5.DanmakuUtils;
import store.AdDelegate;

public class FloatLayout {

    /**
     * Used for type 1 holders; initStrategies rebuilds it and rightStrategy on every call, so the
     * floats they tracked are dropped.
     */
    public PlacementStrategy leftStrategy = null;
    public PlacementStrategy rightStrategy = null;
    /**
     * bottomStrategy (type 5) and topStrategy (type 4) are created only while null, so a later
     * initStrategies call keeps them and their tracked floats.
     */
    public PlacementStrategy bottomStrategy = null;
    public PlacementStrategy topStrategy = null;

    /**
     * Receives the holder, the chosen y, the number of floats counted ahead of it and the
     * over-limit flag just before layout; returning true aborts the placement with no layout, no
     * clearing and no list update.
     */
    public interface FloatInterceptor {
        boolean intercept(BarrageViewHolder holder, float newY, int above, boolean overLimit);
    }

    public FloatLayout(boolean isLeftDirection) {
        initStrategies(isLeftDirection);
    }

    /**
     * The flag picks one class for both side slots: true gives LeftFloatStrategy (stacking up from
     * the bottom edge), false gives RightFloatStrategy (stacking down from the top margin); the
     * top slot is a LeftFloatStrategy either way.
     */
    public void initStrategies(boolean isLeft) {
        leftStrategy = isLeft ? new LeftFloatStrategy() : new RightFloatStrategy();
        rightStrategy = isLeft ? new LeftFloatStrategy() : new RightFloatStrategy();
        if (bottomStrategy == null) {
            bottomStrategy = new BottomFloatStrategy();
        }
        if (topStrategy == null) {
            topStrategy = new LeftFloatStrategy();
        }
    }

    /**
     * Empties every strategy's float list, so the next placements restart from the top margin or
     * bottom edge; release does only this.
     */
    public void clearAll() {
        if (leftStrategy != null) {
            leftStrategy.clear();
        }
        if (rightStrategy != null) {
            rightStrategy.clear();
        }
        if (bottomStrategy != null) {
            bottomStrategy.clear();
        }
        if (topStrategy != null) {
            topStrategy.clear();
        }
    }

    public void release() {
        clearAll();
    }

    /**
     * place positions one holder and records it in the strategy's list; clear forgets all recorded
     * holders.
     */
    public interface PlacementStrategy {
        void place(BarrageViewHolder newViewHolder, AdHandler container, FloatInterceptor interceptor);

        void clear();
    }

    /**
     * Filled from a visitor after a traversal: RightFloatVisitor sets every field but
     * bottomHandmostFloat, LeftFloatVisitor only count, firstFloat, bottomHandmostFloat and
     * overlaps, so the rest keep these defaults.
     */
    public static class FloatResult {
        public int count = 0;
        public BarrageViewHolder blocker = null;
        public BarrageViewHolder firstFloat = null;
        public BarrageViewHolder lastFloat = null;
        public BarrageViewHolder lowestFloat = null;
        public BarrageViewHolder bottomHandmostFloat = null;
        public boolean overflowed = false;
        public boolean hitBottom = false;
        public boolean overlaps = false;

    }

    /**
     * Types other than 7, 1, 6, 5 and 4 are ignored: they are neither laid out nor shown to the
     * interceptor; type 7 also skips the interceptor and is not tracked.
     */
    public void place(BarrageViewHolder newViewHolder, AdHandler container, FloatInterceptor interceptor) {
        switch (newViewHolder.getType()) {
            case 7:
                // this type is laid out at the origin without a strategy
                newViewHolder.layout(container, 0.0F, 0.0F);
                break;
            case 1:
                leftStrategy.place(newViewHolder, container, interceptor);
                break;
            case 6:
                rightStrategy.place(newViewHolder, container, interceptor);
                break;
            case 5:
                bottomStrategy.place(newViewHolder, container, interceptor);
                break;
            case 4:
                topStrategy.place(newViewHolder, container, interceptor);
                break;
            default:
                break;
        }
    }

    /**
     * A new holder goes just below the last float it collides with, or takes the place of a float
     * it doesn't collide with; the list restarts when the stack runs out of room.
     */
    public static class RightFloatStrategy implements PlacementStrategy {

        /**
         * Holders placed so far; each placement removes the float it replaces and appends the new
         * holder.
         */
        public AdDelegate floats = new AdDelegate(1);
        /**
         * Set by clear and reset by place before each traversal; while it is set, the visitor's
         * accept skips every holder uncounted.
         */
        public boolean cleared = false;
        /**
         * Reused for every place call, which sets its container and pivotFloat first.
         */
        public RightFloatVisitor visitor = new RightFloatVisitor();

        @Override
        public void place(BarrageViewHolder newViewHolder, AdHandler container, FloatInterceptor interceptor) {
            // Holders reported outside are dropped with no layout, interceptor call or list
            // change.
            if (newViewHolder.isOutside()) {
                return;
            }
            float newY = container.getMarginTop();
            boolean cached = false;
            boolean overLimit = false;

            // A holder that is already shown skips the traversal, is laid out at the top margin
            // with nothing ahead, and is not re-added.
            cached = newViewHolder.isShown();

            // The traversal below always overwrites this flag with the visitor's overlaps value.
            if (!cached && !floats.isEmpty()) {
                overLimit = true;
            }

            // Vertical space left between a float and a holder stacked below it.
            int gap = container.getMargin();
            int above = 0;
            boolean outOfBounds = false;

            BarrageViewHolder topHandMostFloat = null;


            if (!cached) {
                cleared = false;
                visitor.container = container;
                visitor.pivotFloat = newViewHolder;
                floats.forEach(visitor);
                FloatResult res = visitor.result();
                int count = 0;
                BarrageViewHolder firstFloat = null;
                BarrageViewHolder topHolder = null;
                BarrageViewHolder lowestFloat = null;
                boolean overflowed = false;
                if (res != null) {
                    count = res.count;
                    topHandMostFloat = res.blocker;
                    firstFloat = res.firstFloat;
                    topHolder = res.lastFloat;
                    lowestFloat = res.lowestFloat;
                    overflowed = res.overflowed;
                    // hitBottom is true only when the holder itself was met in the list, which
                    // keeps it from being added twice unless a later branch resets cached.
                    cached = res.hitBottom;
                    overLimit = res.overlaps;
                }
                boolean needAppend = true;
                // A float the holder can replace was found: it goes gap pixels below the last
                // colliding float if one is recorded, else it takes the blocker's top.
                if (topHandMostFloat != null) {
                    newY = topHolder != null ? topHolder.getBottom() + gap : topHandMostFloat.getTop();
                    // The holder met itself as blocker, so nothing is removed and cached (from
                    // hitBottom) keeps it from being re-added.
                    if (topHandMostFloat == newViewHolder) {
                        topHandMostFloat = null;
                    } else {
                        cached = false;
                    }
                } else if (overflowed && lowestFloat != null) {
                    newY = lowestFloat.getTop();
                    cached = false;
                    needAppend = false;
                } else if (topHolder != null) {
                    newY = topHolder.getBottom() + gap;
                    overLimit = false;
                } else if (firstFloat == null) {
                    newY = container.getMarginTop();
                } else {
                    newY = firstFloat.getTop();
                    topHandMostFloat = firstFloat;
                    cached = false;
                }

                // needAppend is false only in the overflow branch, the one case that skips the
                // bounds check.
                outOfBounds = needAppend && checkOverlimit(overflowed, newViewHolder, container, newY, firstFloat, topHolder);

                // Out of room: restart at the top margin with one holder counted ahead; the list
                // itself is cleared only after the interceptor accepts.
                if (outOfBounds) {
                    newY = container.getMarginTop();
                    overLimit = true;
                    above = 1;
                } else if (topHandMostFloat != null) {
                    above = count - 1;
                } else {
                    above = count;
                }

                float limitTop = container.getMarginTop();
                // A holder landing on the top margin is recorded even if hitBottom set cached.
                if (newY == limitTop) {
                    cached = false;
                }
            }

            if (interceptor != null && interceptor.intercept(newViewHolder, newY, above, overLimit)) {
                return;
            }

            // Clearing waits until the interceptor has accepted, so the new holder becomes the
            // only float of a fresh stack.
            if (outOfBounds) {
                clear();
            }

            // Only y is chosen here; the holder keeps its current left.
            newViewHolder.layout(container, newViewHolder.getLeft(), newY);

            if (!cached) {
                floats.remove(topHandMostFloat);
                floats.add(newViewHolder);
            }

        }

        /**
         * No room if y is above the top margin, the first float's top is greater than 0, or the
         * holder would cross the container bottom; e.g. y 90 and height 20 in a 100-high container
         * give 110 > 100.
         */
        public boolean checkOverlimit(boolean overLimit, BarrageViewHolder newViewHolder, AdHandler container, float newY,
                                      BarrageViewHolder first, BarrageViewHolder last) {
            return newY < container.getMarginTop() || (first != null && first.getTop() > 0) ||
                    (newY + newViewHolder.height) > container.getHeight();
        }

        @Override
        public void clear() {
            cleared = true;
            floats.clear();
        }

        /**
         * Fields track the first float, the last colliding float (lastFloat), the last
         * non-colliding one (blocker) and the one with the smallest right edge; a later holder
         * overwrites an earlier match.
         */
        public class RightFloatVisitor extends BarrageListManager.Traveller<BarrageViewHolder, FloatResult> {

            public int count = 0;
            public BarrageViewHolder blocker = null;
            public BarrageViewHolder firstFloat = null;
            public BarrageViewHolder lastFloat = null;
            public BarrageViewHolder lowestFloat = null;
            public BarrageViewHolder pivotFloat = null;
            public boolean overflowed = false, hitBottom = false, overlaps = false;

            public AdHandler container;

            @Override
            public void reset() {
                count = 0;
                lowestFloat = null;
                lastFloat = null;
                firstFloat = null;
                blocker = null;
                overlaps = hitBottom = overflowed = false;
            }

            @Override
            public int accept(BarrageViewHolder holder) {
                if (cleared) {
                    return 1;
                }
                // Counts every holder visited, including the pivot and the ones too low to fit
                // under.
                count++;

                // Meeting the holder being placed makes it the blocker and drops any earlier
                // collision, so place keeps it at its own top.
                if (holder == pivotFloat) {
                    blocker = holder;
                    lastFloat = null;
                    hitBottom = true;
                    overlaps = false;
                    return 1;
                }
                if (firstFloat == null) {
                    firstFloat = holder;
                }
                // Example: a 20-high pivot and a float with top 90 in a 100-high container give
                // 110 > 100, so that float is only marked as overflowing and skips the collision
                // test.
                if (pivotFloat.height + holder.getTop() > container.getHeight()) {
                    overflowed = true;
                    return 1;
                }

                // Ties on the right edge go to the later holder because of >=.
                if (lowestFloat == null) {
                    lowestFloat = holder;
                } else if (lowestFloat.getRight() >= holder.getRight()) {
                    lowestFloat = holder;
                }
                // Tested at the pivot's current timer time over its duration; overlaps keeps only
                // the last tested holder's answer, and the return value is 0 after a collision, 1
                // otherwise.
                overlaps = DanmakuUtils.isCollision(container, holder, pivotFloat, pivotFloat.getDuration(), pivotFloat.getTimer().currentTime);
                if (!overlaps) {
                    blocker = holder;
                } else {
                    lastFloat = holder;
                }
                return overlaps ? 0 : 1;
            }

            @Override
            public FloatResult result() {
                FloatResult result = new FloatResult();
                result.count = count;
                result.firstFloat = firstFloat;
                result.blocker = blocker;
                result.lastFloat = lastFloat;
                result.lowestFloat = lowestFloat;
                result.overflowed = overflowed;
                result.hitBottom = hitBottom;
                result.overlaps = overlaps;
                return result;
            }
        }

    }

    /**
     * Stacks holders upward from the bottom edge, keeping them in floatList through leftVisitor;
     * its place and clear replace the inherited ones.
     */
    public static class LeftFloatStrategy extends BottomFloatStrategy {

        public AdDelegate floatList = new AdDelegate(2);
        public LeftFloatVisitor leftVisitor = new LeftFloatVisitor();

        @Override
        public void place(BarrageViewHolder holder, AdHandler container, FloatInterceptor interceptor) {
            if (holder.isOutside()) {
                return;
            }
            boolean cached = false, overLimit = false;
            int above = 0;

            float newY = -1;

            // A shown holder keeps its own top and skips the traversal below.
            cached = holder.isShown();
            newY = cached ? holder.getTop() : newY;

            if (!cached && !floatList.isEmpty()) {
                overLimit = true;
            }
            // without a valid position the item starts at the bottom edge
            if (newY < container.getMarginTop()) {
                newY = container.getHeight() - holder.height;
            }

            BarrageViewHolder bottomHandmostFloat = null;

            BarrageViewHolder topestFloat = null;
            boolean intercepted = false;


            if (!cached) {

                cleared = false;

                // The visitor moves bottomLimit up past each colliding float, e.g. in a 100-high
                // container with margin 4 a 20-high holder starts at 80, and a colliding float
                // with top 80 moves it to 80 - 4 - 20 = 56.
                leftVisitor.bottomLimit = newY;
                leftVisitor.container = container;
                // Here lastFloat is the holder being placed, the pivot of the collision tests.
                leftVisitor.lastFloat = holder;

                floatList.forEach(leftVisitor);
                FloatResult result = leftVisitor.result();
                newY = leftVisitor.bottomLimit;

                if (result != null) {

                    above = result.count;
                    topestFloat = result.firstFloat;
                    bottomHandmostFloat = result.bottomHandmostFloat;
                    // This visitor's result never sets hitBottom, so cached stays false and the
                    // holder is recorded unless the interceptor vetoes it.
                    cached = result.hitBottom;
                    overLimit = result.overlaps;
                }

                // Flags no room when the limit has climbed above the top margin or the first float
                // doesn't rest on the bottom edge.
                intercepted = checkOverlimit(intercepted, holder, container, newY,
                        topestFloat, null);

                // Restart at the bottom edge with one holder counted ahead; the list is cleared
                // only after the interceptor accepts.
                if (intercepted) {
                    newY = container.getHeight() - holder.height;
                    overLimit = true;
                    above = 1;
                } else {
                    // A holder that fits is not reported over the limit.
                    if (newY >= container.getMarginTop()) {
                        overLimit = false;
                    }
                    // The float being replaced is not counted as ahead.
                    if (bottomHandmostFloat != null) {
                        above = above - 1;
                    }
                }
            }

            if (interceptor != null && interceptor.intercept(holder, newY, above, overLimit)) {
                return;
            }

            if (intercepted) {
                clear();
            }

            holder.layout(container, holder.getLeft(), newY);

            if (!cached) {
                // Replaces the last non-colliding float, if any, with the new holder.
                floatList.remove(bottomHandmostFloat);
                floatList.add(holder);
            }
        }

        @Override
        public boolean checkOverlimit(boolean overLimit, BarrageViewHolder holder, AdHandler
                container, float newY, BarrageViewHolder first, BarrageViewHolder last) {
            return newY < container.getMarginTop() || (first != null && first.getBottom() != container.getHeight());
        }

        @Override
        public void clear() {
            cleared = true;
            floatList.clear();
        }

        /**
         * Raises bottomLimit past every colliding float and keeps the last non-colliding one as
         * the float to replace.
         */
        public class LeftFloatVisitor extends BarrageListManager.Traveller<BarrageViewHolder, FloatResult> {

            public int count = 0;
            public BarrageViewHolder lowestFloat = null;
            public BarrageViewHolder firstFloat = null;
            public BarrageViewHolder lastFloat = null;
            public float bottomLimit;
            public AdHandler container;
            public boolean overlaps = false;

            @Override
            public void reset() {
                count = 0;
                firstFloat = null;
                lowestFloat = null;
                overlaps = false;
            }

            @Override
            public int accept(BarrageViewHolder item) {
                if (cleared) {
                    return 1;
                }
                count++;
                // Meeting the holder itself drops any replacement candidate found so far.
                if (item == lastFloat) {
                    lowestFloat = null;
                    overlaps = false;
                    return 1;
                }
                // The first other float must rest on the bottom edge; if not, it is skipped here
                // and checkOverlimit later restarts the stack.
                if (firstFloat == null) {
                    firstFloat = item;
                    if (item.getBottom() != container.getHeight()) {
                        return 1;
                    }
                }

                // Once the limit is above the top margin, no float is replaced and later floats
                // are not tested.
                if (bottomLimit < container.getMarginTop()) {
                    lowestFloat = null;
                    return 1;
                }

                overlaps = DanmakuUtils.isCollision(container, item, lastFloat, lastFloat.getDuration(), lastFloat.getTimer().currentTime);
                if (!overlaps) {
                    lowestFloat = item;
                } else {
                    // move the limit up above the colliding item
                    bottomLimit = (item.getTop() - container.getMargin() - lastFloat.height);
                }

                return overlaps ? 0 : 1;
            }

            @Override
            public FloatResult result() {
                FloatResult result = new FloatResult();
                result.count = count;
                result.firstFloat = firstFloat;
                result.bottomHandmostFloat = lowestFloat;
                result.overlaps = overlaps;
                return result;
            }

        }

    }

    /**
     * Places like RightFloatStrategy, but only crossing the container bottom counts as out of
     * room, e.g. y 90 plus height 20 in a 100-high container restarts at the top margin.
     */
    public static class BottomFloatStrategy extends RightFloatStrategy {

        @Override
        public boolean checkOverlimit(boolean overLimit, BarrageViewHolder holder, AdHandler container, float newY,
                                      BarrageViewHolder first, BarrageViewHolder last) {
            return (newY + holder.height) > container.getHeight();
        }

    }

}
