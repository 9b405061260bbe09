/*
 * Callback contract for receiving an activity's result code and optional data Intent.
 */
package ui4;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
