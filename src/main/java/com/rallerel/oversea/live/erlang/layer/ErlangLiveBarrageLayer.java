package com.rallerel.oversea.live.erlang.layer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallerel.oversea.live.databinding.LayerErlLiveBarrageBinding;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import app.beacon.LayersMessage;
import app.beacon.SharedMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 弹幕图层: the room's danmaku view and theme-barrage container (layer_erl_live_barrage), in the
 * frame that ErlangLayersController stacks above the play layer. The danmaku clock runs while the
 * page is resumed.
 */
public class ErlangLiveBarrageLayer extends ErlangBaseBindingLayer<LayerErlLiveBarrageBinding> {

    /**
     * What the theme barrage asks of the layer: the height its lines may fill.
     */
    public interface IProvider {
        int getHeight();
    }

    public ErlangLiveBarrageLayer(@NotNull String key) {
        super(key);
    }

    @Override
    public void initData() {
        // The layout goes into this layer's frame as soon as the layer is attached.
        getBinding();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        getBinding().danmakuView.getController().start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        getBinding().danmakuView.getController().pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        getBinding().danmakuView.getController().pause();
    }

    @Override
    public void onSetMainCameraStand() {
    }

    @Override
    public void onSetAssistantCameraStand() {
    }

    @Override
    public void onStateChange(boolean isTxelUI, @NotNull ScreenState screenState) {
    }

    @Override
    public void onChangedForActivity(@Nullable SharedMessage message) {
    }

    @Override
    public String observerType() {
        return TYPE_BARRAGE_LAYER;
    }

    @Override
    public void onChanged(@Nullable LayersMessage message) {
    }
}
