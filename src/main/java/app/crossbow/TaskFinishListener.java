/*
 * Callback handed to Task2.run. TaskWrapper implements it and forwards the success flag to its
 * runner.
 */
package app.crossbow;

/**
 * 单个任务执行结束后回调
 */
public interface TaskFinishListener {
    void onFinished(boolean success);
}
