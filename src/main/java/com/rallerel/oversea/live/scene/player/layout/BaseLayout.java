/*
 * Base for player layouts: the constructor keeps the Context and inflates the resource from
 * getLayoutId into view, which getView returns. By default, refresh and onConfigurationChanged do
 * nothing.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLayout implements PlayerLayoutContract {
	public Context context;
	@NonNull
	public View view;

	public BaseLayout(@NonNull Context context) {
		this.context = context;
		// getLayoutId runs here, before the subclass constructor body, so it must not rely on
		// fields the subclass sets.
		this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
	}

	@LayoutRes
	public abstract int getLayoutId();

	@NonNull
	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refresh() {

	}

	public void onConfigurationChanged(@Nullable Configuration configuration) {

	}
}
