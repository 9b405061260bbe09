/*
 * Contract that ties video orientation handling to a host fragment. Implementations observe the
 * host lifecycle and also receive player messages.
 */
package play.orientation;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelStoreOwner;

import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

/**
 * Observes the host lifecycle and also receives PlayerMessageKeys as a beacon listener.
 */
public interface OrientationBinder extends LifecycleObserver, BeaconListener2<PlayerMessageKeys> {
    /**
     * Supplies everything the binder works with; the orientation container is the only parameter
     * allowed to be null.
     */
    void bind(@Nullable VideoOrientationContainer screenView,
              @NotNull ViewGroup videoViewContainer,
              @NotNull Fragment hostFragment,
              @NotNull ViewModelStoreOwner vmOwner,
              @NotNull FragmentManager fm);

    /**
     * Receives the target screen state, which must not be null.
     */
    void onStateChange(@NotNull ScreenState targetState);

    /**
     * The bundle may be null, so implementations must handle a missing bundle.
     */
    void onSaveInstanceState(@Nullable Bundle outState);
}
