package app.crossbow;

/**
 * The chain advances only after run reports through the listener.
 */
public interface Task2<TC extends CrossbowTarget> {

    /**
     * 执行任务，结束时通过 listener 回调结果
     *
     * @param target 数据环境变量
     * @param listener 结束回调
     */
    void run(TC target, TaskFinishListener listener);


    /**
     * 取消当前任务，要求线程安全
     *
     * @return 是否成功打断任务
     */
    boolean cancel();
}
