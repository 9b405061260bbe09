/*
 * Receives lyric text items to display, and can be reset.
 */
package app.music3;

import java.util.List;

import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;

public interface LyricsView {

    /**
     * 显示歌词
     *
     * @param lrcData
     */
    void setLrcData(List<TextItem> lrcData);

    void reset();
}
