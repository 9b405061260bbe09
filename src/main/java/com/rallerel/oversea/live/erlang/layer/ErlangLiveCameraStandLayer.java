/*
 * Contract for a layer bound to a camera stand. The layer is attached into a parent view along
 * with a fragment, a view-model owner and a fragment manager. It is told whether its stand is the
 * main or the assistant one, is notified of full-screen changes, and is finally removed.
 */
package com.rallerel.oversea.live.erlang.layer;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelStoreOwner;

import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import org.jetbrains.annotations.Nullable;

import app.beacon.LayersMessage;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations receive both lifecycle events and LayersMessage beacons.
 */
public interface ErlangLiveCameraStandLayer extends LifecycleObserver, BeaconListener2<LayersMessage> {
    /**
     * cameraStand绑定layer
     */
    void attachLayer(@Nullable ViewGroup container, @NotNull ViewGroup parent, @NotNull Fragment fragment, @NotNull ViewModelStoreOwner owner, @NotNull FragmentManager fragmentManager);

    /**
     * 设置main CameraStand
     */
    void onSetMainCameraStand();

    /**
     * 设置 2 CameraStand
     */
    void onSetAssistantCameraStand();

    /**
     * Receives the full-screen flag together with a non-null ScreenState.
     */
    void onStateChange(boolean isFullScreen, @NotNull ScreenState screenState);

    void remove();
}
