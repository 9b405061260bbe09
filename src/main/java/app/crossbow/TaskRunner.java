package app.crossbow;

import com.cyvenor.mgfp.crossbow.CrossbowException;

/**
 * TaskWrapper routes finish and error signals back to whichever runner bound it.
 */
public interface TaskRunner<TC extends CrossbowTarget> {
    /**
     * 运行链表队列节点任务
     * @param node 链表节点
     */
    void start(TaskQueue.QueueNode<TC> node);

    /**
     * 当{@code TaskFinishListener}入口回调 {@link TaskFinishListener#onFinished(boolean)}之后调用
     * @param success 是否执行成功
     * @param task 回调的任务
     */
    void onTaskFinished(boolean success, TaskWrapper<TC> task);

    /**
     * 取消正在执行的任务
     */
    void cancel();

    /**
     * 任务执行异常时回调
     * @param e 待处理的异常
     */
    void onError(CrossbowException e);
}
