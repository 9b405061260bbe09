package app.music3;

/**
 * 生命周期
 *
 */
public interface Lifecycle2 {

    /**
     * 初始化
     */
    void init();

    /**
     * 释放资源
     */
    void release();


}
