/*
 * Receives a single failure notification carrying an ErrorInfo code and message.
 */
package ads4;

import androidx.annotation.NonNull;

public interface AdErrorCallback {
    void onAdFailed(@NonNull ErrorInfo error);
}
