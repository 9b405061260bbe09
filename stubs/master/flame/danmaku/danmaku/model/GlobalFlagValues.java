/*
 * Stand-in for master.flame.danmaku.danmaku.model.GlobalFlagValues (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/**
 * Counters that a context bumps when its settings change. Comments keep the value they were
 * measured under, so a change (a new text scale, say) gets them measured again.
 */
public class GlobalFlagValues {

    public int measureFlag;

    /** Asks every comment made in this context to be measured again. */
    public void updateMeasureFlag() {
        measureFlag++;
    }
}
