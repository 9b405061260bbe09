/*
 * Contract for a screen layer that observes a lifecycle and listens for LayersMessage beacons. It
 * is first attached to a fragment with its containers, ViewModel store and FragmentManager, then
 * told of UI state and camera stand changes, and finally removed.
 */
package com.rallerel.oversea.live.erlang.layer;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelStoreOwner;

import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import app.beacon.LayersMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErlangLiveScreenLayer extends LifecycleObserver, BeaconListener2<LayersMessage> {

    /**
     * bottomContainer may be null; the full container, fragment, owner and manager must not be.
     */
    void attachToFragment(@Nullable ViewGroup bottomContainer, @NotNull ViewGroup erlangFullContainer, @NotNull Fragment fragment, @NotNull ViewModelStoreOwner owner, @NotNull FragmentManager fragmentManager);

    void onStateChange(boolean isTxelUI, @NotNull ScreenState screenState);

    void onSetMainCameraStand();

    void onSetAssistantCameraStand();

    void remove();
}
