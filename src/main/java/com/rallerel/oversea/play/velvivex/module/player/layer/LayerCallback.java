/*
 * Defines what a player layer must support: it observes the AndroidX lifecycle and receives beacon
 * messages keyed by PlayerMessageKeys. Implementers also save instance state, react to
 * screen-state changes, and attach to a view container.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelStoreOwner;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import annotations.Nullable2;

import org.jetbrains.annotations.NotNull;

public interface LayerCallback extends LifecycleObserver, BeaconListener2<PlayerMessageKeys> {
    /**
     * outState may be null, so implementations must check it before writing into it.
     */
    void onSaveInstanceState(@Nullable2 Bundle outState);

    /**
     * Called with a non-null ScreenState whenever the screen state changes.
     */
    void onStateChange(@NotNull ScreenState state);

    /**
     * Gives the layer its parent ViewGroup plus the fragment, ViewModelStoreOwner and
     * FragmentManager it works with; only hostContainer may be null.
     */
    void attachToContainer(@Nullable2 VideoOrientationContainer hostContainer, @NotNull ViewGroup container, @NotNull Fragment adapterFragment, @NotNull ViewModelStoreOwner viewModelOwner, @NotNull FragmentManager fragmentManager);
}
