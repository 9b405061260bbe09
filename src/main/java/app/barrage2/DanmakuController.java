/*
 * Lifecycle hooks that SpecialDanmakuManager broadcasts to each registered controller; bind passes
 * in one BaseDanmaku.
 */
package app.barrage2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface DanmakuController {
    void reset();

    void release();

    void hide();

    void resume();

    void bind(BaseDanmaku danmaku);

    void show();

    void pause();
}
