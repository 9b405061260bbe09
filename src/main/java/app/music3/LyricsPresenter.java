package app.music3;

/**
 * Lifetime follows init and release; attachView supplies the view that receives lyric data.
 */
public interface LyricsPresenter extends Lifecycle2 {
    /**
     * 挂载 LyricsView
     *
     * @param lyricsView
     */
    void attachView(LyricsView lyricsView);

    /**
     * 请求歌词
     */
    void request();

    /**
     * 从月光宝盒中获取歌词内容
     */
    void getLrcFromMoonBox();

    /**
     * 歌词刷新
     */
    void refresh();

    /**
     * 取消
     */
    void cancel();
}
