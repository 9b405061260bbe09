package danmaku;

import talmerix.BarrageDataItem;

/**
 * A comment of the VOD page's barrage layer, as the danmaku engine takes it (a {@link BarrageDataItem}). Its styles (normal,
 * medal, role, ad) set the draw type that picks their item's factory; a style whose item moves
 * across the screen says so with {@link #isAnimating()}.
 */
public class DanmakuItem extends BarrageDataItem {

    /** False here; the normal, medal and role styles answer true. */
    public boolean isAnimating() {
        return false;
    }

    private boolean selfSent;

    /** Marks a comment the user sent from the page, shown at once. */
    public void setSelfSent(boolean selfSent) {
        this.selfSent = selfSent;
    }
}
