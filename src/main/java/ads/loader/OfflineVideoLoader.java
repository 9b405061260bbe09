/*
 * Plays an ad stored for offline use. bindAd looks up the record for the configured ad type and
 * parses its path with VastParser on a new thread; the listener passed from bindAd applies a
 * parsed schedule or reports error 700002. setViewModelControl picks a branch from the login state
 * and the init code. On the -4 branch it builds a player, a container chosen by connection type
 * and an OffVideoManager, binds them into offVideoController and starts it. That view model is the
 * shared state behind readiness, mute, notices and warnings, and finish resets it and frees any
 * MixPlayer this loader created.
 */
package ads.loader;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.renvivel.media.MixPlayer;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.container.OffVideoContainer;
import com.teltenix.ads.api.manager.OffVideoManager;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;

import ads.sdk.AdPlayer;
import app.ads.viewmodel.AdsViewModel;
import app.ads.viewmodel.OffAdsViewModel;
import ad.offline.OfflineAdManager;
import dalreria.OfflineAdRecord;
import app.util6.NetworkUtils;
import ads.floatad.OfflineToastContainer;
import ad.bidding.DeviceInfo;
import app.report9.ResponseHandler;
import vast.VastParser;

public class OfflineVideoLoader extends BaseAdsLoader {

    /**
     * Created in the constructor and reset in finish; readiness, mute state, notice events and
     * warnings are all answered through it.
     */
    public OffAdsViewModel offVideoController;
    /**
     * Set in setViewModelControl only when the ad model supplies no player, so finish cleans up
     * the MixPlayer this loader created and not one supplied by the ad model.
     */
    public AdPlayer player;

    public OfflineVideoLoader(Context context) {
        super(context);
        this.offVideoController = new OffAdsViewModel(context);
    }

    @Override
    public void bindAd(AdView adRequest) {
        // onSuccess applies the parsed schedule; onFail, which parseOfflineAd calls directly when
        // no offline record exists, reports 700002 as a non-VIP error.
        parseOfflineAd(adRequest, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule ad) {
                setViewModelControl(ad);
            }

            @Override
            public void onFail() {
                onAdError(false, 700002);
            }
        });
    }

    @Override
    public boolean isReady() {
        return offVideoController.isAdManagerReady();
    }

    @Override
    public void finish() {
        super.finish();
        offVideoController.reset();
        // 提前释放本地播放器
        if(player instanceof MixPlayer){
            ((MixPlayer)player).cleanVideo();
            // Clearing the field after cleanVideo keeps a second finish from cleaning the same
            // player again, since the instanceof check is false for null.
            player = null;
        }
    }

    @Override
    public void onAdError(boolean vipEnable, int errorCode) {
        // Nothing is reported when no ad model or listener is attached.
        if(adModel != null && adModel.getAdsListener() != null) {
            // vipEnable only picks the event type, VIP_START_POSITIVE_REQUESTED or
            // START_POSITIVE_REQUESTED; both carry the same widget tag and error code.
            if(vipEnable) {
                AdsListener.AdsEventType eventType = AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED;
                adModel.getAdsListener().onAdListener(eventType, new AdWidgetInfo("ADS_OFFLINE_VIDEO").setErrorCode(errorCode));
            }else{
                AdsListener.AdsEventType eventType = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
                adModel.getAdsListener().onAdListener(eventType, new AdWidgetInfo("ADS_OFFLINE_VIDEO").setErrorCode(errorCode));
            }
        }
    }

    @Override
    public void setViewModelControl(AdSchedule mAdsControl) {
        // When contextRef yields no context the schedule is dropped without any error callback.
        Context context = contextRef.get();
        if(context == null){
            return;
        }
        if(mAdsControl != null){
            // adModel must already be set, as parseOfflineAd does; a null schedule skips this step
            // but still reaches the superclass.
            mAdsControl.setPlayerInfo(adModel.getAdConfig());
        }
        // 设置初始化参数
        super.setViewModelControl(mAdsControl);
        // The login check comes first, so a logged-in user gets the VIP error 700001 whatever the
        // code is; otherwise -1 gives the non-VIP error 700001, -4 builds player, container and
        // manager, and any other value goes straight to startAdManager with whatever the view
        // model already holds.
        int positiveCode = AdsViewModel.resolveInitCode(mAdsControl);
        if(DeviceInfo.isLogin()) {
            onAdError(true, 700001);
            return;
        }
        if(positiveCode == - 1){
            onAdError(false, 700001);
            return;
        }
        if(positiveCode == -4){
            // A player from the ad model is reused as is; only when none is supplied is a
            // MixPlayer created with a black background and remembered for finish.
            AdPlayer player = adModel.getPlayer();
            if(player == null){
                player = new MixPlayer(context, offVideoController);
                this.player = player;
                MixPlayer mMix = (MixPlayer) player;
                if(mMix != null){
                    mMix.setBackgroundColor(Color.BLACK);
                }
            }
            // 创建容器和广告渲染器
            AdContainer adContainer = NetworkUtils.isMobileConnected(context) ? new OfflineToastContainer(context, offVideoController, player, adModel.getAdsListener(), adModel.getContainer())
                    : new OffVideoContainer(context, offVideoController, player, adModel.getAdsListener(), adModel.getContainer());
            // The container above is an OfflineToastContainer when NetworkUtils reports a mobile
            // connection and an OffVideoContainer otherwise; both get the same view model, player,
            // listener and parent container, and the manager wraps the chosen one with the
            // schedule and ad config.
            OffVideoManager adsManager = new OffVideoManager(context, adContainer, mAdsControl, adModel.getAdConfig(), offVideoController);
            // Binding has to happen before startAdManager below, since on this branch it is what
            // hands the view model its new manager.
            offVideoController.bind(mAdsControl, adsManager, adContainer, adModel.getAdsListener());
        }
        // 启动广告管理
        offVideoController.startAdManager();
    }

    public void parseOfflineAd(@NonNull AdView request, AdLoadListener listener){
        // Request and listener are stored before any check, so even when the config is missing (a
        // silent return with no callback) later onAdError calls can reach the listener.
        this.adModel = request;
        this.viewListener = listener;
        if(request.getAdConfig() == null){
            return;
        }
        // No record for the config's ad type means an immediate onFail on the calling thread.
        OfflineAdRecord record = OfflineAdManager.getInstance().getAd(this.adModel.getAdConfig().getAdType());
        if(record == null){
            if(listener != null) {
                listener.onFail();
            }
            return;
        }
        // The record's path is handed unchanged to parseVast as its input.
        String local = record.getPath();
        // 启动解析线程
        ParseThread parseThread = new ParseThread();
        // Returns at once; parsing and the call to notifyLoadSuccess or notifyLoadFail happen on a
        // separate thread named ParseModelThread.
        parseThread.parseAsync(local,null,request,null,null);
    }

    public final class ParseThread extends Thread {

        public void parseAsync(final String jsonMessage,final String site,final AdView request,final String pvid,final ResponseHandler handler) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VastParser vastParser = new VastParser();
                    int code = vastParser.parseVast(jsonMessage);
                    // Only result code 100000 counts as success; any other code from parseVast
                    // leads to notifyLoadFail.
                    if(code == 100000){
                        AdSchedule mAdsControl = vastParser.getVastInfo();
                        notifyLoadSuccess(mAdsControl);
                    }else{
                        notifyLoadFail();
                    }
                }
            }, "ParseModelThread").start();
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent event, String message) {
        // Notice events go straight to the view model without filtering.
        offVideoController.onNoticeEvent(event, message);
    }

    @Override
    public boolean isMuted() {
        // False while the view model holds no container, for example before setViewModelControl
        // has bound one.
        return offVideoController.getAdContainer() != null && offVideoController.getAdContainer().isMuted();
    }

    @Override
    public void onAdWarning(int errorType, String message) {
        if(offVideoController != null){
            offVideoController.notifyError(errorType, message);
        }
    }
}
