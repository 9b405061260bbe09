/*
 * Barrage message whose type starts at 3003 and can be reassigned through setType.
 */
package danmaku;

import app.danmaku.BarrageMessage;

public final class DanmakuConfig2 extends BarrageMessage {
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
