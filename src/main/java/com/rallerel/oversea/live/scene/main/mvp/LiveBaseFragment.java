/*
 * Abstract base fragment for live screens that subscribes itself to LiveMessage events through
 * BeaconDispatcher in onCreate, after the parent setup has run. It also offers helpers that start
 * a Crossbow builder bound to this fragment from a given context, optionally with a post-execute
 * listener.
 */
package com.rallerel.oversea.live.scene.main.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import app.crossbow.CrossbowBuilder;
import app.crossbow.CrossbowContext;

import app.crossbow.listener.PostExecuteListener;
import player.message.LiveMessage;

public abstract class LiveBaseFragment extends RootFragment implements BeaconListener2<LiveMessage> {

    public CrossbowBuilder bindPresenter(@NonNull CrossbowContext crossbowContext) {
        return CrossbowBuilder.create(crossbowContext).startWithFragment(this);
    }

    public void bindPresenterWithListener(@NonNull CrossbowContext crossbowContext, PostExecuteListener<CrossbowContext> adListener) {
        // With a null listener nothing is built at all, so no builder is started; a caller that
        // wants a bind without a listener must use bindPresenter instead.
        if (adListener != null) {
            CrossbowBuilder.create(crossbowContext).startWithFragment(this).setPostExecuteListener(adListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册为 LiveMessage 的监听者
        BeaconDispatcher.get(LiveMessage.class).observe(this, this);
    }

    @Override
    public String observerType() {
        // Returns null here, and subclasses may override it.
        return null;
    }
}
