/*
 * Contract for a page: it exposes its View, is bound to a RootActivity with optional data,
 * receives resume, pause and configuration changes, and can be detached, reset and asked whether
 * it is showing.
 */
package app.route;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;

public interface PageLifecycle {
    View getView();

    void bind(@NonNull RootActivity activity, @Nullable Object data);

    void onResume();

    void onPause();

    void detach();

    void reset();

    void onConfigurationChanged(Configuration newConfig);

    boolean isShowing();
}
