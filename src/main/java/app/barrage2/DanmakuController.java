package app.barrage2;

import app.danmaku.view.BarrageViewHolder;

/**
 * Commands that SpecialDanmakuManager broadcasts to every registered controller, skipping null
 * entries.
 */
public interface DanmakuController {
    void reset();

    void release();

    void hide();

    void resume();

    void bind(BarrageViewHolder tempIItemView);

    void show();

    void pause();
}
