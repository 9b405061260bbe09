package app.task;

/**
 * A task that can be asked to stop; the task checks {@link #isStopped()} at its own safe points.
 */
public interface StoppableTask {

    boolean isStopped();

    void stop();
}
