/*
 * Receives the result of the barrage config request made by VideoBarrageLayer and loads it into
 * one of two config singletons. LegacyDanmakuConfig is used when the layer's fragment is showing,
 * and DanmakuConfig2 otherwise. On success the entity is loaded with manual override on, the style
 * is applied, and the layer is marked loaded. On failure or cancel the chosen config is cleared
 * with null and the layer is marked not loaded.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.feed.danmaku.DanmakuConfig2;
import com.rallerel.oversea.ralnotix.feed.danmaku.LegacyDanmakuConfig;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

class VideoBarrageConfigCallback extends ImgoHttpCallBack<BarrageApiConfigEntity> {

	private final VideoBarrageLayer		layer;

	VideoBarrageConfigCallback(final VideoBarrageLayer layer) {
		super();
		this.layer = layer;
	}



	@WithTryCatchRuntime
	@Override
	public void failed(@Nullable final BarrageApiConfigEntity resultData, final int httpStatus, final int errorCode, @Nullable final String errorMessage,
			@Nullable final Throwable e) {
		// The loaded flag is cleared first, so VideoBarrageTickObserver stops updating the time
		// before the config is reset.
		VideoBarrageLayer.setBarrageLoaded(this.layer, false);
		if (this.layer.isFragmentShowing()) {
			LegacyDanmakuConfig.getInstance().updateFromEntity(null);
		}
		else {
			DanmakuConfig2.getInstance().updateFromEntity(null);
		}
	}

	/**
	 * Cancellation is handled exactly like failure.
	 */
	@Override
	public void onCancelled(final HttpResponseObject httpResponseObject, final Object tag, final Throwable e) {
		VideoBarrageLayer.setBarrageLoaded(this.layer, false);
		if (this.layer.isFragmentShowing()) {
			LegacyDanmakuConfig.getInstance().updateFromEntity(null);
		}
		else {
			DanmakuConfig2.getInstance().updateFromEntity(null);
		}
	}

	@WithTryCatchRuntime
	@Override
	public void previewCache(final BarrageApiConfigEntity resultData) {
	}

	@WithTryCatchRuntime
	@Override
	public void success(final BarrageApiConfigEntity resultData) {
		// 加载弹幕配置
		if (this.layer.isFragmentShowing()) {
			LegacyDanmakuConfig.getInstance().updateFromEntity(resultData);
			// The singleton picked here must match the one isLastSecond reads, since both branch
			// on isFragmentShowing.
			LegacyDanmakuConfig.getInstance().setManualOverride(true);
		}
		else {
			DanmakuConfig2.getInstance().updateFromEntity(resultData);
			DanmakuConfig2.getInstance().setManualOverride(true);
		}
		VideoBarrageLayer.configDanmakuStyleFor(this.layer);
		// The flag is set last, so tick updates start only after the config and style are in
		// place.
		VideoBarrageLayer.setBarrageLoaded(this.layer, true);
	}

}
