/*
 * Barrage data item whose draw type is a settable field, 3002 by default, and which always reports
 * that it has a custom draw type.
 */
package app.danmaku.draw2;

import talmerix.BarrageDataItem;

public final class DanmakuDrawItem extends BarrageDataItem {
    /**
     * 3002 is the same draw type that DrawItemFactory reports.
     */
    public int drawType = 3002;

    @Override
    public int getDrawType() {
        return drawType;
    }

    @Override
    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    @Override
    public boolean hasCustomDrawType() {
        return true;
    }
}
