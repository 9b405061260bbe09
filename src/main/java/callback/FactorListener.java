package callback;

/**
 * Hears the course of a timed interaction: it starts, it finishes, or it closes without being
 * finished (its time ran out).
 */
public interface FactorListener {

    void onStart();

    void onFinish();

    void onClose();
}
