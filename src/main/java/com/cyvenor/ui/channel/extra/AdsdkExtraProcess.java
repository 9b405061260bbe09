/*
 * Looks for the first banner-type module in the render list. It requests a slide-banner ad when
 * huge data is present or the banner's ad image resource is missing. Otherwise the list is handed
 * to the parent. On a successful load without huge data, it appends a module item built from the
 * ad to that banner's moduleData and sends a position update. With huge data present, it reports
 * an exposure error on the stored handle instead. The banner handle is kept in a field, created at
 * most once, and destroyed by dispatchClean.
 */
package com.cyvenor.ui.channel.extra;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.player.R;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.core.AdBannerHandle;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.core.AdPlatform;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.msg.ChannelCallback;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BannerRender;

import java.util.List;

class AdsdkExtraProcess extends AbstractExtraProcess {

    /**
     * Parsed into the request's channel id. It is replaced by the tvChannelId of the banner's
     * second item when that item exists.
     */
    private String channelId = "0";
    @Nullable
    AdBannerHandle adRequest;

    AdsdkExtraProcess(AbstractExtraProcess parent) {
        super(parent);
    }

    @Override
    @WithTryCatchRuntime
    public void handle(List<RenderData> renderData) {
        RenderData dataToProcess = null;
        boolean shouldProcess = false;
        for (int i = 0; i < renderData.size(); i++) {
            dataToProcess = renderData.get(i);
            // A null entry, or one without data or moduleData, ends handle at once, with neither
            // an ad request nor forwarding to the parent.
            if (dataToProcess == null || dataToProcess.data == null || dataToProcess.data.moduleData == null) {
                return;
            } else if (ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.banner
                    || ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.banner1
                    || ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.oldbanner
                    || ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.bannerandnew
                    || ModuleType.getModuleType(dataToProcess.data.moduleType) == ModuleType.childbanner
            ) { //新接口广告位类型为新banner
                // The ad is requested only when huge data is present or the banner's own ad image
                // is missing. With neither, the list is forwarded to the parent.
                if (HugeMananger.getInstance().hasHugeData() || !BannerRender.isAdImageResExist(dataToProcess.data.moduleData)) {
                    shouldProcess = true;
                }
                // Index 1 is read, so a banner with only one item leaves channelId at its previous
                // value.
                if (dataToProcess.data.moduleData.size() > 1) {
                    channelId = dataToProcess.data.moduleData.get(1).tvChannelId;
                }
                // Only the first banner-type module is used.
                break;
            }
            // This reset leaves dataToProcess null when no banner is found. In that case
            // shouldProcess is still false.
            dataToProcess = null;
        }

        if (shouldProcess) {
            get(renderData, dataToProcess, true);
        } else {
            dispatchChildProcess(renderData, getCenter(), true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void get(List<RenderData> renderDatas, final RenderData dataToProcess, final boolean dispatch) {
        // These early returns skip forwarding to the parent as well.
        if (dataToProcess == null || dataToProcess.data == null || dataToProcess.data.moduleData == null || getCenter() == null) return;
        // The ad is requested only when the callback's channel id equals this fixed value. Any
        // other channel returns here without dispatching.
        if (!TextUtils.equals(getCenter().getChannelId(), "619")) {
            return;
        }
        AdRequestParams raparams = new AdRequestParams();
        raparams.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        raparams.setRch(PrefUtils.getString("pref_key_rch", ""));

        final AdRequest adRequest = new AdRequest();
        adRequest.setParams(raparams.setPositionId(9000001L).setChannelId(NumberUtil.parse(channelId)).setConfigValue(GlobalConfig2.getValue()));
        adRequest.setType("ADS_TYPE_SLIDEBANNER");
        adRequest.setListener(new AdsListener() {

            @Override
            public boolean isContentResourceAvailable() {
                // Tells the ad SDK that the host is usable only while the callback is alive and
                // not destroyed.
                return getCenter() != null && !getCenter().isDestroyed();
            }

            @Override
            @WithTryCatchRuntime
            public void onAdListener(AdsEventType type, AdWidgetInfoImp widgetInfo) {
                super.onAdListener(type, widgetInfo);
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(type) && widgetInfo != null) {
                    if (!HugeMananger.getInstance().hasHugeData()) {
                        ChannelIndexEntity.DataBean.ModuleDataBean info = new ChannelIndexEntity.DataBean.ModuleDataBean();
                        // A click-through value of "0" maps to 2, and anything else maps to 1.
                        info.melraFen = "0".equals(widgetInfo.getClickThrought()) ? 2 : 1;
                        info.phoneImgUrl = widgetInfo.getResourceUrl();
                        info.melraFenUrl = widgetInfo.getClickUrl();
                        info.adOrigin = widgetInfo.getAdOrigin();
                        // The ordinal of the away-app type, or 0 when it is null.
                        info.adAwayAppType = widgetInfo.getAwayAppType() == null ? 0 : widgetInfo.getAwayAppType().ordinal();
                        info.name = widgetInfo.getTitleText();
                        info.adUUID = widgetInfo.getUuid();
                        info.subName = widgetInfo.getDiscription();
                        info.bgColor = String.format("", widgetInfo.getAidColor());
                        info.fontColor = "";
                        if (widgetInfo.isAdLogEnnable()) {
                            info.rightCorner = AppContext.getContext().getResources().getString(R.string.template_ad);
                            info.cornerType = "";
                        }
                        // Appended after the banner's existing items, then the banner's row is
                        // refreshed through its position.
                        dataToProcess.data.moduleData.add(info);
                        info.videoGroup = "";
                        sendUpdateMsg(dataToProcess.position);
                    } else if (AdsdkExtraProcess.this.adRequest != null) {
                        // Huge data takes the banner slot, so the ad is not shown and the stored
                        // handle reports the exposure error instead.
                        AdsdkExtraProcess.this.adRequest.reportExposeError(ExposeErrorType.EXPOSE_ERROR_HUGE_SEAT);
                    }
                }
                // Runs for every event the listener receives, not only for success. The dispatch
                // flag from the caller decides whether the parent is reached.
                dispatchChildProcess(renderDatas, getCenter(), dispatch);
            }
        });

        ChannelCallback center = getCenter();
        // The handle is stored only after load, and only when createBanner returns non-null. A
        // second call while a handle exists builds the request but never loads it.
        if (center != null && this.adRequest == null) {
            AdBannerHandle request = AdPlatform.getInstance().createBanner(center.getContext(), adRequest);
            if (null != request) {
                request.load(adRequest);
                this.adRequest = request;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected String getType() {
        return "";
    }

    @Nullable
    AdBannerHandle getAdRequest() {
        return adRequest;
    }

    @Override
    @WithTryCatchRuntime
    protected void dispatchClean() {
        // Destroying the handle and then clearing it lets a later get create and load a new
        // banner.
        if (this.adRequest != null) {
            this.adRequest.destroy();
            this.adRequest = null;
        }
    }
}
