/*
 * Bundles the worker, input and callback for one task; TaskExecutor nulls the callback after
 * cancellation.
 */
package app.task2;

public class TaskSpec {

    public TaskParam param;
    public TaskWorker worker;
    public TaskCallback callback;

    public TaskSpec(TaskWorker iWorker, TaskParam baseInput, TaskCallback baseUiCallback) {
        this.worker = iWorker;
        this.param = baseInput;
        this.callback = baseUiCallback;
    }
}
