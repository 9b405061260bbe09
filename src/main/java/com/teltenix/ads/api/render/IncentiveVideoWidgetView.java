/*
 * Plays a list of incentive video ads one after another through a single BinderPlayer, with
 * currentAdIndex pointing at the ad in play. renderImage starts at index 0, and playCurrentAd
 * binds the player with this view as its callback. onVideoComplete and onVideoError advance the
 * index until getCurrentAd returns null, then step back to the last ad. While ads play, a bottom
 * bar describes the current ad; when the list runs out, a center bar for the last ad replaces it.
 * Clicks go to eventCallback, while started, shown, loaded and completed events go to the
 * AdEventListener callback.
 */
package com.teltenix.ads.api.render;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.media.BinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.IncentVideoControl;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.IncentiveVastAd;
import com.teltenix.model.VASTAd;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import app.resource.ResourceIds;

import leavedialog.LeaveDialog;

import ad.landing.AdViewListener;

import ads.loader.AdEventListener;

import java.util.List;

import app.util6.CollectionUtils;
import util.ViewUtils;

/**
 * 多广告组激励视频ui类
 */

public class IncentiveVideoWidgetView extends BaseWidgetView<IncentiveVastAd> implements BinderPlayer.Callback2, View.OnClickListener {
    /**
     * Created lazily by playCurrentAd with the ad at the current index, reused for later ads, and
     * dropped only in removeFromParent.
     */
    public BinderPlayer player;
    /**
     * Created on first bind with this view as its click listener; its time view is hidden after
     * the last ad completes.
     */
    public IncentVideoControl videoControl;
    public ViewGroup videoArea;
    /**
     * Filled once for the ad current at its first bind; later bindBottomBar calls only make it
     * visible.
     */
    public ViewGroup bottomBar;
    /**
     * Filled once for the last ad in the list; bindCenterBar afterwards only toggles visibility.
     */
    public ViewGroup centerBar;
    public TextView adIconView;
    /**
     * Index into ads of the ad being played; it never stays past the end, because both advance
     * paths step back when no ad is found.
     */
    public int currentAdIndex;
    /**
     * Set only when onVideoComplete runs out of ads and cleared by renderImage; it decides what
     * onAdClick does and blocks resume.
     */
    public boolean allAdsFinished;
    /**
     * Receives shown, started, loaded and completed events; may be null.
     */
    public AdEventListener<IncentiveVastAd> callback;
    public IncentiveVideoWidgetView(Context context, List<IncentiveVastAd> ads, AdViewListener eventCallback, AdsListener listener, AdEventListener<IncentiveVastAd> callback) {
        super(context,null , ads, eventCallback, listener);
        this.callback = callback;
    }

    /**
     * Returns null for a null or empty list or an index past the end, e.g. index 3 in a list of
     * three.
     */
    private IncentiveVastAd getCurrentAd() {
        if(!CollectionUtils.isCollectionEmpty(ads) && currentAdIndex < ads.size()){
           return ads.get(currentAdIndex);
        }
        return null;
    }
    private void notifyAdShown(boolean isPreload){
        if(callback != null){
            callback.onAdShown(getCurrentAd(),isPreload);
        }
    }
    private void notifyAdStarted(){
        if(callback != null){
           callback.onAdLoaded(getCurrentAd());
        }
    }
    /**
     * The preload flag is true for a first ad with no url, after the last ad completes, and on a
     * restart once all ads are done.
     */
    public final void dispatchAdStarted(boolean isPreload){
        if(callback != null){
            callback.onAdStarted(getCurrentAd(),isPreload);
        }
    }
    /**
     * On first use the player is built from ads.get(currentAdIndex), so the list must hold that
     * index while player is still null.
     */
    private void playCurrentAd() {
        if(player == null){
            player = new BinderPlayer(getContext(),ads.get(currentAdIndex),false);
            player.setFitParentVideo(true);

        }
        // Without a media url nothing plays and a later ad is skipped. For the first ad, start
        // and shown are reported as preload, and only when adsListener is set.
        if (getUrl() == null) {
            if (currentAdIndex > 0) {
                onVideoError();
                return;
            }
            if (adsListener != null) {
                dispatchAdStarted(true);
                notifyAdShown(true);
            }
            return;
        }else if (!player.getBinding()) {
            videoControl = new IncentVideoControl(getContext());
            videoControl.setOnClickListener(this);
            player.bind(this, videoControl, null, false);
        } else {
            player.start();
        }
        // Sent with preload false for every ad that has a url.
        dispatchAdStarted(false);

    }

    /**
     * Only a bound player is unbound; the player object itself is kept.
     */
    private void releasePlayer() {
        if(player != null && player.getBinding()){
            player.unbind();
        }
    }
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Static bridge used by the exit dialog's right button.
     */
    public static void dispatchReplay(IncentiveVideoWidgetView presenter) {
            presenter.restartPlaybackState();
    }


    @Override
    public void renderImage() {
        // A render while the player exists only keeps or restarts playback; a fresh start from the
        // first ad needs player to be null, as after removeFromParent.
        if(player != null && player.isPlaying()){
            return;
        }
        if(player != null && !player.isPlaying()){
            player.start();
            return;
        }
         // Rewinds to the first ad and clears the finished flag before attaching the views and
         // playing.
         currentAdIndex = 0;
         allAdsFinished = false;
        renderAd();
        playCurrentAd();
    }

    @Override
    public ImageView getResourceView() {
        return null;
    }


    @Override
    public void removeFromParent() {
        // Releases and drops the player so the next renderImage starts again from the first ad.
        super.removeFromParent();
        if(player != null){
            player.releasePlayer();
            player.removeFromParent();
            player = null;
        }

    }

    @Override
    public View inflateLayout(Context context) {
        return createContentView();
    }

    @Override
    public String getUrl() {
        String url = null;
        VASTAd currentAd = getCurrentAd();
        // Null when there is no current ad, no current media file or an empty media value;
        // playCurrentAd treats null as nothing to play.
        if(currentAd != null && currentAd.getCurrentMediaFile() != null &&!TextUtils.isEmpty(currentAd.getCurrentMediaFile().getValue())){
            url = currentAd.getCurrentMediaFile().getValue();
        }
        return url;
    }

    @Override
    public ViewGroup getViewParent() {
        return videoArea;
    }

    public final ViewGroup inflateLayout(LayoutInflater inflater) {
        // Inflated without a parent; both the video area and the returned content view forward
        // clicks to onClick.
        ContainerLayout localView = (ContainerLayout) inflater.inflate(ResourceIds.layout.mgmi_incentive_layout, null);
        videoArea = localView.findViewById(ResourceIds.id.videoarea);
        videoArea.setOnClickListener(this);
        return localView;
    }

    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflateLayout(inflater);
        contentView.setOnClickListener(this);
        return contentView;
    }

    public boolean isPlaying() {
        if(player != null){
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void onAdClick() {
        if(allAdsFinished){
            restartPlaybackState();
        }else{
            showExitDialog(getContext());
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onBound() {
        // The bottom bar is bound each time the player binds.
        bindBottomBar();
    }

    @Override
    public void onPauseRequested() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public void onMuteChanged(boolean isMuted) {

    }

    public final void bindBottomBar() {
        // Does nothing without a current ad; views are looked up and filled only while bottomBar
        // is null, and each call then shows the bottom bar and hides the center bar.
        final IncentiveVastAd ad = getCurrentAd();

        if (ad != null) {
            if (bottomBar == null) {
                ViewGroup navbarContainer = (ViewGroup) localView;
                bottomBar = (ViewGroup) navbarContainer.findViewById(ResourceIds.id.bottom_bar);
                bottomBar.setOnClickListener(this);

                adIconView = navbarContainer.findViewById(ResourceIds.id.mgmi_ad_icon);
                if (ad.isShowAdLog()) {
                    ViewUtils.setVisibilitySafe(adIconView,View.VISIBLE);
                    if (adIconView != null) {
                        if(!TextUtils.isEmpty(ad.getAdOrigin())){
                            // With an origin, the label reads the origin, a middle dot, then the
                            // template string; without one, only the template string.
                            adIconView.setText(String.format("%s·%s",ad.getAdOrigin(),getContext().getResources().getString(ResourceIds.string.mgmi_template_ad)));
                        }else{
                            adIconView.setText(getContext().getResources().getString(ResourceIds.string.mgmi_template_ad));
                        }

                    }
                } else {
                    ViewUtils.setVisibilitySafe(adIconView,View.GONE);
                }

                final ImageView smallIcon = (ImageView) navbarContainer.findViewById(ResourceIds.id.tvAdIcon);
                // Icon, title and description are set only when present, so the layout's own
                // content stays otherwise.
                if (ad.getSmallIcon() != null) {
                    ImageLoader.loadUri(smallIcon, Uri.parse(ad.getSmallIcon()),
                            ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build(),null);
                }

                if (!TextUtils.isEmpty(ad.getTitle())) {
                    final TextView tvTitle = ((TextView) navbarContainer.findViewById(ResourceIds.id.tvTitle));
                    tvTitle.setText(ad.getTitle());
                }

                if (!TextUtils.isEmpty(ad.getDiscription())) {
                    final TextView descriptionView = (TextView) navbarContainer.findViewById(ResourceIds.id.subTvTitle);
                    descriptionView.setText(ad.getDiscription());
                }

                final CommonDownloadProgress pbBtn = (CommonDownloadProgress) navbarContainer.findViewById(ResourceIds.id.buttonDetail);
                bindDownloadButton(pbBtn,ad);
            }

            ViewUtils.setVisibilitySafe(bottomBar,View.VISIBLE);
            ViewUtils.setVisibilitySafe(centerBar,View.GONE);
        }
    }
    public final void bindCenterBar() {
        if(ads != null && ads.size() > 0){
            // Uses the last ad in the list rather than the current one; each call shows the center
            // bar and hides the bottom bar.
            final IncentiveVastAd ad = ads.get(ads.size() - 1);
            if (centerBar == null && ad != null) {
                ViewGroup navbarContainer = (ViewGroup) localView;
                centerBar = (ViewGroup) navbarContainer.findViewById(ResourceIds.id.center_bar);
                centerBar.setOnClickListener(this);

                final ImageView smallIcon = (ImageView) navbarContainer.findViewById(ResourceIds.id.center_tvAdIcon);
                if (ad.getSmallIcon() != null) {
                    ImageLoader.loadUri(smallIcon, Uri.parse(ad.getSmallIcon()),
                            ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build(),null);
                }

                if (!TextUtils.isEmpty(ad.getTitle())) {
                    final TextView tvTitle = ((TextView) navbarContainer.findViewById(ResourceIds.id.center_tvTitle));
                    tvTitle.setText(ad.getTitle());
                }

                if (!TextUtils.isEmpty(ad.getDiscription())) {
                    final TextView descriptionView = (TextView) navbarContainer.findViewById(ResourceIds.id.center_subTvTitle);
                    descriptionView.setText(ad.getDiscription());
                }

                final CommonDownloadProgress pbBtn = (CommonDownloadProgress) navbarContainer.findViewById(ResourceIds.id.center_buttonDetail);
                bindDownloadButton(pbBtn,ad);
            }

            ViewUtils.setVisibilitySafe(centerBar,View.VISIBLE);
            ViewUtils.setVisibilitySafe(bottomBar,View.GONE);
        }

    }

    /**
     * With no media file or click info the button is left unchanged, and with empty click text it
     * is hidden; otherwise its click reports the given ad with -999 for every coordinate, and
     * progress starts at 0.
     */
    public final void bindDownloadButton(CommonDownloadProgress pb, VASTAd ad) {
        if (pb != null) {
            if(ad.getCurrentMediaFile()!= null && ad.getCurrentMediaFile().getVideoClick() != null){
                CharSequence buttonText = ad.getCurrentMediaFile().getVideoClick().getClickText(getContext());

                if (TextUtils.isEmpty(buttonText)) {
                    pb.setVisibility(View.GONE);
                    return;
                }
                ViewUtils.setVisibilitySafe(pb,View.VISIBLE);
                pb.setClickable(true);
                pb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventCallback.onAdClick(ad,new ClickEvent(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F));
                    }
                  
                });
                pb.setProgressAndText(0.0F, buttonText);

            }
        }
    }

    @Override
    public void onClick(View v) {
        IncentiveVastAd currentAd = getCurrentAd();
        if(currentAd != null){
            eventCallback.onAdClick(currentAd,new ClickEvent(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F));
        }
    }

    @Override
    public void onVideoStart() {
        // Reports success with the current media url, then onAdLoaded through notifyAdStarted.
        VASTAd currentAd = getCurrentAd();
        if(currentAd != null){
            if(eventCallback != null){
                eventCallback.onSuccess(currentAd.getCurrentMediaFile().getValue(),currentAd);
            }
            notifyAdStarted();
        }
    }
    @Override
    public void onVideoComplete() {
        // Completion is reported for the ad just played, before the index moves on.
        if(callback != null && getCurrentAd() != null){
            callback.onAdCompleted(getCurrentAd());
        }
        // Example with three ads: after the third completes the index becomes 3, getCurrentAd
        // returns null, and the index goes back to 2 so later calls still see the last ad.
        currentAdIndex++;
        if(getCurrentAd() != null){
            playCurrentAd();
        }else{
            currentAdIndex--;
            allAdsFinished = true;
            // With every ad done, started is sent again as preload, the center bar replaces the
            // bottom bar, the media is released and the time display hidden.
            dispatchAdStarted(true);
            bindCenterBar();
            if(player != null){
                player.releasePlayer();
            }
            if(videoControl != null && videoControl.getmTimeView() != null){
                ViewUtils.setVisibilitySafe(videoControl.getmTimeView(),View.GONE);
            }

        }
    }

    @Override
    public void onVideoError() {
        // A failed ad is skipped the same way; when none is left the center bar shows but
        // allAdsFinished stays false, so clicks still go through showExitDialog.
        currentAdIndex++;
        if(getCurrentAd() != null){
            playCurrentAd();
        }else{
            currentAdIndex--;
            bindCenterBar();
        }
    }

    @Override
    public void onProgress(long progress, long duration) {
    }

    public final void showExitDialog(final Context context) {
        // Any exception from building or showing the dialog is ignored.
        try{

            // The dialog appears only for a non-null context and a current ad with retain 1;
            // otherwise restartPlaybackState runs at once. The dialog cannot be cancelled: left
            // dismisses and resumes, right dismisses and restarts.
            if(context != null && canShowExitDialog()){
                final LeaveDialog dialog = new LeaveDialog(context);
                dialog.setCancelableFlag(false).setListener(new LeaveDialog.ButtonListener() {
                    @Override
                    public void onLeftButtonClicked() {
                        dismissDialog(dialog);
                        IncentiveVideoWidgetView.this.resume();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        dismissDialog(dialog);
                        IncentiveVideoWidgetView.dispatchReplay(IncentiveVideoWidgetView.this);
                    }
                }).tryShow();
            }else{
                restartPlaybackState();
            }


        }catch(Exception e){
        } 

    }
    
    /**
     * Unbinds the player, then reports started and shown for the current ad, as preload when all
     * ads had finished; nothing is reported when adsListener is null.
     */
    private void restartPlaybackState() {
        releasePlayer();
        if(adsListener != null){
            if(allAdsFinished){
                dispatchAdStarted(true);
                notifyAdShown(true);
            }else{
                dispatchAdStarted(false);
                notifyAdShown(false);
            }

        }
    }
    
    /**
     * True only when a current ad exists and its retain value is 1.
     */
    public final boolean canShowExitDialog(){
        VASTAd ad = getCurrentAd();
        if(ad != null){
            int retain = ad.getRetain();
            if(retain == 1){
                return true;
            }
        }
        return false;
    }

    @Override
    public void pause() {
        super.pause();
        // Only a bound player is paused.
        if(player != null && player.getBinding()){
            player.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Resume is skipped once all ads have finished, so playback stays stopped after the last
        // ad.
        if(player != null && player.getBinding() && !allAdsFinished){
            player.resume();
        }
    }
}
