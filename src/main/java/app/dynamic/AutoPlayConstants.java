/*
 * Holds the single view-type string used to identify an auto-play view.
 */
package app.dynamic;

/**
 * 自动播放视图类型
 */
public interface AutoPlayConstants {
    String autoPlayViewType = "AutoPlayView";
}
