/*
 * Routes ad playback control among a bound ad manager, its container, an interactive-creative
 * controller and an interactive player, and maps ad schedules to result codes. bindViewModel
 * stores the schedule, manager, container, listener, reporter and callback. Later lifecycle and
 * notice calls fan out to whichever of these collaborators exist, and each one is checked for null
 * first. While the controller is interacting, pause, resume and some playback notices go only to
 * the interactive side. reset() releases and nulls the manager, controller, container and player,
 * so the next startInteract builds a new controller.
 */
package app.ads.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;

import ad.bidding.DeviceInfo;

import ad.reporter.ReportForwarder;

import ads.hot.HotAdController;
import ads.hot.HotAdPresenter;

import ads.loader.AdView;

import ads.report.ReportParams2;

import ads.sdk.AdPlayer;

import app.ads2.BaseAdPlayer;
import app.ads2.InteractCreativeManager;

import manager.NetworkClientHolder;

import java.util.List;

public class AdsViewModel extends BaseViewModel {
    public static final String TAG = "AdsViewModelControl";
    public static final int CODE_NONE = -1;
    public static final int CODE_BLOCKED = -2;
    public static final int CODE_GOOGLE = -3;
    public static final int CODE_OTHER = -4;
    public static final int CODE_GDT = -5;

    /**
     * Built lazily by startInteract and set back to null only by reset(). onPause and
     * destroyInteract release it but keep the reference.
     */
    public InteractCreativeManager patchController;
    /**
     * Created by initInteractPlayer as a HotAdPresenter. stopInteract and isInteractPlaying cast
     * it back to that type.
     */
    public HotAdController interactPlayer;
    public AdPlayer callback;

    public ReportForwarder reporter;//广告统计上报的上报器
    public AdInfo currentRequest; //当前广告的上报数据，在onFrontAdOver时上报

    public AdsViewModel(Context context) {
        super(context);
    }

    /**
     * Checks run in order. A null schedule gives CODE_NONE, and postOffset 1 gives CODE_BLOCKED
     * before the ad list is read. A null or empty list gives CODE_NONE. Only the first ad is
     * tested against the two source values that select CODE_GDT. Otherwise, any ad marked "google"
     * with a non-null target URI returns CODE_GOOGLE at once. Example: ads [source "x", source
     * "google" with URI] fail the first test, and the loop returns CODE_GOOGLE at the second
     * element.
     */
    public static int resolveAdCode(AdSchedule model) {
        if(model==null)
            return CODE_NONE;
        int ret = CODE_NONE;
        if(model.getPostOffset() == 1){
            ret = CODE_BLOCKED;
        } else{
            List<VASTAd> ads =  model.getMainAds();
            if(ads==null||ads.isEmpty()){
                ret = CODE_NONE;
            } else {
                VASTAd ad = ads.get(0);
                if (null != ad && (ad.getAdFrom().equals("gdt") || ad.getAdFrom().equals("opposdk"))) {
                    ret = CODE_GDT;
                } else {
                    for(VASTAd ad2:ads){
                        if (ad2.getAdFrom().equals("google") && ad2.getVastTargetURI() != null) {
                            ret = CODE_GOOGLE;
                            return ret;
                        }
                    }
                    // Reached when no ad matched, for example when every "google" ad lacks a
                    // target URI.
                    ret = CODE_OTHER;
                }
            }
        }
        return ret;
    }

    /**
     * The login check comes first, so a logged-in device gets CODE_BLOCKED even for a null
     * schedule. Otherwise, any schedule with at least one main ad gives CODE_OTHER.
     */
    public static int resolveInitCode(AdSchedule model) {
        if(DeviceInfo.isLogin())
            return CODE_BLOCKED;
        if(model==null)
            return CODE_NONE;
        if(model.getMainAds()==null||model.getMainAds().isEmpty()){
            return CODE_NONE;
        }
        return CODE_OTHER;
    }

    /**
     * Does nothing until bindViewModel has set the reporter. The screen mode is added only when a
     * container is bound; otherwise the params go out without a status.
     */
    public void reportEvent(int eventCode, AdDetail detail) {
        if (reporter != null) {
            ReportParams2 params = new ReportParams2();
            if (adContainer != null) {
                params.setStatus(adContainer.resolveScreenMode());
            }
            reporter.onModelEvent(eventCode, detail, params);
        }
    }

    /**
     * bind runs first so the base fields are set, then the reporter is taken from the shared
     * holder's service.
     */
    public void bindViewModel(AdSchedule model, BaseAdPlayer adm, AdContainer container, AdsListener listener, AdPlayer callback, Context context) {
        super.bind(model, adm, container, listener);
        this.reporter = NetworkClientHolder.getInstance().getService();
        this.callback = callback;
    }

    @Override
    public void startInteract(VASTAd vastAd, ViewGroup container, AdContainer adContainer) {
        // The controller is built once, and again after reset(). Later calls only swap the VAST
        // ad, and the container passed then is ignored.
        if (null == patchController) {
            patchController = new InteractCreativeManager(contextRef.get(), container, this, callback, adContainer);
        }
        patchController.setVastAd(vastAd);
    }

    public void notifyFullScreenRequest(boolean isFullX) {
        if (isFullX){
            return;
        }
        // This freezes the container's visibility; onResumeAd() is the matching unfreeze. A
        // locked listener still gets the manager and container updates.
        if (adManager!=null){
            adManager.onFullScreen();
        }
        if(adContainer!=null){
            adContainer.setVisibilityFrozen(true);
        }
        if (listener!=null && !listener.isFullScreenLocked()){
            listener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
        }
    }
    /**
     * While the controller is interacting, the whole call is skipped, so neither the manager nor
     * the interactive player is paused. resumeAd follows the same rule.
     */
    public void pauseAd() {
        if (null != patchController && patchController.isInteracting()) {
            return;
        }
        if (adManager!=null){
            adManager.pause();
        }
        if (interactPlayer!=null){
            interactPlayer.pause();
        }
    }

    public void attachToGroup(ViewGroup group, int index) {
        if(adManager!=null) {
            adManager.onAdded(group,index);
        }
    }

    public void hideAd(HideAdReason reason){
        if(adManager!=null){
            adManager.onHideRequest(reason);
        }
    }

    public void resumeAd() {
        if (null != patchController && patchController.isInteracting()) {
            return;
        }
        if (adManager!=null) {
            adManager.resume();
        }
        if (interactPlayer!=null){
            interactPlayer.resume();
        }
    }

    public AdsViewModel setCallback(AdPlayer callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The pause flag picks the path: false sends targetVol to onStateChanged, and true stores it
     * through setPausedState. Any Throwable from the player is printed and does not reach the
     * caller.
     */
    @Override
    public void setInteractVolume(final int targetVol, final boolean pause) {
        if (interactPlayer != null) {
            try {
                if (!pause) {
                    interactPlayer.onStateChanged(targetVol);
                } else {
                    interactPlayer.setPausedState(targetVol);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }

    }

    /**
     * Uses the same routing as setInteractVolume, with the fixed value -1 in place of a volume.
     */
    @Override
    public void setInteractMuted(boolean paused){
        if (interactPlayer != null) {
            try {
                if (!paused){
                    interactPlayer.onStateChanged(-1);
                }else{
                    interactPlayer.setPausedState(-1);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * The base call runs adManager.onDestroy(). The controller is released but kept, so a later
     * startInteract only swaps its VAST ad.
     */
    @Override
    public void onPause(){//需要执行父类暂停逻辑
        super.onPause();
        if (patchController !=null){
            patchController.releaseInteract();
        }
    }

    /**
     * Does not call super, so adModel and listener stay set. Each collaborator is released before
     * its field is nulled. The container is reset and released before its params are destroyed and
     * its views removed.
     */
    @Override
    public void reset() {
        if (adManager!=null){
            adManager.unbind();
            adManager =null;
        }
        if(patchController!=null){
            patchController.releaseInteract();
            patchController = null;
        }
        if (adContainer!=null){
            adContainer.resetContainerState();
            adContainer.releaseContainer();
            if(adContainer.getParams()!=null)
                adContainer.getParams().destroy();
            if(adContainer.getContainer()!=null)
                adContainer.getContainer().removeAllViews();
            adContainer=null;
        }
        if(interactPlayer!=null){
            interactPlayer.destroy();
            interactPlayer = null;
        }
    }


    @Override
    public void destroyInteract() {
        if(patchController !=null){
            patchController.releaseInteract();
        }
    }

    public void setVolume(int vol){
        if(adManager!=null){
            adManager.onProgress5(vol);
        }
    }
    /**
     * 分发广告通知事件
     * @param eventType
     * @param eventString
     */
    @Override
    public void onNoticeEvent(NoticeControlEvent eventType, String eventString) {
        // While the controller is interacting, the five playback notices listed here go only to
        // the controller and the interactive player, skipping the manager and container. Example:
        // PAUSE during an interaction reaches two receivers; PAUSE at other times reaches all
        // four.
        if ((eventType.equals(NoticeControlEvent.AD_PLAY_END) || eventType.equals(NoticeControlEvent.PAUSE) || eventType.equals(NoticeControlEvent.RESUME)
                || eventType.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME) || eventType.equals(NoticeControlEvent.AD_PLAY_ERROR))
                && null != patchController && patchController.isInteracting()) {
            patchController.onNoticeEvent(eventType, eventString);
            if (null != interactPlayer) {
                interactPlayer.onNotice(eventType);
            }
            return;
        }
        if (patchController !=null){
            patchController.onNoticeEvent(eventType, eventString);
        }
        if (adManager!=null) {
            adManager.onNotice(eventType, eventString);
        }
        // AD_ONPAUSE and AD_ONRESUME reach the controller, manager and player, but never the
        // container.
        if (!(eventType.equals(NoticeControlEvent.AD_ONPAUSE)||eventType.equals(NoticeControlEvent.AD_ONRESUME))){
            if (adContainer!=null) {
                adContainer.handleNoticeEvent(eventType, eventString);
            }
        }
        if (null != interactPlayer) {
            interactPlayer.onNotice(eventType);
        }
    }

    @Override
    public void onFrontAdOver() {
        if (reporter != null && currentRequest != null && currentRequest.getAdInfo() != null){
            // Reports only when the stored info carries default error code 4580 and a position
            // other than 4590. Any other pair reports nothing, and so does having no
            // saveRateReportInfo call yet.
            if(currentRequest.getAdInfo().getDefaultErrorCode() == 4580 && currentRequest.getAdInfo().getPosition()!=4590) {
                reporter.reportPlayDuration(currentRequest);
            }
        }
    }

    @Override
    public void onInteractReset() {
        if(interactPlayer!=null){
            interactPlayer.setPausedState(-1);
        }
    }

    @Override
    public void setInteractUrl(String vastClickTrackURI) {
        if(interactPlayer!=null){
            interactPlayer.setAdTitle(vastClickTrackURI);
        }
    }

    @Override
    public void updateInteract(int time) {
        if(patchController !=null){
            patchController.triggerButtonInteract(time);
        }
    }

    /**
     * The cast requires interactPlayer to be a HotAdPresenter, which is what initInteractPlayer
     * creates.
     */
    public void stopInteract() {
        if (interactPlayer!=null){
            ((HotAdPresenter) interactPlayer).reportEmpty();
        }
    }

    @Override
    public void saveRateReportInfo(AdInfo adInfo) {
        // Each call replaces the previous info, which onFrontAdOver reads later.
        this.currentRequest = adInfo;
    }

    public void refreshPatch(){
        if (adManager!=null){
            if (adManager instanceof PatchOnlineVideoAdManager){
                ((PatchOnlineVideoAdManager) adManager).refresh();
            }
        }
    }

    @Override
    public void playInteract(){
        if(patchController!=null){
            patchController.arrangeInteractPlayerUI();
        }

    }

    @Override
    public void hideInteract() {
        if(patchController!=null){
            patchController.disableSurfaceRender();
        }
    }

    public void dismissAd(HideAdReason reason) {
        if (adManager!=null){
            adManager.onHidden(reason);
        }
    }

    /**
     * Returns without change when the context has been collected or view is null, so any earlier
     * player is kept in those cases. The new presenter gets this view model as its callback.
     */
    public void initInteractPlayer( AdView view) {
        if(contextRef==null)
            return;
        Context context = contextRef.get();
        if (context == null)
            return;

        if (view != null) {
            HotAdPresenter presenter = new HotAdPresenter(context, view);
            interactPlayer = presenter;
            presenter.setCallback(this);
        }
    }

    public boolean isInteractPlaying() {
        return null!=interactPlayer && ((HotAdPresenter) interactPlayer).isShowing();
    }

    /**
     * Undoes the visibility freeze set by notifyFullScreenRequest, then resets the manager.
     */
    public void onResumeAd() {
        if(adContainer!=null){
            adContainer.setVisibilityFrozen(false);
        }
        if(adManager!=null) {
            adManager.onReset();
        }
    }
}
