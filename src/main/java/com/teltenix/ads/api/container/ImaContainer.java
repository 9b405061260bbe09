/*
 * Cover for an in-player ad. On play start it stacks a black backdrop, the ad player view, an
 * optional ad layout and a cover view with large-image, skip and voice buttons inside the parent;
 * onRelease removes them again. Button clicks go to the callback and the ads listener. The voice
 * button toggles mute through the base class's volume helpers, and a volume listener keeps the
 * button's icon in step. Full-screen state reported by the listener decides whether the large
 * image shows.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;

import app.resource.ResourceIds;
import ads.sdk.AdPlayer;
import app.util6.ViewUtils3;
import app.ads.viewmodel.BaseViewModel;

@Deprecated
public class ImaContainer extends AdContainer {

    public FrameLayout adLayout;
    public View blackBackground;
    public ImageView voiceButton;
    public TextView skipButton;
    public ImageView largeAdImage;
    public View coverView;

    public ImaContainer(Context context, BaseViewModel viewModel,  AdPlayer player , AdsListener listener, ViewGroup parent) {
        super(context, viewModel, player, listener, parent);
        blackBackground = new View(context);
        // The backdrop is created once and reused on every play start.
        blackBackground.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent event, String extraInfo) {
        super.handleNoticeEvent(event, extraInfo);
        // In full screen the large image is hidden and the method returns; in any other state it
        // is shown.
        if (event.equals(NoticeControlEvent.FULLSCREEN) || event.equals(NoticeControlEvent.HARLFSCREEN)) {
            if(adsListener.isFullScreen()) {
                if(null != largeAdImage){
                    largeAdImage.setVisibility(View.GONE);
                    return;
                }
            }
            if (!adsListener.isFullScreen()){
                if(null != largeAdImage){
                    largeAdImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void notifyVoice(boolean muted) {
        if (callback != null) {
            callback.onVoiceChanged(muted);
        }
    }

    public void setAdLayout(FrameLayout layout) {
        this.adLayout = layout;
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        ViewUtils3.addViewWithParams(parent, blackBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover view and its listeners are inflated once; later play starts reuse them.
        if (coverView == null) {
            coverView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_layout_player_ima_ad_cover_view, null);
            largeAdImage = (ImageView) coverView.findViewById(ResourceIds.Id.ivAdLarge);
            largeAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.onFullScreenClick();
                    }
                    if (null != adsListener) {
                        adsListener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
                    }
                }
            });
            skipButton = (TextView) coverView.findViewById(ResourceIds.Id.adSkip);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != adsListener) {
                        adsListener.onAdListener(AdsListener.AdsEventType.JUMP_VIP, null);
                    }

                }
            });
            voiceButton = (ImageView) coverView.findViewById(ResourceIds.Id.ivAdVoice);
            voiceButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flags the mute or unmute below, so that the volume-change callback it
                    // triggers does not overwrite the saved volume.
                    voiceClickPending = true;
                    if (isMuted()) {
                        // A saved volume of 0 means unmuting stays silent, so the closed icon is
                        // kept.
                        if (volume == 0) {
                            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                        } else {
                            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                        }
                        unmute(volume);
                        notifyVoice(false);
                    } else {
                        voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                        // mute() returns the volume from before muting, and it is kept so that the
                        // next click can restore it.
                        volume = mute();
                        notifyVoice(true);
                    }
                }
            });
        }

        if(null != adsListener && adsListener.isFullScreen()){
            if(null != largeAdImage){
                largeAdImage.setVisibility(View.GONE);
            }
        }else{
            if(null != largeAdImage){
                largeAdImage.setVisibility(View.VISIBLE);
            }
        }

        // Seeds the saved volume: 0 when already muted, otherwise the current music stream volume.
        if (isMuted()) {
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            volume = 0;
        } else {
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            AudioManager mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Each view is removed before it is added again, so the stack order is player view, then
        // ad layout, then cover view on top, even on repeated starts.
        if (null != parent && null != adPlayer && null != adPlayer.getAdPlayerView()) {
            parent.removeView(adPlayer.getAdPlayerView());
            ViewUtils3.addViewWithParams(parent, adPlayer.getAdPlayerView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (null != parent && null != adLayout) {
            parent.removeView(adLayout);
            ViewUtils3.addViewWithParams(parent, adLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (null != parent && null != coverView) {
            parent.removeView(coverView);
            ViewUtils3.addViewSafely(parent, coverView);
        }
        addVolumeChangeListener(new VolumeChangeListener() {

            @Override
            public void onStreamVolumeChanged(int volume) {
                if (volume == 0) {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                } else {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                }
                // A change caused by the voice button only clears the flag; any other change
                // becomes the saved volume.
                if (!voiceClickPending) {
                    ImaContainer.this.volume = volume;
                } else {
                    voiceClickPending = false;
                }
            }
        });
    }

    @Override
    public void onProgressUpdate(int newElapsed) {

    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Removes the views that onPlayStart added; adLayout stays referenced for the next start.
        ViewUtils3.removeChildView(parent, blackBackground);
        if (null != parent && null != adPlayer && null != adPlayer.getAdPlayerView()) {
            parent.removeView(adPlayer.getAdPlayerView());
        }
        if (null != parent && null != coverView) {
            parent.removeView(coverView);
        }
        if (null != parent && null != adLayout) {
            parent.removeView(adLayout);
        }
    }
}
