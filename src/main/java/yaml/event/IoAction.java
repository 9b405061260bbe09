package yaml.event;

import java.io.IOException;

/**
 * An operation without a return value that may throw {@link IOException}.
 */
public interface IoAction {
    /**
     * Executes the operation.
     *
     * @throws IOException if an I/O error occurs during execution
     */
    void run() throws IOException;
}
