/*
 * Single callback, signalled once a batch of downloads has finished.
 */
package app.imageload;

/**
 * 下载处理结束时的监听，通常包括成功和失败
 */
public interface OnDoneListener {
    void onDone();
}
