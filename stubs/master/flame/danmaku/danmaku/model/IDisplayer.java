/*
 * Stand-in for master.flame.danmaku.danmaku.model.IDisplayer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

/** The surface comments are drawn on: its size and density. */
public interface IDisplayer {

    int getWidth();

    int getHeight();

    float getDensity();
}
