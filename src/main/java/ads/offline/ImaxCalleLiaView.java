/*
 * Shows an imax boot ad. showAd wraps the dataItem field in a fresh CalleLiaBean and adds a new
 * FrameLayout to the given container. It then builds an AdViewController and an ImaxAdView
 * presenter and gives them a widget: the interaction widget when hasInteraction is true, the image
 * widget for type "1" and the video widget otherwise. When a container already exists, showAd only
 * moves it to the new parent. play, pauseAd and skipAd forward to the presenter, while clearView
 * drops the presenter and container so the next showAd rebuilds them.
 */
package ads.offline;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.ImaxImageWidgetView;
import com.teltenix.ads.api.render.ImaxInteractionWidgetView;
import com.teltenix.ads.api.render.ImaxVideoWidgetView;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ads.floatad.AdViewController;
import ad.landing.AdContext;
import ads.loader.AdView;
import app.resource.R;
import app.util6.ViewUtils3;

/**
 * description: 返回的开机广告
 */

public class ImaxCalleLiaView extends CalleLiaController {

    /**
     * Created in showAd and cleared in clearView; the methods that forward to it do nothing while
     * it is null.
     */
    public ImaxAdView presenter; //开机广告的输入输出控制器


    /**
     * Lets notifyLoaded report success only once until clearView resets it.
     */
    public boolean loaded = false;


    //开机广告的显示容器
    public FrameLayout container;

    public boolean shown = false;
    /**
     * Set when this imax ad is shown alone, the boot ad's own creative being unusable.
     */
    public boolean standalone;

    public ImaxCalleLiaView(BootDataItem bootItem, CalleLiaBean calleLiaBean, AdView loader) {
        super(bootItem, calleLiaBean, loader);
    }


    @Override
    public void release() {
        if (bootView != null) {
            bootView.bind();
            bootView = null;
        }
        if (this.renderer != null) {
            this.renderer.onDestroy();
        }
    }

    @Override
    public String getAdType() {
        return "imax";
    }

    @Override
    public int getBackgroundColor() {
        // Uses the item's pre_bg_color when one is present, otherwise the base class color.
        if (dataItem != null && dataItem.pre_bg_color != null) {
            return StringUtils.parseColor(dataItem.pre_bg_color);
        }

        return super.getBackgroundColor();

    }


    @Override
    public BootDataItem getDataItem() {
        // Reads from calleLiaBean, not from the dataItem field; null when no bean was given.
        return calleLiaBean == null ? null : calleLiaBean.data;
    }

    @Override
    public String getLabel() {
        // Can still return null when dataItem exists but has no interact_preview.
        return dataItem != null ? dataItem.interact_preview : "";
    }


    public void clearView() {
        // Resetting loaded lets the next play report success again.
        loaded = false;

        if (this.presenter != null) {
            this.presenter.bind();
            this.presenter = null;
        }

        //广告容器从父容器中移除
        if (null != this.container) {
            // Removing and nulling the container makes the next showAd build a new container,
            // presenter and widget.
            ViewUtils3.removeChildView((ViewGroup) this.container.getParent(), this.container);
            this.container = null;
        }

    }


    public String getAdLabel() {
        // No dataItem or no AdContext gives ""; landAdLog 1 with an advertiser gives the formatted
        // advertiser label; landAdLog 1 without one gives the template label; any other landAdLog
        // gives "".
        return dataItem == null || AdContext.getContext() == null ? "" : dataItem.landAdLog == 1 ?
                (!TextUtils.isEmpty(dataItem.advertiser) ?
                        AdContext.getContext().getResources().getString(R.string.mgmi_adform_dsc, dataItem.advertiser )
                        : AdContext.getContext().getResources().getString(R.string.mgmi_template_ad)) : "";
    }


    public BootDataItem getBootItem() {
        return this.dataItem;
    }

    public final void notifyLoaded() {
        // Needs a presenter whose bean has data; the first call that meets this reports onSuccess
        // with the item's url, and later calls do nothing while loaded stays true.
        if( !loaded && presenter != null && presenter.getCalleLia() != null &&  presenter.getCalleLia().data != null){
            loaded = true;
            presenter.onSuccess( presenter.getCalleLia().data.url, null);
        }
    }

    public boolean isShown() {
        return shown;
    }


    //暂停播放
    public void pauseAd() {
        if (this.presenter != null) {
            this.presenter.pauseAd();
        }
    }


    //广告显示给用户
    public void showAd(ViewGroup adContainer, final AdsListener listener) {
        // A fresh bean wraps the current item on each call; the widget and presenter get this
        // wrapper, not calleLiaBean.
        CalleLiaBean crtAdBean = new CalleLiaBean();
        crtAdBean.data = getBootItem();

        // With no boot item, AD_REQUEST_FAIL is sent with code 700001 and nothing is added to the
        // container.
        if (null == crtAdBean.data) {
            if (listener != null)
                listener.onCalleLiaEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                        new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_TYPE_IMAX")
                );

            return;
        }


        //广告容器已添加
        if (null != container) {
            //从上一个界面中移出到新的界面中
            ViewUtils3.removeChildView(((ViewGroup) this.container.getParent()), this.container);
            // Reuses the existing presenter and widget: only the view moves, and AD_RENDER_READY
            // is sent at once.
            ViewUtils3.addViewSafely(adContainer, this.container);

            if (listener != null) {
                listener.onCalleLiaEvent(AdsListener.AdsEventType.AD_RENDER_READY,
                        new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX"));
            }
            return;
        }

        //广告容器未添加则进入广告素材构造显示
        adContainer.addView(this.container = new FrameLayout(adContainer.getContext()));

        //构建广告控制器并设置广告窗口
        AdViewController container = new AdViewController(this.container.getContext(), this.container, listener);
        //配置向开机广告控制器
        this.presenter = new ImaxAdView(this.container.getContext(), container, this.loaderInterface);
        //配置向广告容器
        container.setWidget(
                (hasInteraction(crtAdBean.data) ? new ImaxInteractionWidgetView(this.container.getContext(), crtAdBean, presenter, listener)
                        : "1".equalsIgnoreCase(crtAdBean.data.type) ? new ImaxImageWidgetView(this.container.getContext(), crtAdBean, presenter, listener)
                        : new ImaxVideoWidgetView(this.container.getContext(), crtAdBean, presenter, listener))
                        .initContentView()
        );
        //配置开机广告素材给开机广告控制器
        this.presenter.setCalleLia(crtAdBean);
        // A requestShow exception becomes AD_REQUEST_FAIL with code 700001, but the container and
        // presenter stay set, so a later showAd only moves them.
        try {
            //开机广告控制器进入使用显示
            this.presenter.requestShow();
        } catch (Exception e) {
            if (listener != null) {
                listener.onCalleLiaEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                        new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_TYPE_IMAX")
                );
            }
        }
    }


    //开始广告播放
    public void play() {
        if (this.presenter != null) {
            // Playback starts before success is reported, and notifyLoaded keeps repeated play
            // calls from reporting twice.
            presenter.startPlayback();
            notifyLoaded();
        }
    }


    //设置广告显示位是否可见
    public void setStandalone(boolean standalone) {
        // Only stored here; nothing in this class reads it.
        this.standalone = standalone;
    }

    public void setShown(boolean show) {
        this.shown = show;
    }


    //跳过广告
    public void skipAd() {
        if (this.presenter != null) {
            this.presenter.closeWithReason(1);
        }
    }

}
