/*
 * Builds feed exposure and click analytics payloads for channel pages and hands them to two shared
 * event reporters: one for impressions (showEvent) and one for clicks (clickEvent). Batch exposure
 * methods join per-item fields into separator-delimited strings, trim the trailing separator, and
 * wrap a single JSON object in an array before sending. Single-item click and feedback methods
 * copy bean fields into a FeedsEntity instead. Hot and banner items are built from shared helpers
 * that produce either a JsonObject (for exposure) or a string map (for clicks). Public report
 * methods only delegate to the matching send method.
 */
package com.cyvenor.ui.channel.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.FeedsEntity;
import com.rallerel.mpdt.statistics.feed.ChannelClickFeedEvent;
import com.rallerel.mpdt.statistics.feed.ChannelShowFeedEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelIndexEntity.FdModuleDataBean;
import com.cyvenor.net.entity.ChannelIndexEntity.FdNegativeFeedbackOptionsData;
import com.cyvenor.net.entity.ChannelIndexEntity.FdTags;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.feed.render.UserCheckRender;

import java.util.HashMap;
import java.util.List;

/**
 * Static-only helper with no instance state; every method reads the two reporter fields created in
 * the static initializer.
 */
public class ChannelFeedReportHelper {

    /**
     * Sends one exposure record for a whole module. fdvalue depends on moduleType: tag JSON for
     * vfdlabel, titles for vfdtitle, otherwise child ids. rcpreview joins preview vids with commas
     * and fdparam joins fdParams with "||". Returns early on a null or empty list, so nothing is
     * sent.
     */
    @WithTryCatchRuntime
    static void reportShowFeeds(String moduleType, List<FdModuleDataBean> fdModuleDataBeans, String channelId) {
        if (fdModuleDataBeans == null || fdModuleDataBeans.isEmpty()) {
            return;
        }
        // The outer array always holds exactly one object, describing the whole module rather than
        // one per item.
        JsonArray list = new JsonArray();
        StringBuilder params = new StringBuilder();
        StringBuilder recommendations = new StringBuilder();
        StringBuilder values = new StringBuilder();
        StringBuilder vids = new StringBuilder();
        for (FdModuleDataBean dataBean : fdModuleDataBeans) {
            // StringBuilder writes a null fdParams as the text "null", so every item adds a
            // segment and the "||" positions stay aligned with the items.
            params.append(dataBean.fdParams);
            params.append("||");
            // In the vfdlabel branch, an item with null or empty fdTags adds nothing to values,
            // while vids and params still get one entry for it. The comma-separated counts can
            // therefore differ. For example, three items where the middle one has no tags give two
            // fdvalue entries but three rcpreview entries.
            if (TextUtils.equals(moduleType, ModuleType.vfdlabel.name())) {
                List<FdTags> fdTags = dataBean.fdTags;
                if (fdTags != null && !fdTags.isEmpty()) {
                    JsonArray jsonArray = new JsonArray();
                    for (FdTags tags : fdTags
                    ) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("name", tags.name);
                        jsonObject.addProperty("", tags.id);
                        jsonArray.add(jsonObject);
                    }
                    // Each item's tag list is written as a full JSON array string, so fdvalue
                    // becomes comma-joined JSON arrays, such as [..],[..], rather than one array.
                    values.append(jsonArray.toString());
                    values.append(",");
                }
            } else if (TextUtils.equals(moduleType, ModuleType.vfdtitle.name())) {
                values.append(dataBean.fdTitle);
                values.append(",");
            } else {
                values.append(dataBean.childid);
                values.append(",");
            }
            vids.append(dataBean.fdPreviewVid);
            vids.append(",");
        }
        // The loop always ends with a "||" separator, so two characters are removed. For example,
        // fdParams "a" and "b" build "a||b||", which becomes "a||b".
        if (params.length() != 0) {
            params.delete(params.length() - 2, params.length());
        }
        if (recommendations.length() != 0) {
            recommendations.deleteCharAt(recommendations.length() - 1);
        }
        // Single-character comma separators need only one character removed. For example, "v1,v2,"
        // becomes "v1,v2".
        if (values.length() != 0) {
            values.deleteCharAt(values.length() - 1);
        }
        if (vids.length() != 0) {
            vids.deleteCharAt(vids.length() - 1);
        }
        // Field names fdmoduletype, fdvalue, rcpreview and fdparam are the same keys used by
        // reportNewsFeeds, so both exposure payloads share one shape.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fdmoduletype", moduleType);
        jsonObject.addProperty("fdvalue", values.toString());
        jsonObject.addProperty("rcpreview", vids.toString());
        jsonObject.addProperty("fdparam", params.toString());
        list.add(jsonObject);

        showEvent.reportShowFeeds(list.toString(), channelId);
    }

    /**
     * Same batching as reportShowFeeds, but fdvalue is always the comma-joined childid list
     * whatever moduleType is. It is routed through reportNewsFeedsShow instead.
     */
    @WithTryCatchRuntime
    static void reportNewsFeeds(String moduleType, List<FdModuleDataBean> fdModuleDataBeans, String channelId) {
        if (fdModuleDataBeans == null || fdModuleDataBeans.isEmpty()) {
            return;
        }
        JsonArray list = new JsonArray();
        StringBuilder vids = new StringBuilder();
        StringBuilder preViewVids = new StringBuilder();
        StringBuilder reportPars = new StringBuilder();
        // All three builders get one entry per bean, so the comma and "||" lists stay aligned by
        // index.
        for (FdModuleDataBean bean : fdModuleDataBeans) {
            vids.append(bean.childid);
            vids.append(",");
            preViewVids.append(bean.fdPreviewVid);
            preViewVids.append(",");
            reportPars.append(bean.fdParams);
            reportPars.append("||");
        }
        if (vids.length() != 0) {
            vids.deleteCharAt(vids.length() - 1);
        }
        if (preViewVids.length() != 0) {
            preViewVids.deleteCharAt(preViewVids.length() - 1);
        }
        if (reportPars.length() != 0) {
            reportPars.delete(reportPars.length() - 2, reportPars.length());
        }

        JsonObject object = new JsonObject();

        object.addProperty("fdmoduletype", moduleType);
        object.addProperty("fdvalue", vids.toString());
        object.addProperty("rcpreview", preViewVids.toString());
        object.addProperty("fdparam", reportPars.toString());
        list.add(object);

        // The argument order is the serialized array first, then channelId, matching
        // reportShowFeeds.
        showEvent.reportNewsFeedsShow(list.toString(), channelId);
    }

    /**
     * Reports exposure for one bean by passing childid and fdParams straight through with no JSON
     * building. A null bean sends nothing.
     */
    @WithTryCatchRuntime
    public static void reportShowZhuiFeed(FdModuleDataBean fdModuleDataBeans, String channelId) {
        if (fdModuleDataBeans == null) {
            return;
        }
        showEvent.reportZhuiFeedShow(fdModuleDataBeans.childid, channelId, fdModuleDataBeans.fdParams);
    }

    /**
     * Topic exposure works on a whole DataBean. videoId values become fdvalue and fdParams are
     * joined with "||". Unlike the FdModuleDataBean batches, the payload also carries moduleId.
     */
    @WithTryCatchRuntime
    static void reportTopicFeeds(ChannelIndexEntity.DataBean dataBean, String channelId) {
        // A blank moduleType also skips the report, not just missing or empty module data.
        if (dataBean == null || dataBean.moduleData == null || dataBean.moduleData.isEmpty() || TextUtils.isEmpty(dataBean.moduleType)) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder params = new StringBuilder();
        for (ChannelIndexEntity.DataBean.ModuleDataBean item : dataBean.moduleData) {
            ids.append(item.videoId);
            ids.append(",");
            params.append(item.fdParams);
            params.append("||");
        }
        if (params.length() != 0) {
            params.delete(params.length() - 2, params.length());
        }
        if (ids.length() != 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        JsonObject object = new JsonObject();
        object.addProperty("fdmoduletype", dataBean.moduleType);
        object.addProperty("fdvalue", ids.toString());
        object.addProperty("fdmoduleid", dataBean.moduleId);
        object.addProperty("fdparam", params.toString());
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(object);
        // This reporter takes channelId first and the JSON second, the reverse of the other
        // showEvent calls. Keep that order if editing.
        showEvent.reportTopicFeedsShow(channelId, jsonArray.toString());
    }

    /**
     * 单一视频的曝光统计
     */
    @WithTryCatchRuntime
    public static void reportFeedVideo(FdModuleDataBean data, String channelId) {
        // The public report methods below are thin wrappers that carry the annotation and delegate
        // to the package-level send method with the same arguments.
        sendFeedVideo(data, channelId);
    }

    /**
     * clickType is supplied by the caller here. The other FdModuleDataBean click senders fix it to
     * an empty string.
     */
    @WithTryCatchRuntime
    public static void reportNewsFeedVideoClick(FdModuleDataBean data, String clickType, String channelId) {
        sendNewsFeedVideoClick(data, clickType, channelId);
    }

    @WithTryCatchRuntime
    public static void reportZFeedVideo(FdModuleDataBean data, String channelId) {
        sendZFeedVideo(data, channelId);
    }

    @WithTryCatchRuntime
    public static void reportSeeFeedVideo(FdModuleDataBean data, String channelId) {
        sendSeeFeedVideo(data, channelId);
    }

    /**
     * The bean, the feedback input and the input's selected collections are all dereferenced
     * downstream, so none may be null.
     */
    @WithTryCatchRuntime
    public static void reportUserFeed(UserCheckRender.FeedBackInput options, FdModuleDataBean data, String channelId) {
        sendUserFeed(options, data, channelId);
    }

    /**
     * Routing between the two feedback reporters is decided inside sendFeedBack from fdModuleType.
     */
    @WithTryCatchRuntime
    public static void reportFeedBack(String fdModuleType, FdNegativeFeedbackOptionsData optionsData, FdModuleDataBean data, String channelId) {
        sendFeedBack(fdModuleType, optionsData, data, channelId);
    }

    /**
     * 点播跳转的统计。
     */
    @WithTryCatchRuntime
    public static void reportFeedVod(String videoId, String previewVid, String mChannelId, String fdParam) {
        sendFeedVod(videoId, previewVid, mChannelId, fdParam);
    }

    @WithTryCatchRuntime
    public static void reportTopicFeedClick(String vid, String moduleId, String moduleType, String channelId, String fdparam) {
        sendTopicFeedClick(vid, moduleId, moduleType, channelId, fdparam);
    }

    /**
     * 主播feed当前频道所有视频的曝光统计
     */
    @WithTryCatchRuntime
    public static void reportHotShow(List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDataBeans, String channelId, boolean recommendation) {
        // The recommendation flag gates the send: when false, sendHotShow returns without
        // reporting.
        sendHotShow(moduleDataBeans, channelId, recommendation);
    }

    /**
     * 主播feed当前频道单个视频的点击统计
     */
    @WithTryCatchRuntime
    public static void reportClickHot(ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean, String channelId, boolean recommendation) {
        sendClickHot(moduleDataBean, channelId, recommendation);
    }

    @WithTryCatchRuntime
    public static void reportBannerShow(ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean, String channelId, boolean recommendation) {
        sendBannerShow(moduleDataBean, channelId, recommendation);
    }

    /**
     * Only items passing the videoGroup filter in sendBannerCircleShow are reported. If none pass,
     * no event is sent.
     */
    @WithTryCatchRuntime
    public static void reportBannerCircleShow(List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDataBeans, String channelId, boolean recommendation) {
        sendBannerCircleShow(moduleDataBeans, channelId, recommendation);
    }

    @WithTryCatchRuntime
    public static void reportClickBanner(ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean, String channelId, boolean recommendation) {
        sendClickBanner(moduleDataBean, channelId, recommendation);
    }

    /**
     * Both reporters are shared by every call in this class and are never replaced after class
     * initialization.
     */
    private static final ChannelShowFeedEvent showEvent;
    private static final ChannelClickFeedEvent clickEvent;

    static {
        // Created once, when the class is first initialized, from the application context returned
        // by AppContext.getContext().
        showEvent = new ChannelShowFeedEvent(AppContext.getContext());
        clickEvent = new ChannelClickFeedEvent(AppContext.getContext());
    }

    /**
     * Topic clicks carry moduleId and moduleType but no previewVid, unlike the video click
     * senders.
     */
    static final void sendTopicFeedClick(String vid, String moduleId, String fdModuleType, String mChannelId, String fdParams) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.vid = vid;
        feedsEntity.clickType = "";
        feedsEntity.moduleId = moduleId;
        feedsEntity.channelId = mChannelId;
        feedsEntity.fdParams = fdParams;
        feedsEntity.moduleType = fdModuleType;
        clickEvent.reportTopicClick(feedsEntity);
    }

    /**
     * Builds the on-demand jump click from loose strings rather than a bean, so callers pass
     * previewVid and fdParam themselves.
     */
    static final void sendFeedVod(String vid, String previewVid, String mChannelId, String fdParam) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.vid = vid;
        feedsEntity.clickType = "";
        feedsEntity.previewVid = previewVid;
        feedsEntity.channelId = mChannelId;
        feedsEntity.fdParams = fdParam;
        clickEvent.reportFeedVod(feedsEntity);
    }

    /**
     * Copies childid, fdPreviewVid and fdParams from the bean. The bean must be non-null because
     * it is dereferenced without a check.
     */
    static final void sendNewsFeedVideoClick(FdModuleDataBean mFdModuleDataBeans, String mClickType, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.clickType = mClickType;
        feedsEntity.vid = mFdModuleDataBeans.childid;
        feedsEntity.previewVid = mFdModuleDataBeans.fdPreviewVid;
        feedsEntity.fdParams = mFdModuleDataBeans.fdParams;
        feedsEntity.channelId = mChannelId;
        clickEvent.reportNewsFeedVideo(feedsEntity);
    }

    /**
     * Each single-video sender fills the same FeedsEntity fields with clickType left empty, and
     * differs only in which clickEvent method receives it.
     */
    static final void sendFeedVideo(FdModuleDataBean fd, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.clickType = "";
        feedsEntity.vid = fd.childid;
        feedsEntity.previewVid = fd.fdPreviewVid;
        feedsEntity.fdParams = fd.fdParams;
        feedsEntity.channelId = mChannelId;
        clickEvent.reportFeedVideo(feedsEntity);
    }

    static final void sendZFeedVideo(FdModuleDataBean fd, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.clickType = "";
        feedsEntity.vid = fd.childid;
        feedsEntity.previewVid = fd.fdPreviewVid;
        feedsEntity.fdParams = fd.fdParams;
        feedsEntity.channelId = mChannelId;
        clickEvent.reportZFeedVideo(feedsEntity);
    }

    /**
     * Builds the same entity as sendFeedVideo and sends it through the same reportFeedVideo call.
     */
    static final void sendSeeFeedVideo(FdModuleDataBean fd, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.clickType = "";
        feedsEntity.vid = fd.childid;
        feedsEntity.previewVid = fd.fdPreviewVid;
        feedsEntity.fdParams = fd.fdParams;
        feedsEntity.channelId = mChannelId;
        clickEvent.reportFeedVideo(feedsEntity);
    }

    /**
     * Feedback from the user-check render. The input's label becomes moduleType, and the selected
     * names and ids are stored through their toString() forms.
     */
    static final void sendUserFeed(UserCheckRender.FeedBackInput input, FdModuleDataBean dataBean, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.clickType = "";
        feedsEntity.vid = dataBean.childid;
        feedsEntity.moduleType = input.label;
        feedsEntity.selectedNames = input.selectedNames.toString();
        feedsEntity.selectedIds = input.selectedIds.toString();
        feedsEntity.fdParams = dataBean.fdParams;
        feedsEntity.channelId = mChannelId;
        // options is set only when the bean has tags. Otherwise the entity keeps whatever default
        // FeedsEntity gives it.
        List<FdTags> fdTags = dataBean.fdTags;
        if (fdTags != null && !fdTags.isEmpty()) {
            JsonArray list = new JsonArray();
            for (FdTags tag : fdTags) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("name", tag.name);
                jsonObject.addProperty("", tag.id);
                list.add(jsonObject);
            }
            feedsEntity.options = list.toString();
        }
        clickEvent.reportUserFeed(feedsEntity);
    }

    /**
     * Records one chosen negative-feedback option (id and name) together with the full list of
     * options that were offered.
     */
    static final void sendFeedBack(String fdModuleType, ChannelIndexEntity.FdNegativeFeedbackOptionsData options,
                                   FdModuleDataBean dataBean, String mChannelId) {
        FeedsEntity feedsEntity = new FeedsEntity();
        feedsEntity.vid = dataBean.childid;
        feedsEntity.clickType = "";
        feedsEntity.moduleType = fdModuleType;
        feedsEntity.optionId = options.id;
        feedsEntity.optionName = options.name;
        feedsEntity.fdParams = dataBean.fdParams;
        feedsEntity.channelId = mChannelId;

        // fdNegativeFeedbackData is dereferenced without a check, so the bean must carry it. Only
        // the inner option list may be null or empty.
        List<ChannelIndexEntity.FdNegativeFeedbackOptionsData> list = dataBean.fdNegativeFeedbackData.fdNegativeOptions;
        if (list != null && !list.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (ChannelIndexEntity.FdNegativeFeedbackOptionsData item : list) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("name", item.name);
                jsonObject.addProperty("", item.id);
                arr.add(jsonObject);
            }
            feedsEntity.options = arr.toString();
        }
        // zhuifeed2 modules go to a separate reporter, and every other module type uses
        // reportFeedBack.
        if (TextUtils.equals(fdModuleType, ModuleType.zhuifeed2.name())) {
            clickEvent.reportZFFeedBack(feedsEntity);
        } else {
            clickEvent.reportFeedBack(feedsEntity);
        }

    }

    /**
     * 主播feed当前频道所有视频的曝光统计
     */
    static final void sendHotShow(List<ChannelIndexEntity.DataBean.ModuleDataBean> mModuleDataBeans, String mChannelId, boolean useRecommendation) {
        // Nothing is sent for a null or empty list or when the recommendation flag is false.
        if (mModuleDataBeans == null || mModuleDataBeans.isEmpty() || !useRecommendation) {
            return;
        }
        JsonArray jsonArray = new JsonArray();
        for (ChannelIndexEntity.DataBean.ModuleDataBean item : mModuleDataBeans) {
            // Unlike the FdModuleDataBean batches, each item becomes its own JSON object in the
            // array instead of being joined into strings.
            jsonArray.add(createCommonParams(item));
        }
        showEvent.reportHotShow(jsonArray.toString(), mChannelId);
    }

    /**
     * 主播feed当前频道单个视频的点击统计
     */
    static final void sendClickHot(ChannelIndexEntity.DataBean.ModuleDataBean mModuleDataBean, String mChannelId, boolean useRecommendation) {
        // Click reports take a string map rather than a FeedsEntity. The common click fields are
        // extended with the channel id and the act name.
        if (mModuleDataBean == null || !useRecommendation) {
            return;
        }
        HashMap<String, String> map = createClickCommonParams(mModuleDataBean);
        map.put("", mChannelId);
        map.put("act", "chhotclick");
        clickEvent.report(map);
    }

    /**
     * A single banner exposure uses the common fields plus banner-specific ones, sent as a
     * one-element array through reportBannerShow.
     */
    static final void sendBannerShow(ChannelIndexEntity.DataBean.ModuleDataBean mModuleDataBean, String mChannelId, boolean useRecommendation) {
        if (mModuleDataBean == null || !useRecommendation) {
            return;
        }
        JsonArray jsonArray = new JsonArray();
        JsonObject json = createCommonParams(mModuleDataBean);
        json.addProperty("videoGroup", mModuleDataBean.videoGroup);
        // Prefers imgHUrlToMobile when it is non-empty, otherwise falls back to getImgUrl(true).
        // The same choice is made for banner circle exposure and banner clicks.
        json.addProperty("imgUrl", TextUtils.isEmpty(mModuleDataBean.imgHUrlToMobile) ? mModuleDataBean.getImgUrl(true) : mModuleDataBean.imgHUrlToMobile);
        json.addProperty("sortNo", mModuleDataBean.sortNo);
        json.addProperty("autoPlayVideoId", mModuleDataBean.autoPlayVideoId);
        jsonArray.add(json);
        showEvent.reportBannerShow(jsonArray.toString(), mChannelId);
    }

    /**
     * Carousel exposure builds one object per matching item but sends a single batched event
     * through the same reportBannerShow used for one banner.
     */
    static final void sendBannerCircleShow(List<ChannelIndexEntity.DataBean.ModuleDataBean> mModuleDataBeans, String mChannelId, boolean useRecommendation) {
        if (mModuleDataBeans == null || mModuleDataBeans.isEmpty() || !useRecommendation) {
            return;
        }
        JsonArray jsonArray = new JsonArray();
        // TextUtils.equals treats a null videoGroup as different from a non-null string, so null
        // groups do not match this filter.
        for (ChannelIndexEntity.DataBean.ModuleDataBean item : mModuleDataBeans) {
            if (TextUtils.equals(item.videoGroup, "")) {
                JsonObject json = createCommonParams(item);
                json.addProperty("videoGroup", item.videoGroup != null ? item.videoGroup : "");
                json.addProperty("imgUrl", TextUtils.isEmpty(item.imgHUrlToMobile) ? item.getImgUrl(true) : item.imgHUrlToMobile);
                json.addProperty("sortNo", item.sortNo);
                json.addProperty("autoPlayVideoId", item.autoPlayVideoId);
                jsonArray.add(json);
            }
        }
        // The filter can drop every item, so the send is skipped when the array ends up empty.
        if (jsonArray.size() > 0) {
            showEvent.reportBannerShow(jsonArray.toString(), mChannelId);
        }
    }

    /**
     * Banner clicks use the common click map plus the same banner fields that exposure sends, with
     * act set to chbannerclick.
     */
    static final void sendClickBanner(ChannelIndexEntity.DataBean.ModuleDataBean mModuleDataBean, String mChannelId, boolean useRecommendation) {
        if (mModuleDataBean == null || !useRecommendation) {
            return;
        }
        HashMap<String, String> map = createClickCommonParams(mModuleDataBean);
        map.put("", mChannelId);
        map.put("act", "chbannerclick");
        map.put("videoGroup", mModuleDataBean.videoGroup);
        map.put("imgUrl", TextUtils.isEmpty(mModuleDataBean.imgHUrlToMobile) ? mModuleDataBean.getImgUrl(true) : mModuleDataBean.imgHUrlToMobile);
        map.put("sortNo", mModuleDataBean.sortNo);
        map.put("autoPlayVideoId", mModuleDataBean.autoPlayVideoId);
        clickEvent.report(map);
    }

    /**
     * Produces the shared click fields as a mutable HashMap so callers can add act and other keys
     * before sending.
     */
    @NonNull
    @WithTryCatchRuntime
    private static HashMap<String, String> createClickCommonParams(final ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hitid", moduleDataBean.videoId);
        map.put("jumpKind", moduleDataBean.jumpKind);
        map.put("jumpId", moduleDataBean.jumpId);
        map.put("childId", moduleDataBean.childId);
        map.put("tvChannelId", moduleDataBean.tvChannelId);
        map.put("pageUrl", moduleDataBean.pageUrl);
        // clicktype is always "1" for hot and banner clicks, regardless of caller input.
        map.put("clicktype", "1");
        // fdparam is the only field normalized to an empty string when null. The other fields are
        // stored as they are, including null values.
        map.put("fdparam", moduleDataBean.fdParams == null ? "" : moduleDataBean.fdParams);
        return map;
    }

    /**
     * Shared exposure fields for hot and banner items. fdParams is passed through without null
     * replacement, unlike the click map.
     */
    @NonNull
    @WithTryCatchRuntime
    private static JsonObject createCommonParams(final ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jumpKind", moduleDataBean.jumpKind);
        jsonObject.addProperty("jumpId", moduleDataBean.jumpId);
        jsonObject.addProperty("fdParams", moduleDataBean.fdParams);
        jsonObject.addProperty("videoId", moduleDataBean.videoId);
        jsonObject.addProperty("childId", moduleDataBean.childId);
        jsonObject.addProperty("tvChannelId", moduleDataBean.tvChannelId);
        jsonObject.addProperty("pageUrl", moduleDataBean.pageUrl);
        return jsonObject;
    }
}
