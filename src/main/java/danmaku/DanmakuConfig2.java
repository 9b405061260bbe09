package danmaku;

import talmerix.BarrageDataItem;

public final class DanmakuConfig2 extends BarrageDataItem {
    /**
     * Defaults to 3003, the same type DefaultDrawProvider reports. setType can change it.
     */
    public int type = 3003;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
       this.type = type;
    }
}
