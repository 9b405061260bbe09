/*
 * Shows a floating VAST ad inside an ad widget and sizes it before display. processAd picks the
 * size source: for static style "99" it uses the static resource's width and height, otherwise a
 * companion titled "banner_windmill", with a 220 by 220 fallback. resizeAd and measureCloseWidth
 * turn that source into final dimensions. onSuccess reports the impression, then either stops at
 * the progress hook or notifies the listener and hides the ad, while bind and refresh hook the
 * view into the widget's container.
 */
package ads.offline;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.CloseAction;
import com.teltenix.model.VASTChannelAd;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.landing.AdContext;
import ads.floatad.AdViewController;
import app.util6.DensityUtils;

public class FloatAdView extends BaseAdView<VASTChannelAd, AdViewController> {

    /**
     * A weak reference does not keep the context from being collected.
     */
    public WeakReference<Context> contextRef3;

    public FloatAdView(Context context, AdViewController controller){
        super(context, controller);
        fireImpressions = true;
        this.contextRef3 = new WeakReference<>(context);
    }

    /*判断浮窗样式是否为 99*/
    private boolean isFloatStyle(){
        // Any failure while reading the static resource counts as not that style.
        try{
            if(currentAd != null && currentAd.getCurrentStaticResource()!= null){
                if("99".equals(currentAd.getCurrentStaticResource().getStyle())){
                    return true;
                }
            }
        }catch (Throwable e){
        }
        return false;
    }

    public void onViewClick(View v){
        if(getAdWidget() != null){
            getAdWidget().attachView(v);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Re-adds this view to the widget container after the base refresh.
        if(getAdWidget()!=null){
            addViewTo(getAdWidget().getContainer());
        }
    }

    /**
     * Width starts at 70dp in pixels and height follows the source aspect ratio plus 50dp and 10
     * more; width grows to close-text width plus 50dp only when that is larger. Example: if dip2px
     * gives 210 for 70 and 150 for 50, a 300 by 150 source gets height 105 + 150 + 10 = 265, and
     * without close text the width stays 210. Non-positive input gives 220 by 220.
     */
    public final VASTChannelAd resizeAd(VASTChannelAd ad,int width, int height){
        int adSize = 220;
        if(width > 0 && height > 0){
            //宽固定 70dp
            int wDp = DensityUtils.dip2px(AdContext.getContext(), 70);
            int hDp = width>0 && height>0?(int)(wDp*1.0f / (width*1.0f / height)):width;

            //宽高额外增加 50dp
            int extraDp = DensityUtils.dip2px(AdContext.getContext(), 50);
            int closeSize = measureCloseWidth(ad);
            int tmpW = closeSize + extraDp;
            int tmpH = hDp + extraDp + 10;

            int finalWDp = wDp;
            int finalHDp = tmpH;

            if(tmpW > wDp){
                finalWDp = tmpW;
            }
            ad.setAdVWidth(finalWDp);
            ad.setAdVHeight(finalHDp);
        }else{
            ad.setAdVWidth(adSize);
            ad.setAdVHeight(adSize);
        }
        return ad;
    }

    /**
     * Pixel width of the close text drawn at 11dp, or 0 when there is no close action, its text is
     * empty or measuring throws.
     */
    public final int measureCloseWidth(VASTChannelAd adData){
        int closeSize = 0;
        if(adData != null){
            try{
                CloseAction closeAction = adData.getCloseAction();
                if(closeAction != null && !TextUtils.isEmpty(closeAction.text)){
                    Paint mPaint = new Paint();
                    mPaint.setTextSize(DensityUtils.dip2px(getContext(), 11));
                    closeSize = (int) mPaint.measureText(closeAction.text);
                }
            }catch (Throwable e){
            }
        }
        return closeSize;
    }

    @Override
    public VASTChannelAd processAd(VASTChannelAd adData) {
        // Any exception leaves adData as modified so far and returns it.
        try{
            if(isFloatStyle()){
                int adWidth = 220;
                // A zero width or height falls back to the 220 square.
                if(adData!=null
                        && adData.getCurrentStaticResource().getWidth()!= 0 && adData.getCurrentStaticResource().getHeight()!= 0){
                    adData = resizeAd(adData,adData.getCurrentStaticResource().getWidth(),
                            adData.getCurrentStaticResource().getHeight());
                }else{
                    adData.setAdVWidth(adWidth);
                    adData.setAdVHeight(adWidth);
                }
                System.out.println("FloatAd size out isC " + adData.getWidth()+ " " + adData.getHeight());
            }else{
                int adSize = 220;
                if(adData!= null && adData.getmCompanions() != null && adData.getmCompanions().getItems() != null) {
                    List<AdMediaInfo2> mediaInfoList = adData.getmCompanions().getItems();
                    AdMediaInfo2 infoBanner = null;
                    int size = mediaInfoList==null?0:mediaInfoList.size();
                    for (int i = 0; i < size; i++) {
                        AdMediaInfo2 adMediaInfo = mediaInfoList.get(i);
                        // The first matching companion supplies the size, its loop value as width
                        // and its level as height.
                        if("banner_windmill".equals(adMediaInfo.getTitle())){
                            infoBanner = adMediaInfo;
                            break;
                        }
                    }
                    if(infoBanner != null){
                        adData = resizeAd(adData,infoBanner.getLoop(), infoBanner.getLevel());
                    }else{
                        adData.setAdVWidth(adSize);
                        adData.setAdVHeight(adSize);
                    }
                    System.out.println("FloatAd size " + adData.getWidth()+ " " + adData.getHeight());
                }
            }
        }catch (Throwable e){
        }
        return adData;
    }

    @Override
    public void onAdClick(@NonNull VASTChannelAd currentAd, ClickEvent clickEvent) {
        // Marks the video click with external value "3" before the base class handles the click.
        if (currentAd != null && currentAd.getCurrentStaticResource() != null && currentAd.getCurrentStaticResource().getVideoClick()!= null) {
            currentAd.getCurrentStaticResource().getVideoClick().setExternal("3");
        }
        super.onAdClick(currentAd,clickEvent);
    }

    @Override
    public void onSuccess(String adCode, VASTChannelAd adData) {
        renderSuccess = true;
        SourceKitLogger.debug("BaseAdView_FloatAdView", "FloatAdView fastExpose");
        // When delayed rendering is not taken, the impression is reported at once.
        if(!tryDelayedRender(adCode,adData)){
            reportImpressionFor(adCode,adData);
        }
        // If the progress hook at 50 takes over, the render-success event and onAdHidden are
        // skipped.
        if(onAdProgress(adData,50)){
            return;
        }

        if(getAdWidget() != null){
            AdsListener listener = getAdWidget().getAdsListener();
            if(listener != null){
                listener.onAdListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new AdWidgetInfo(widgetId));
            }
        }
        onAdHidden(adData);
    }

    @Override
    public void bind() {
        super.bind();
        // The widget is shown and started only after the base bind has run.
        if(getAdWidget() != null){
            getAdWidget().showAndStart();
        }
    }
}
