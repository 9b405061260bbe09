package popup;

/**
 * Told when a {@link DelayedTask} toast comes up and when it is gone (by its timer or a dismiss).
 */
public interface DelayedTaskListener {

    void onShow(DelayedTask task);

    void onDismiss(DelayedTask task);
}
