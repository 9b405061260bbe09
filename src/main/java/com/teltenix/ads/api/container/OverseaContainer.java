/*
 * Builds the overseas ad overlay. createView inflates the cover layout once and wires the cover,
 * skip, learn-more and voice controls. It then restacks the player view and the overlay in
 * rootLayout before calling the parent's createView. onProgressUpdate derives the remaining
 * seconds from the player position and shows or hides the learn-more link as the callback's click
 * flag changes; learnMoreShown also gates taps on the whole overlay. The voice button stays
 * hidden, but toggleVoice and the volume listener still keep volume in step with the mute state.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;

import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;
import ads.sdk.AdPlayer;

public class OverseaContainer extends AdContainer{
	public static final String CONTAINER_NAME = "OverseaContainer";
	public TextView learnMoreView;
	public TextView countView;
	
	public TextView skipView;

	public ImageView voiceView;
	
	public ImageView coverView;

	public OverseaContainer(Context context, BaseViewModel baseViewModel, AdPlayer adPlayer, AdsListener adsListener, ViewGroup playerContainer) {
		super(context, baseViewModel, adPlayer, adsListener, playerContainer);
	}

	/**
	 * Tracks whether learnMoreView is visible. While false, taps on the overlay are ignored. It is
	 * reset in createView and resetViews.
	 */
	public boolean learnMoreShown = false;

	@Override
	public void createView() {
		if (containerLayout == null) {
			// 创建容器布局
			containerLayout = (ContainerLayout) LayoutInflater.from(getContext())
					.inflate(ResourceIds.Layout2.mgmi_oversea_layout_player_ad_cover_view, null);

			SourceKitLogger.log(CONTAINER_NAME, "attachContainer");
			
			coverView = (ImageView) containerLayout.findViewById(ResourceIds.Id.ivAdLarge);
			coverView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adsListener != null) {
						adsListener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
					}
				}
			});
			
			skipView = (TextView) containerLayout.findViewById(ResourceIds.Id.adSkip);
			skipView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adsListener != null) {
						adsListener.onAdListener(AdsListener.AdsEventType.JUMP_VIP, null);
					}
				}
			});
			
			learnMoreView = (TextView) containerLayout.findViewById(ResourceIds.Id.mgmi_learn_more);
			learnMoreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
            		if (callback != null) {
            			callback.onAdClick(containerLayout, null);
            		}
				}
			});
			learnMoreView.setVisibility(View.GONE);
			
			countView = (TextView) containerLayout.findViewById(ResourceIds.Id.mgmi_countView);
			countView.setVisibility(View.GONE);
			
			voiceView = (ImageView) containerLayout.findViewById(ResourceIds.Id.ivAdVoice);
			voiceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleVoice();
				}
			});
		}
		
		// adsListener must be non-null when createView runs, because it is read here without a
		// check.
		if (adsListener.isFullScreen()) {
			coverView.setVisibility(View.GONE);
		} else {
			coverView.setVisibility(View.VISIBLE);
		}
		
		// When muted, volume becomes 0; otherwise the current music-stream volume is kept as the
		// level to restore on unmute.
		if (isMuted()) {
			voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
			volume = 0;
		} else {
			voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
			AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		//oversea 强制隐藏音量控制按钮，但逻辑保留，需要mute/unmute
		voiceView.setVisibility(View.GONE);
		
		// Each view is removed before it is added, and the player goes in first, so the overlay is
		// drawn above the player and repeated calls keep a single copy of each.
		rootLayout.removeView(adPlayer.getAdPlayerView());
    	ViewUtils3.addViewSafely(rootLayout, adPlayer.getAdPlayerView());
    	rootLayout.removeView(containerLayout);
		ViewUtils3.addViewSafely(rootLayout, containerLayout);
		learnMoreShown = false;
		// Overlay taps count as ad clicks only after onProgressUpdate has shown the learn-more
		// link.
		containerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!learnMoreShown) {
					return;
				}
				if (callback != null) {
					callback.onAdClick(containerLayout, null);
				}
				
			}
		});

		setVoiceChangeListener(new VoiceChangeListener() {
			@Override
			public void onVolumeChanged(int value) {
				if (value == 0) {
					voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
				} else {
					voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
				}
				// The first callback after toggleVoice only clears volumeToggling. Other callbacks
				// store the value as volume, so a change to 5 makes a later unmute apply 5.
				if (!volumeToggling) {
					volume = value;
				} else {
					volumeToggling = false;
				}
			}
		});
		
		super.createView();
	}
	
	/**
	 * Same scheme as the off-video container. Unmuting applies the saved volume and reports
	 * setVoiceMuted(false); muting captures getSystemVolume into volume and reports
	 * setVoiceMuted(true).
	 */
	private void toggleVoice() {
		volumeToggling = true;
		if (isMuted()) {
			// 当前是 muted，点击后应该恢复
			if (volume != 0) {
				voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
			} else {
				voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
			}
			applyVolume(volume);
			AdContainerCallback callback = this.callback;
			if (callback != null) {
				callback.setVoiceMuted(false);  // 全局设为不静音
			}
		} else {
			// 当前不是 muted，点击后应该静音
			voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
			volume = getSystemVolume();
			AdContainerCallback callback = this.callback;
			if (callback != null) {
				callback.setVoiceMuted(true);  // 全局设为静音
			}
		}
	}

	@Override
	public void resetViews() {
		super.resetViews();
		if (countView != null) {
			countView.setVisibility(View.GONE);
		}
		if (learnMoreView != null) {
			learnMoreView.setVisibility(View.GONE);
		}
		learnMoreShown = false;
	}

	@Override
	public void handleNoticeEvent(NoticeControlEvent noticeControlEvent, String str) {
		super.handleNoticeEvent(noticeControlEvent, str);
		
		if (noticeControlEvent.equals(NoticeControlEvent.FULLSCREEN) || noticeControlEvent.equals(NoticeControlEvent.HARLFSCREEN)) {
			// 全屏时隐藏全屏按钮
			if (adsListener.isFullScreen()) {
				if (coverView != null) {
					coverView.setVisibility(View.GONE);
					return;
				}
			}
			if (!adsListener.isFullScreen()) {
				if (coverView != null) {
					coverView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * 进度更新事件
	 */
	@Override
	public void onProgressUpdate(int currentTime) {
		if (adPlayer == null) {
			return;
		}
		
		currentTime = adPlayer.getCurrentPosition();
		super.onProgressUpdate(currentTime);
		
		// Example: durationSeconds 30 at 12900 ms gives 30 - 12 = 18. Past the end, the value is
		// clamped to 0.
		int remainingTime = durationSeconds - (currentTime / 1000);
		remainingTime = remainingTime < 0 ? 0 : remainingTime;
		if (countView != null) {
			countView.setText(String.valueOf(remainingTime));
			countView.setVisibility(View.VISIBLE);
		}
		
		// callback must be set once progress updates arrive. learnMoreShown changes, and the
		// link's visibility with it, only when the click flag differs from the current state.
		if (callback.isClickEnabled()) {
			if (!learnMoreShown) {
				learnMoreShown = true;
				learnMoreView.setVisibility(View.VISIBLE);
			}
		} else {
			if (learnMoreShown) {
				learnMoreShown = false;
				learnMoreView.setVisibility(View.GONE);
			}
		}
		
		// The voice view hidden in createView stays hidden on every progress update.
		if (voiceView != null) {
			voiceView.setVisibility(View.GONE);
		}
	}
}
