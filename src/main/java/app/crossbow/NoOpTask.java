/*
 * A task whose run does nothing and whose cancel always reports that nothing was interrupted.
 */
package app.crossbow;

/**
 * 空实现的任务，不支持取消
 */
public class NoOpTask<TC extends CrossbowTarget> extends AbstractTask<TC> {
    @Override
    public void run(TC target, TaskFinishListener finishListener) {

    }

    @Override
    public boolean cancel() {
        return false;
    }
}
