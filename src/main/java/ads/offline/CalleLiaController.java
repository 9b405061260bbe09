/*
 * An abstract boot-screen ad controller with two paths: it hands a container to a third-party
 * renderer, or it builds a CalleLiaView with a boot widget chosen from the ad data. show picks the
 * path with isThirdPartySdkAd. On the self-render path it chooses the widget by interaction data,
 * ad type and data fields, then asks the view to show. Failures reach the callback as
 * AD_REQUEST_FAIL. onPause and onResume go to the renderer when one is set and otherwise to the
 * boot view, so setRenderer must precede show on the third-party path.
 */
package ads.offline;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.BootFullImageWidgetView;
import com.teltenix.ads.api.render.BootInteractionWidgetView;
import com.teltenix.ads.api.render.BootVideoWidgetView;
import com.teltenix.ads.api.render.BootWidgetView;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ad.landing.AdPlayer;
import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.trace.AdLifecycleTracker;

/**
 * 开机屏广告逻辑控制类: 由第三方广告SDK提供渲染器展示， 或由标准平台自渲染广告资源
 */
public abstract class CalleLiaController {
    /**
     * Abstract controller that shows a boot ad either through a third-party renderer or through a
     * self-rendered CalleLiaView.
     */
    public static final String IMAX_AD_TYPE = "imax";
    public static final String HUGE_AD_TYPE = "huge";
    public AdView loaderInterface; // 广告回调调度
    public AdPlayer renderer; //  第三方广告SDK的广告渲染器
    public CalleLiaView bootView;  // 标准平台的自渲染方式
    public CalleLiaBean calleLiaBean;
    public BootDataItem dataItem;
    /**
     * Taken at construction and passed to the lifecycle tracker as the start time of the
     * self-render logic.
     */
    public long startTime;


    public CalleLiaController(BootDataItem dataItem, CalleLiaBean calleLiaBean, AdView interf) {
        this.dataItem = dataItem;
        this.calleLiaBean = calleLiaBean;
        this.loaderInterface = interf;
        this.startTime = System.currentTimeMillis();
    }


    /**
     * Replaces only the bean and the item; renderer and bootView are kept, and the next show uses
     * the new data.
     */
    public void updateData(CalleLiaBean calleLiaBean, BootDataItem dataItem){
        this.calleLiaBean = calleLiaBean;
        this.dataItem = dataItem;
    }

    /**
     * Drops only the renderer; bootView stays referenced.
     */
    public void release() {
        this.renderer = null;
    }

    public abstract BootDataItem getDataItem();

    public abstract String getAdType();

    /**
     * Empty by default; subclasses may supply a label.
     */
    public String getLabel(){
        return "";
    }

    public void show(ViewGroup container, AdsListener callback) {

        if (isThirdPartySdkAd(calleLiaBean)) {   // 第三方广告
            // With no renderer or no container, the callback, if present, receives AD_REQUEST_FAIL
            // with code 700001 and widget type ADS_BOOT.
            if (renderer != null && container != null) {
                renderer.attach(container, callback);
            } else if (callback != null) {
                CustomCalleLiaBean adInfo = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT");
                callback.onCalleLiaListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, adInfo);
            }
        } else {    //素材层自渲染
            // This branch dereferences container directly, so self-rendering needs a non-null
            // container.
            AdViewController controller = new AdViewController(container.getContext(),container, callback);
            bootView = new CalleLiaView(container.getContext(), controller, loaderInterface);
            // Imax ads mark the boot view's jump as pending before any widget is built.
            if (IMAX_AD_TYPE.equalsIgnoreCase(getAdType())){
                bootView.setImaxJumpPending(true);
            }

            BootWidgetView widget;
            // The checks run in order: interaction data first, then imax type, then video for
            // every other type. Within imax, item type "2" gives video, adstyle "17" gives full
            // image, and anything else gives the plain boot widget. For example, an imax ad with
            // type "2" and adstyle "17" gets video because the type check comes first.
            if (hasInteraction(getDataItem())) {
                BootInteractionWidgetView schemaWidget = new BootInteractionWidgetView(container.getContext(), calleLiaBean, bootView, callback);
                widget = schemaWidget;
                schemaWidget.setHugeAd(true);
            } else if (IMAX_AD_TYPE.equalsIgnoreCase(getAdType())) {
                // 为Imax图片样式的广告做处理
                if (getDataItem() !=null &&!TextUtils.isEmpty(getDataItem().type)&&getDataItem().type.equals("2"))
                    widget = new BootVideoWidgetView(container.getContext(), calleLiaBean, bootView, callback);
                else if (calleLiaBean!=null && calleLiaBean.data!=null && !TextUtils.isEmpty(calleLiaBean.data.adstyle)&&calleLiaBean.data.adstyle.equals("17"))
                    widget = new BootFullImageWidgetView(container.getContext(), calleLiaBean, bootView, callback);
                else
                    widget = new BootWidgetView(container.getContext(), calleLiaBean, bootView, callback);
            } else {
                widget = new BootVideoWidgetView(container.getContext(), calleLiaBean, bootView, callback);
            }
            // Every self-rendered widget is marked as a huge boot, whichever branch built it.
            widget.setHugeBoot(true);

            // The content view is built and handed to the controller before the boot view receives
            // its bean and is asked to show.
            controller.setWidget(widget.initContentView());
            AdLifecycleTracker.getInstance().recordSelfLogicTime(startTime);
            bootView.setCalleLia(calleLiaBean);
            try {
                // An exception from requestShow becomes the same AD_REQUEST_FAIL callback as a
                // missing renderer.
                bootView.requestShow();
            } catch (Exception e) {
                if (callback != null) {
                    CustomCalleLiaBean adInfo = new CustomCalleLiaBean().setErrorCode(700001).setWidgetType("ADS_BOOT");
                    callback.onCalleLiaListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, adInfo);
                }
            }
        }
    }


    /**
     * @param calleLiaBean
     * @return 判断开机屏是否是第三方渲染广告
     */
    public boolean isThirdPartySdkAd(CalleLiaBean calleLiaBean) {
        // 第三方的渲染广告
        return calleLiaBean != null && calleLiaBean.data != null && (("3".equals(calleLiaBean.data.type) && !TextUtils.isEmpty(calleLiaBean.data.url) && calleLiaBean.data.url.contains("sdk://toutiao")) ||
                ("3".equals(calleLiaBean.data.type) && !TextUtils.isEmpty(calleLiaBean.data.url) && calleLiaBean.data.url.contains("sdk://ylh")) ||
                ("3".equals(calleLiaBean.data.type) && !TextUtils.isEmpty(calleLiaBean.data.url) && calleLiaBean.data.url.contains("sdk://oppo"))
        );
    }

    /**
     * @param dataItem
     * @return 是否存在互动开机屏
     */
    public boolean hasInteraction(BootDataItem dataItem) {
        // Needs interact_tpid above 0 plus a non-empty interact_online or url. For example, tpid 0
        // gives false even when a url is present.
        return dataItem != null && dataItem.interact_tpid > 0 && (!TextUtils.isEmpty(dataItem.interact_online) || !TextUtils.isEmpty(dataItem.url));
    }

    /**
     * The renderer takes precedence; bootView is paused only when no renderer is set.
     */
    public void onPause() {
        if (renderer != null) {
            renderer.onPause();
        } else if (bootView != null) {
            bootView.pauseAd();
        }

    }

    /**
     * With no renderer, resuming restarts boot-view playback through startPlayback.
     */
    public void onResume() {
        if (this.renderer != null) {
            renderer.onResume();
        } else if (bootView != null) {
            bootView.startPlayback();
        }
    }

    public int getBackgroundColor() {
        return 16777215;
    }

    public void setRenderer(AdPlayer renderer) {
        this.renderer = renderer;
    }

}
